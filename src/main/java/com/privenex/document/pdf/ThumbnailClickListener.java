/*
 * Click handler that toggles the horizontal thumbnail panel. If the panel is visible, it is
 * hidden. Otherwise a copy of the document surface bitmap is shown as a snapshot, and a
 * BitmapRecycleRunnable is posted to the main handler to restore the list and free the copy.
 */
package com.privenex.document.pdf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ThumbnailClickListener implements View.OnClickListener {
    final PdfEditorFragment fragment;

    ThumbnailClickListener(PdfEditorFragment owner) {
        fragment = owner;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.thumbnailPanelHorizontal.getVisibility() == View.VISIBLE) {
            fragment.hideThumbnailPanel(true, true);
        } else {
            ImageView thumbnailSnapshot = (ImageView) fragment.findView(ViewIds.snapshotImage);
            Bitmap tmpBitmap = null;
            // The copy is taken while holding the base view's lock, and only from a bitmap that
            // exists and is not recycled. Any other code holding the same lock is kept out during
            // the copy.
            synchronized (fragment.baseView.lock) {
                Bitmap src = fragment.baseView.getSurfaceBitmap();
                if (src != null && !src.isRecycled()) {
                    tmpBitmap = Bitmap.createBitmap(src);
                }
            }
            if (tmpBitmap != null) {
                thumbnailSnapshot.setImageBitmap(tmpBitmap);
                thumbnailSnapshot.setScaleType(ImageView.ScaleType.MATRIX);
                thumbnailSnapshot.setVisibility(View.VISIBLE);
            }
            // This is posted even when no copy was made. The runnable then skips recycling but
            // still restores the thumbnail list.
            fragment.mainHandler.post(new BitmapRecycleRunnable(this, tmpBitmap));
        }
    }
}
