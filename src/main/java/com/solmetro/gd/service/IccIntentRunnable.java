/*
 * Carries a deferred ICC intent to the main thread. There it initializes GD and then processes the
 * command through the owning service.
 */
package com.solmetro.gd.service;

import android.content.Intent;

import com.solmetro.gd.ndkproxy.GDLog;

final class IccIntentRunnable
    implements Runnable
{

    public IccIntentRunnable(GDIccService gdiccservice, Intent intent)
    {
        service = gdiccservice;
        this.intent = intent;
    }

    @Override
    public final void run()
    {
        GDLog.log(16, "GDIccService GD initialized starting");
        // Initialization must come first, because handleIntentCommand relies on GDClient and the
        // lock state.
        service.initializeGd();
        service.handleIntentCommand(intent);
    }

    final GDIccService service;
    Intent intent;
}
