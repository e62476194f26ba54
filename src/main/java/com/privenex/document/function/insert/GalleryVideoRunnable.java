/*
 * Carries a picked video uri to the owner's loadThumbnail; execute starts it on a new thread for
 * results whose MIME type begins with video.
 */
package com.privenex.document.function.insert;

import android.net.Uri;

final class GalleryVideoRunnable implements Runnable {

    private final Uri uri;
    final GalleryInsertHandler owner;

    GalleryVideoRunnable(GalleryInsertHandler owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public final void run() {
        owner.loadThumbnail(uri);
    }
}
