/*
 * Shows a GD error message as a long toast using the application context. It then reopens the gate
 * so the next error can be shown.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.widget.Toast;

import com.privenex.PolarisApplication;

final class ToastRunnable implements Runnable {
    final GdServiceEventListener owner;
    private final String message;
    ToastRunnable(GdServiceEventListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(PolarisApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG).show();
        // Cleared only after the toast is shown, so errors during the 500 ms delay stay
        // suppressed.
        owner.errorPending = false;
    }
}
