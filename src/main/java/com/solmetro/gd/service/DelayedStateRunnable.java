/*
 * Runnable that defers the manager's delayed-state handling to whatever thread or handler runs it.
 */
package com.solmetro.gd.service;

final class DelayedStateRunnable
    implements Runnable
{

    DelayedStateRunnable(ActivityStateManager activitystatemanager)
    {
        manager = activitystatemanager;
    }

    @Override
    public final void run()
    {
        manager.handleDelayedState();
    }

    final ActivityStateManager manager;
}
