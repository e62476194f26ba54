/*
 * When run, passes the arguments captured at construction to the target's launchCamera, the same
 * call that ArgsCallRunnable makes.
 */
package com.privenex.document.function.insert;

final class CameraPermissionGrantedRunnable implements Runnable {

    private final Object[] args;
    final CameraInsertAction target;

    CameraPermissionGrantedRunnable(CameraInsertAction target, Object[] args) {
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        target.launchCamera(args);
    }
}
