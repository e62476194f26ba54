/*
 * Calls the owner's loadThumbnail with a null uri; the vendor branch of execute runs it on a new
 * thread when a cache path is set.
 */
package com.privenex.document.function.insert;

import android.net.Uri;

final class GalleryStartRunnable implements Runnable {

    final GalleryInsertHandler owner;

    GalleryStartRunnable(GalleryInsertHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.loadThumbnail((Uri) null);
    }
}
