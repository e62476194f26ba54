/*
 * Renders document previews through the EvInterfacePrev engine and hands them to the base loader.
 * Every state change runs on the main looper: setSource and setMode post PreviewLoadTask and
 * PreviewStopTask, and PreviewHandler delivers timeouts. The engine asks OnGetPreviewBitmap for a
 * bitmap to draw into, then calls OnExitPreviewMode when done, which delivers the result.
 */
package com.privenex.thumbnail2;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.privenex.AppManager;
import com.privenex.filemanager.database.IgnoreFileManager;
import com.privenex.office.evengine.EvInterfacePrev;
import com.privenex.office.evengine.EvListener;

import java.util.Calendar;

public final class PreviewThumbnailLoader extends ThumbnailLoader implements EvListener.PreviewListener {
    EvInterfacePrev interfacePrev = null;

    /**
     * -1 means no request is running; the timeout handler matches message ids against it.
     */
    int currentRequestId = -1;
    /**
     * Ids start at 1 and only grow, so a late timeout for an old request can't match a newer one.
     */
    int nextRequestId = 1;
    int timeoutMs = 2000;
    Handler mainHandler = new PreviewHandler(this, Looper.getMainLooper());

    public PreviewThumbnailLoader(ThumbnailListener listener) {
        super(listener);
        this.interfacePrev = EvInterfacePrev.getInterface(null);
        this.interfacePrev.ISetPreviewListener(this);
    }

    @Override
    public final void setSource(String filePath) {
        this.mainHandler.post(new PreviewLoadTask(this, filePath));
    }

    @Override
    public final void setMode(int requestType) {
        this.mainHandler.post(new PreviewStopTask(this, requestType));
    }

    @Override
    public final void setPriority(int size) {
        // The size argument becomes the timeout in milliseconds for loads started afterwards.
        this.timeoutMs = size;
    }

    @Override
    public final void OnExitPreviewMode(int nResult) {
        // cacheMode becomes 1 whatever nResult is; if a timeout or stop has already cleared
        // filePath, nothing is delivered.
        this.cacheMode = 1;
        new StringBuilder("@@@@@[Complete] ").append(this.filePath).append(" Time: ").append(Calendar.getInstance().getTime().getTime() - this.timestamp);
        this.currentRequestId = -1;
        if (this.filePath != null) {
            IgnoreFileManager.getInstance().setIgnored(AppManager.getContext(), this.filePath, false);
            deliverThumbnail(this.filePath);
            this.filePath = null;
        }
    }

    @Override
    public final Bitmap OnGetPreviewBitmap(int nWidth, int nHeight) {
        Bitmap bitmap = null;
        // Each call recycles the previous bitmap first; RGB_565 uses 2 bytes a pixel, so 200 by
        // 280 pixels take 112,000 bytes.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = null;
        if (nWidth > 0 && nHeight > 0) {
            try {
                this.bitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                this.bitmap = null;
                this.cacheMode = -1;
                this.mainHandler.post(new PreviewCancelTask(this, this.requestType));
                return null;
            }
            bitmap = this.bitmap;
        }
        return bitmap;
    }

    @Override
    public final void OnDrawPreviewBitmap() {
    }
}
