/*
 * A no-op Runnable that perform passes as the cancel action of the storage permission request.
 */
package com.privenex.document.function.insert;

final class GalleryEmptyRunnable implements Runnable {

    final GalleryInsertHandler owner;

    GalleryEmptyRunnable(GalleryInsertHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
