/*
 * Touch listener for the editor that first lets the activity's gesture detector consume the event.
 * Otherwise it hides an open extension controller. If the editor is in single-page mode, it turns
 * that off and schedules ScrollResetTask to turn it back on 2 seconds later. It then returns false
 * so the view still handles the touch.
 */
package com.privenex.document.text.main;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

final class EditorTouchListener implements View.OnTouchListener
{
    final TextEditorActivity activity;
    // One timer thread for the listener, as ScrollTouchListener has, made on the first scroll; it
    // ends with the app.
    private Timer resetTimer;

    EditorTouchListener(TextEditorActivity editorActivity)
    {
        super();
        activity = editorActivity;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean flag;

        if(activity.gestureDetector.onTouchEvent(event))
        {
            flag = true;
        } else
        {
            if(activity.extensionController != null && activity.extensionController.isShowing())
                activity.extensionController.hide();
            // Only a touch that finds single-page mode on schedules a reset, so further touches
            // inside the 2 second window add no tasks.
            if(activity.editor.isSinglePage())
            {
                activity.editor.setSinglePage(false);
                if(resetTimer == null)
                    resetTimer = new Timer(true);
                resetTimer.schedule(new ScrollResetTask(this), 2000L);
            }
            flag = false;
        }
        return flag;
    }
}
