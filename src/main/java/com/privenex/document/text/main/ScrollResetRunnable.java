/*
 * Runs on the UI handler and puts the touch listener's editor back into single-page mode.
 */
package com.privenex.document.text.main;

final class ScrollResetRunnable implements Runnable
{
    final ScrollResetTask timerTask;

    ScrollResetRunnable(ScrollResetTask task)
    {
        super();
        timerTask = task;
    }

    public final void run()
    {
        timerTask.touchListener.activity.editor.setSinglePage(true);
    }
}
