/*
 * Loads image and video thumbnails by running one MediaThumbnailTask per setSource call. The task
 * writes bitmap and cacheMode back into this loader and ends in deliverThumbnail or, if cancelled,
 * in a request notification.
 */
package com.privenex.thumbnail2;

import android.os.AsyncTask;

import java.util.Calendar;

public final class MediaThumbnailLoader extends ThumbnailLoader {
    private MediaThumbnailTask task;
    long startTime = 0;
    boolean cancelRequested = false;
    int pendingType = ThumbnailTypeIds.defaultType;

    MediaThumbnailLoader(ThumbnailListener listener) {
        super(listener);
    }

    @Override
    public final void setSource(String filePath) {
        // Only a RUNNING task blocks a new source; a pending or finished one is simply replaced.
        if (this.task != null && this.task.getStatus().equals(AsyncTask.Status.RUNNING)) {
            throw new IllegalStateException("Cannot load a thumbnail while running");
        }
        this.filePath = filePath;
        this.task = new MediaThumbnailTask(this, (byte) 0);
        this.startTime = Calendar.getInstance().getTime().getTime();
        this.task.execute(new String[]{this.filePath});
    }

    @Override
    public final void setMode(int requestType) {
        if (this.task != null) {
            // cancel(false) doesn't interrupt the worker thread; the task's isCancelled checks cut
            // the work short, and onCancelled runs instead of onPostExecute.
            this.task.cancel(false);
        }
        this.cancelRequested = true;
        this.pendingType = requestType;
    }

    @Override
    public final void setPriority(int size) {
    }
}
