/*
 * Turns one incoming ICC intent into an IccMessage and hands its fields to IccManager. If
 * IccManager does not accept them, the whole intent goes back to it through forwardIntent. The
 * manager's state is set to 2 on entry and reset to 0 here only when parsing fails.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.content.ComponentName;
import android.content.Intent;

import com.solmetro.gt.icc.IccIntents;
import com.solmetro.gt.icc.IccMessage;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.sidechannel.SideChannelSignallingServiceImpl;

public final class IccIntentTask implements Runnable {

    private static final String logTag = IccIntentTask.class.getName();
    final Intent intent;
    final IccManager dispatcher;
    final ComponentName callingActivity;
    final SideChannelSignallingServiceImpl sideChannel;

    public IccIntentTask(final Intent intent, final IccManager dispatcher, final ComponentName callingActivity, final SideChannelSignallingServiceImpl sideChannel) {
        this.intent = intent;
        this.dispatcher = dispatcher;
        this.callingActivity = callingActivity;
        this.sideChannel = sideChannel;
    }

    public final void run() {
        dispatcher.updateState(2);
        GTLog.a(16, logTag, "run() IN: sideChannel:" + sideChannel + ", callingActivity:" + callingActivity + "\n");
        IccMessage message = IccIntents.parseIncomingIntent(intent, callingActivity);
        if (message != null) {
            // A false return means the data was not consumed now. The original intent, with its
            // calling activity, is then passed back rather than the parsed message, so it can be
            // processed later.
            if (!dispatcher.onSideChannelData(message.targetAppId, message.senderAppPackage, message.senderAppActivity, message.iccVersion, message.commandType, message.annotations)) {
                GTLog.a(16, logTag, "run(): sideChannel: queuing for later processing: " + sideChannel + ", callingActivity:" + callingActivity + "\n");
                dispatcher.forwardIntent(intent, callingActivity);
            }
        } else {
            // A null message means parseIncomingIntent could not read the intent; state 0 is
            // restored so the manager does not stay at 2.
            dispatcher.updateState(0);
        }
        GTLog.a(16, logTag, "run() OUT\n");
    }
}
