/*
 * Defers a camera launch: when run, it passes the argument array captured at construction to the
 * target's launchCamera.
 */
package com.privenex.document.function.insert;

final class ArgsCallRunnable implements Runnable {

    private final Object[] args;
    final CameraInsertAction target;

    ArgsCallRunnable(CameraInsertAction target, Object[] args) {
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        target.launchCamera(args);
    }
}
