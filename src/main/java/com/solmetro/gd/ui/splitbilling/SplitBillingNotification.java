/*
 * Process-wide singleton for the ongoing split-billing notification. init must run first to store
 * the application context. showNotification and hideNotification post nothing themselves; they
 * start GDService with a boolean extra. buildNotification produces the localized, ongoing
 * Notification object.
 */
package com.solmetro.gd.ui.splitbilling;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.solmetro.gd.R;
import com.solmetro.gd.service.GDService;
import com.solmetro.gd.utils.LocalizedStrings;

public final class SplitBillingNotification {
    private static final SplitBillingNotification instance = new SplitBillingNotification();

    public static SplitBillingNotification getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the static singleton does not
        // hold an activity.
        getInstance().context = context.getApplicationContext();
    }

    private Context context;

    private SplitBillingNotification() {
    }

    public void showNotification() {
        // Requires init first, since context stays null until then.
        Intent intent = new Intent(context, GDService.class);
        intent.putExtra("gd_should_show_notification", true);
        context.startService(intent);
    }

    /**
     * The title and body appear collapsed through setContentText and expanded through
     * BigTextStyle. setOngoing stops the user from swiping the notification away.
     */
    public Notification buildNotification() {
        String title = LocalizedStrings.localize("Data usage is covered");
        String body = LocalizedStrings.localize("will not be charged to your personal account");

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(body);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.split_billing_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(style)
                .setOngoing(true);

        return builder.build();
    }

    /**
     * Sends the same service intent as showNotification, with the extra set to false.
     */
    public void hideNotification() {
        Intent intent = new Intent(context, GDService.class);
        intent.putExtra("gd_should_show_notification", false);
        context.startService(intent);
    }
}
