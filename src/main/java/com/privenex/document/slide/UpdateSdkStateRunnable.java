/*
 * Posted by SlideStatusTimerTask to the activity handler when the registry stack is empty and busy
 * is clear; run looks up the SDK sink in the settings singleton.
 */
package com.privenex.document.slide;

import com.privenex.sdk.Sink;
import com.privenex.sdk.SettingsHolder;

final class UpdateSdkStateRunnable implements Runnable {
    final SlideStatusTimerTask task;

    UpdateSdkStateRunnable(SlideStatusTimerTask slideStatusTimerTask) {
        task = slideStatusTimerTask;
    }
    @Override
    public final void run() {
    	if( SettingsHolder.getInstance().getSettings().sink != null )
    	{
    		Sink SDKSink = SettingsHolder.getInstance().getSettings().sink;
    	}
    }
}
