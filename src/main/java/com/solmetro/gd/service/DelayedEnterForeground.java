/*
 * Runnable that reads the client's current authorization state at run time and passes it to the
 * activity state manager's foreground transition.
 */
package com.solmetro.gd.service;

import com.solmetro.gd.client.GDClient;
import com.solmetro.gd.ndkproxy.GDLog;

final class DelayedEnterForeground
    implements Runnable
{

    DelayedEnterForeground(ActivityStateManager activitystatemanager)
    {
        manager = activitystatemanager;
    }

    @Override
    public final void run()
    {
        boolean flag;
        GDClient.getInstance();
        // Read when the task runs, not when it is created, so a delayed post sees the latest
        // state.
        flag = GDClient.isAuthorized();
        GDLog.log(14, "GDActivityStateManager: delayedEnterForeground\n");
        ActivityStateManager.enterForeground(flag);
    }

    final ActivityStateManager manager;
}
