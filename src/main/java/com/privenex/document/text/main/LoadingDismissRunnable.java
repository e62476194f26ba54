/*
 * Runs on the UI handler after a reload: closes the loading dialog and unlocks the editor input
 * that LoadingThread locked.
 */
package com.privenex.document.text.main;

final class LoadingDismissRunnable implements Runnable
{
    final LoadingThread loadingThread;

    LoadingDismissRunnable(LoadingThread thread)
    {
        super();
        loadingThread = thread;
    }

    public final void run()
    {
        loadingThread.progressDialog.dismiss();
        loadingThread.activity.editor.setInputLocked(false);
    }
}
