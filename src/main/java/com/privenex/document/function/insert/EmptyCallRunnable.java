/*
 * A no-op Runnable that holds a CameraInsertAction reference but does nothing when run.
 */
package com.privenex.document.function.insert;

final class EmptyCallRunnable implements Runnable {

    final CameraInsertAction target;

    EmptyCallRunnable(CameraInsertAction target) {
        this.target = target;
    }

    @Override
    public final void run() {
    }
}
