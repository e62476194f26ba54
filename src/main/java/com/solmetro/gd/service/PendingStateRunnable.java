/*
 * Runnable that defers the manager's pending-state handling to whatever thread or handler runs it.
 */
package com.solmetro.gd.service;

final class PendingStateRunnable
    implements Runnable
{

    PendingStateRunnable(ActivityStateManager activitystatemanager)
    {
        manager = activitystatemanager;
    }

    @Override
    public final void run()
    {
        manager.handlePendingState();
    }

    final ActivityStateManager manager;
}
