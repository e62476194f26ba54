/*
 * Timer task that, on the timer's thread, posts ScrollResetRunnable to the activity's UI handler,
 * so the editor is changed on that handler's thread.
 */
package com.privenex.document.text.main;

import java.util.TimerTask;

final class ScrollResetTask extends TimerTask
{
    final EditorTouchListener touchListener;

    ScrollResetTask(EditorTouchListener textEditorTouchListener)
    {
        super();
        touchListener = textEditorTouchListener;
    }

    public final void run()
    {
        touchListener.activity.uiHandler.post(new ScrollResetRunnable(this));
    }
}
