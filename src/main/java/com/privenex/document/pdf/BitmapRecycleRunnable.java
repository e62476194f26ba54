/*
 * Posted after a thumbnail click shows a temporary snapshot. It brings back the thumbnail list,
 * hides the snapshot image, then recycles the copied bitmap. In find mode it first restarts
 * action-bar auto-hide and sets the fragment's annotation suppression flag.
 */
package com.privenex.document.pdf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.privenex.office.EditMode;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class BitmapRecycleRunnable implements Runnable {
    private final Bitmap thumbnail;
    final ThumbnailClickListener owner;

    BitmapRecycleRunnable(ThumbnailClickListener owner, Bitmap thumbnail) {
        this.owner = owner;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void run() {
        if (owner.fragment.getToolMode() == EditMode.FIND) {
            owner.fragment.actionBarListener.startAutoHide();
            owner.fragment.suppressAnnotation = true;
        }
        owner.fragment.showThumbnailListDelayed();
        ImageView snapshot = (ImageView) owner.fragment.findView(ViewIds.snapshotImage);
        if (snapshot != null) {
            snapshot.setVisibility(View.GONE);
        }
        if (thumbnail != null) {
            // Recycling comes after the snapshot view is set GONE, so the view is no longer
            // drawing the bitmap being freed. A null bitmap, which is posted when no copy was
            // made, is skipped.
            thumbnail.recycle();
        }
    }
}
