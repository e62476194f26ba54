package com.solmetro.gd.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solmetro.gd.ui.splitbilling.SplitBillingNotification;

/**
 * Stand-in for the container runtime's foreground service. It shows the split billing notice
 * ("gd_should_show_notification" true: runs in the foreground with SplitBillingNotification's
 * notification) and removes it (false).
 */
public class GDService extends Service {
    static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("gd_should_show_notification", false)) {
            startForeground(NOTIFICATION_ID, SplitBillingNotification.getInstance().buildNotification());
        } else {
            stopForeground(true);
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
