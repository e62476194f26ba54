package com.privenex.document.function.insert;

/**
 * Runnable whose run does nothing; it only keeps a reference to target.
 */
final class EmptyCallRunnableAlt implements Runnable {

    final CameraInsertAction target;

    EmptyCallRunnableAlt(CameraInsertAction target) {
        this.target = target;
    }

    @Override
    public final void run() {
    }
}
