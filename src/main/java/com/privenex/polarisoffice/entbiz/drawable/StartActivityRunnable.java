/*
 * Posted by GdServiceEventListener one second after an attachment arrives. It starts
 * ExternalInterActionActivity from the chosen context, relying on the new-task flag when that
 * context is the application.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.Context;
import android.content.Intent;

final class StartActivityRunnable implements Runnable {
    final GdServiceEventListener owner;
    private final Context context;
    private final Intent intent;

    StartActivityRunnable(GdServiceEventListener owner, Context context, Intent intent) {
        this.owner = owner;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
