package com.solmetro.gd.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solmetro.gd.ndkproxy.GDLog;

/**
 * Stand-in for the container runtime's tracker of the app's activities. It brings the app to the
 * front for ICC, shows the dialog HelpDialogBuilder holds on the activity in front, and passes the
 * requests of the container's screens to the container service (a handler the runtime sets).
 */
public final class ActivityTracker {
    private static ActivityTracker instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler serviceHandler;

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /** The container service's handler, which gets the screens' requests. */
    public void setServiceHandler(Handler handler) {
        serviceHandler = handler;
    }

    void sendMessageToService(Message message) {
        if (serviceHandler != null) {
            serviceHandler.sendMessage(message);
        } else {
            GDLog.log(13, "ActivityTracker: no container service for request " + message.what + "\n");
        }
    }

    /** Starts the app's launch activity, which brings its task to the front. */
    public void bringAppToFront(Context context, boolean authResponse, boolean fromNotification) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    public void serviceCompleted(Service service) {
        GDLog.log(16, "ActivityTracker: " + service.getClass().getSimpleName() + " completed a request\n");
    }

    /** Shows the pending dialog on the activity in front, on the main thread. */
    public void triggerDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
                if (activity != null) {
                    Dialog dialog = HelpDialogBuilder.getInstance().buildDialog(activity);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        });
    }

    /** The runtime keeps its lock timer still while split billing alerts are up. */
    public void onSplitBillingDialogShown() {
        GDLog.log(16, "ActivityTracker: split billing alert shown\n");
    }

    public void onSplitBillingDialogsClosed() {
        GDLog.log(16, "ActivityTracker: split billing alerts closed\n");
    }
}
