/*
 * Final step posted by showSaveDoneAndFinish: appends "/Save-End" to the save log, then finishes
 * the controller's activity.
 */
package com.privenex.document.function.save;

final class SaveEndTask implements Runnable {
    final SaveTaskController owner;

    SaveEndTask(SaveTaskController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
    	SaveTaskController.appendLog(owner, "/Save-End");
        owner.activity.finish();
    }
} // fineSaveEndTask
