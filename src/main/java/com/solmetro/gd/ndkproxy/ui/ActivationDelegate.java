/*
 * Sends an activation request built from a message's user name and password plus this app's id,
 * version, display label and the enterprise activation parameters. sendActivationRequest is static
 * and does not use the singleton, which getInstance creates lazily and at most once under its
 * lock. A missing package or a GDServiceException from the sender ends the call silently, so the
 * caller never learns whether the request went out.
 */
package com.solmetro.gd.ndkproxy.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.ndkproxy.enterprise.GDEActivationManager;
import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.service.msg.ActivationMsg;
import com.solmetro.gd.utils.ScreenBaseEvent;

public final class ActivationDelegate implements OpenInstructionTarget
{

    private static ActivationDelegate instance = null;

    public static synchronized ActivationDelegate getInstance() {
        if (null == instance) {
            instance = new ActivationDelegate();
        }
        return instance;
    }

    public static void sendActivationRequest(final ActivationMsg activationMsg) {
        try {
            final String applicationId =
                    GDAndroid.getInstance().getApplicationId();
            final String applicationVersion =
                    GDAndroid.getInstance().getAppVersion();
            final PackageManager packageManager =
                    activationMsg.context.getPackageManager();

            // Flag 0 asks for basic package info only, which is enough to read the application
            // label.
            final PackageInfo packageInfo =
                    packageManager.getPackageInfo(activationMsg.context.getPackageName(), 0);

            final String applicationName =
                    packageInfo.applicationInfo.loadLabel(packageManager).toString();

            try {
                GDLog.log(16, "GDActivationDelegateView.: calling sendActivationRequest: \n");
                // The sender takes its arguments in this order: user name, app id, app name, app
                // version, activation parameters, then password.
                com.solmetro.gd.icc.callback.ActivationRequestSender.getInstance(activationMsg.context).sendActivationRequest(
                        activationMsg.userName,
                        applicationId,
                        applicationName,
                        applicationVersion,
                        GDEActivationManager.getInstance().getActivationParameters(),
                        activationMsg.password);
            } catch(GDServiceException gdSE) {
                // ignored
            }
        } catch(PackageManager.NameNotFoundException nameNotFoundException) {
            // ignored
        }
    }

    @Override
    public final void setOpenInstruction(ScreenBaseEvent openInstruction) {
    }
}
