/*
 * Runs on the thread that the controller's constructor starts. It obtains the IccManager for the
 * context and the owner's services config, which can block, and then hands the manager to the
 * owner's serviceReady, which finishes setting up the controller.
 */
package com.solmetro.gt.delegation.impl;

import android.content.Context;

import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;

final class IccManagerCreateTask implements Runnable {
    private Context context;
    final IccControllerImpl owner;

    public IccManagerCreateTask(IccControllerImpl owner, Context context) {

        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        GTLog.log(16, IccControllerImpl.logTag, " IccManagerCreateTask().run() IN\n");

        IccManager iccManager = IccManager.getInstance(context, owner.servicesConfig);

        GTLog.log(16, IccControllerImpl.logTag, " IccManagerCreateTask().run() IccManager.getInstance() returned\n");
        owner.serviceReady(iccManager);
        GTLog.log(16, IccControllerImpl.logTag, " IccManagerCreateTask().run() OUT\n");
    }
}
