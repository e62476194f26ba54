/*
 * Reopens the gallery picker with the original perform arguments; perform passes it as the retry
 * action of the permission request.
 */
package com.privenex.document.function.insert;

final class GalleryRetryRunnable implements Runnable {

    private final Object[] args;
    final GalleryInsertHandler owner;

    GalleryRetryRunnable(GalleryInsertHandler owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public final void run() {
        owner.startGallery(args);
    }
}
