/*
 * Click handler that branches on the fragment's dialogType. For 25 it deletes the temp file, and
 * in view mode 2 it first asks the engine for a pen page thumbnail, then raises a save or save-as
 * event. For 31 it raises save-as when suppressFocus is set and sends DOC_SAVE otherwise. Every
 * other dialog type does nothing.
 */
package com.privenex.office.baseframe;

import android.content.DialogInterface;

import com.privenex.base.DebugLog;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.DocumentSession;

final class SaveClickListener implements DialogInterface.OnClickListener {
    final EvBaseEditorFragment fragment;
    SaveClickListener(EvBaseEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DebugLog.logCall();

        switch (fragment.dialogType) {
            case 25:
                // The temp file is deleted before any save event is raised, whichever branch
                // follows.
                fragment.deleteTempFile();
                if(fragment.docInfo.getViewMode() == 2) {
                    fragment.docFunction.executeDocCommand(EngineCommand.GET_PAGE_THUMBNAIL_WITH_PEN);
                }
                // A plain save needs an existing file (not a new document) and a non-edit engine; every other case becomes
                // save-as.
                if(!((DocumentSession)fragment.docInfo).isUpdated() && !fragment.docInfo.isEditEngine()) {
                    fragment.execute(EngineEvent.ON_SAVE, 0, 0, 0, 0, new Object[0]);
                } else {
                    fragment.execute(EngineEvent.ON_SAVEAS, 0, 0, 0, 0, new Object[0]);
                    break;
                }
                break;
            case 31:
                if (fragment.suppressFocus) {
                    fragment.execute(EngineEvent.ON_SAVEAS, 0, 0, 0, 0, new Object[0]);
                } else {
                    fragment.docFunction.executeDocCommand(EngineCommand.DOC_SAVE);
                }
                break;
        }
    }
}
