/*
 * Shows the slide manage panel and hides the center loading image when that view is found. It then
 * recycles the bitmap passed in, so that bitmap must not be drawn after this runs; a null bitmap
 * is skipped.
 */
package com.privenex.document.slide;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PPTThumbnailRunnable implements Runnable {
    final PPTMainFragment fragment;
    private final Bitmap thumbnail;

    PPTThumbnailRunnable(PPTMainFragment fragment, final Bitmap thumbnail) {
        this.fragment = fragment;
        this.thumbnail = thumbnail;
    }

    @Override
    public final void run() {
        this.fragment.showSlideManagePanel();
        ImageView centerLoading = (ImageView) this.fragment.findView(ViewIds.centerLoadingImage);
        if (centerLoading != null)
            centerLoading.setVisibility(View.GONE);
        if (this.thumbnail != null)
            this.thumbnail.recycle();
    }
}
