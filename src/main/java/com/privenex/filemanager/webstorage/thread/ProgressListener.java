/*
 * Callback interface that reports a progress count against a total, plus a file size.
 */
package com.privenex.filemanager.webstorage.thread;

public interface ProgressListener {
    void onProgress(int progress, int total, long fileSize);
}
