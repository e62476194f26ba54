/*
 * Calls createBackupFile for a SaveThread when the platform SDK flag is off; the SaveThread
 * constructor posts it with a 300 ms delay.
 */
package com.privenex.document.text.fragment;

final class SaveRetryRunnable implements Runnable {
    final SaveThread saveThread;

    SaveRetryRunnable(SaveThread owner) {
        super();
        this.saveThread = owner;
    }

    @Override
    public final void run() {
        this.saveThread.fragment.createBackupFile();
    }
}
