package com.solmetro.gd.utils;

import android.content.Intent;

import com.solmetro.gd.client.GDClient;
import com.solmetro.gt.icc.IccIntents;
import com.solmetro.gt.icc.IccMessage;

/**
 * Stand-in for the container runtime's handling of ICC intents that reach GDIccService: what
 * command they carry, whether a connection response answers an auth request, whether the
 * container is locked, and finishing the intent by handing it to the ICC controller (held in the
 * controller's queue until the runtime's ICC is ready).
 */
public final class IccIntentUtils {

    private IccIntentUtils() {
    }

    public static boolean isIccIntent(Intent intent) {
        return intent.getData() != null && intent.getData().getScheme() != null && IccIntents.isIccIntent(intent);
    }

    public static String getCommandType(Intent intent) {
        String command = IccIntents.getIccCommandType(intent.getData());
        return command != null ? command : "";
    }

    public static boolean isAuthResponse(Intent intent) {
        IccMessage message = IccIntents.parseIncomingIntent(intent, IccIntents.getSenderComponent(intent));
        return message != null && message.annotations.containsKey("securePackage");
    }

    public static boolean isLocked() {
        return !GDClient.isAuthorized();
    }

    public static void finishIntent(Intent intent) {
        GDInit.getIccController().onReceivedIntent(intent, !GDInit.isIccReady(), IccIntents.getSenderComponent(intent));
    }
}
