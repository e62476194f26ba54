package com.privenex.office.docview.gesture;

import com.privenex.office.EngineEvent;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

/**
 * Performs a single caret blink toggle cycle. Checks engine state,
 * toggles the blinkOn flag, and triggers a cursor redraw notification
 * to the controller via {@link EngineEvent#eOnNeedToCursorDraw}.
 *
 * @see CaretTask
 * @see CaretHandler
 */
final class CaretBlink  {

    final CaretTask task;

    CaretBlink(CaretTask task) {
        this.task = task;
    }

    /**
     * Executes one blink cycle. Queries the engine for caret state,
     * toggles {@link CaretTask#blinkOn}, notifies the toggle listener
     * before and after, and dispatches a cursor-draw engine event.
     */
    public void blink() {
        // The engine is queried on every tick; when bCaret is not 1, blinkOn keeps its last value
        // and nothing is redrawn.
        EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();

        if(caretInfo.bCaret == 1) {
            task.blinkOn = !task.blinkOn; //toggle

            // The listener brackets the draw request, true before execute and false after it.
            if(null != task.toggleListener)
                task.toggleListener.onStateChanged(true);

            task.controller.execute(EngineEvent.eOnNeedToCursorDraw, 0, 0, 0, 0);

            if(null != task.toggleListener)
                task.toggleListener.onStateChanged(false);
        }
    }
}
