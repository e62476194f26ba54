/*
 * Runs 1000 ms after startAutoSave: when a save is already in progress or the document type is 0,
 * it ends through showSaveDoneAndFinish; otherwise it posts DOC_SAVE to the fragment, logging each
 * step.
 */
package com.privenex.document.function.save;

import com.privenex.office.EngineCommand;

final class SaveStartTask implements Runnable {
    final SaveTaskController owner;

    SaveStartTask(SaveTaskController controller) {
        owner = controller;
    }

    @Override
    public final void run() {

    	SaveTaskController.appendLog(owner, "/Open-End/Save-Start");
        if ( true == owner.document.isSaving() || owner.document.getDocType() == 0 ) {
        	 SaveTaskController.appendLog(owner, "/Can't save document type");
            owner.showSaveDoneAndFinish();
        } else {
            owner.fragment.postDocAction(EngineCommand.DOC_SAVE);
         	SaveTaskController.appendLog(owner, "/Save-Close");
        }
    }
}
