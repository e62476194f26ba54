/*
 * Handles messages on the editor fragment's behalf. A what of 1 refreshes the active panel when
 * one exists. A what of 50 turns arg1 into a cell insert/delete call on the engine interface. Any
 * other what, and any arg1 outside 0 to 3, is ignored.
 */
package com.privenex.office.baseframe;

import android.os.Handler;
import android.os.Message;

/**
 * EvBaseEditorFragment Message Handler
 */
final class EditorMessageHandler extends Handler {
    final EvBaseEditorFragment fragment;

    /**
     * The no-argument Handler super constructor binds this handler to the looper of the creating
     * thread, so messages run on that thread.
     */
    EditorMessageHandler(EvBaseEditorFragment __this) {
        this.fragment = __this;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what)
        {
            case 1: {
                if (fragment.activePanel != null) {
                    fragment.activePanel.refresh();
                }
                break;
            }
            // Cell insert/delete; arg1 selects the direction
            case 50: {
                // arg1 maps to the second argument as 0→0, 1→2, 2→1, 3→3, so 1 and 2 swap; the
                // first argument is always 2.
                switch (msg.arg1) {
                    case 0: {
                        fragment.evInterface.ICellInsertDelete(2, 0);
                        break;    
                    }
                    case 1: {
                        fragment.evInterface.ICellInsertDelete(2, 2);
                        break;    
                    }
                    case 2: {
                        fragment.evInterface.ICellInsertDelete(2, 1);
                        break;
                    }
                    case 3: {
                        fragment.evInterface.ICellInsertDelete(2, 3);
                        break;
                    }
                }
                break;
            }
        }
    }
}
