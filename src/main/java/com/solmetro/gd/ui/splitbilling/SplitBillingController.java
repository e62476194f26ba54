package com.solmetro.gd.ui.splitbilling;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.ndkproxy.ui.SplitBillingChoice;
import com.solmetro.gd.service.events.UIStateManager;
import com.solmetro.gd.ui.ActivityLifecycleTracker;
import com.solmetro.gd.utils.ContainerManager;
import com.solmetro.gd.utils.SplitBillingTutorialEvent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the split billing UI for GDSplitBillingUI. The native side calls from its own thread and
 * waits for the user's choice: each alert is shown on the main thread in the activity in front,
 * and the call returns when a button is pressed. Without an activity in front nobody can be asked,
 * and the data stays off (SB_OFFLINE).
 */
public final class SplitBillingController {
    private static final SplitBillingController instance = new SplitBillingController();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SplitBillingController() {
    }

    public static SplitBillingController getInstance() {
        return instance;
    }

    public void showTutorialView() {
        UIStateManager.getInstance().openView(new SplitBillingTutorialEvent());
    }

    /**
     * Covered data is unavailable: go on with the personal plan (this time or always), or go
     * offline.
     */
    public SplitBillingChoice showNoDataPlanAlert() {
        final Choice choice = new Choice();
        final AtomicBoolean dontShowAgain = new AtomicBoolean();
        NoDataPlanAlert alert = new NoDataPlanAlert();
        alert.setPositiveListener(choice.agree(dontShowAgain));
        alert.setCancelListener(choice.listener(SplitBillingChoice.SB_OFFLINE));
        alert.setCheckedChangeListener(remember(dontShowAgain));
        return choice.showAndWait(alert);
    }

    /**
     * The covered data limit is reached: go on with the personal plan (this time or always), or
     * go offline.
     */
    public SplitBillingChoice showDataLimitAlert() {
        final Choice choice = new Choice();
        final AtomicBoolean dontShowAgain = new AtomicBoolean();
        DataLimitAlert alert = new DataLimitAlert();
        alert.setPositiveListener(choice.agree(dontShowAgain));
        alert.setCancelListener(choice.listener(SplitBillingChoice.SB_OFFLINE));
        alert.setCheckedChangeListener(remember(dontShowAgain));
        return choice.showAndWait(alert);
    }

    /** Roaming is not covered: agree to roam on the personal plan, or turn data off. */
    public SplitBillingChoice showNoRoamingAlert() {
        Choice choice = new Choice();
        NoRoamingAlert alert = new NoRoamingAlert();
        alert.setPositiveListener(choice.listener(SplitBillingChoice.SB_AGREE));
        alert.setCancelListener(choice.listener(SplitBillingChoice.SB_DISABLE_DATA));
        return choice.showAndWait(alert);
    }

    /** The covered roaming limit is reached: agree to go on, or turn data off. */
    public SplitBillingChoice showRoamingDataLimitAlert() {
        Choice choice = new Choice();
        RoamingDataLimitAlert alert = new RoamingDataLimitAlert();
        alert.setPositiveListener(choice.listener(SplitBillingChoice.SB_AGREE));
        alert.setCancelListener(choice.listener(SplitBillingChoice.SB_DISABLE_DATA));
        return choice.showAndWait(alert);
    }

    /** Roaming data is blocked; the user can only take note. */
    public void showRoamingDataBlockedAlert() {
        Choice choice = new Choice();
        RoamingBlockedAlert alert = new RoamingBlockedAlert();
        alert.setPositiveListener(choice.listener(SplitBillingChoice.SB_DISABLE_DATA));
        choice.showAndWait(alert);
    }

    public void showDataPlanIcon() {
        SplitBillingNotification.init(ContainerManager.getInstance().getContext());
        SplitBillingNotification.getInstance().showNotification();
    }

    public void hideDataPlanIcon() {
        SplitBillingNotification.init(ContainerManager.getInstance().getContext());
        SplitBillingNotification.getInstance().hideNotification();
    }

    private static CompoundButton.OnCheckedChangeListener remember(final AtomicBoolean checked) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                checked.set(isChecked);
            }
        };
    }

    /**
     * The user's answer to one alert: the first button pressed closes the alert and wakes the
     * waiting caller.
     */
    private final class Choice {
        private final CountDownLatch answered = new CountDownLatch(1);
        private volatile SplitBillingChoice value = SplitBillingChoice.SB_OFFLINE;
        private SplitBillingDialog alert;

        DialogInterface.OnClickListener listener(final SplitBillingChoice answer) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    answer(answer);
                }
            };
        }

        DialogInterface.OnClickListener agree(final AtomicBoolean dontShowAgain) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    answer(dontShowAgain.get() ? SplitBillingChoice.SB_AGREE_DONT_SHOW_AGAIN : SplitBillingChoice.SB_AGREE_THIS_TIME_ONLY);
                }
            };
        }

        private void answer(SplitBillingChoice answer) {
            if (answered.getCount() > 0) {
                value = answer;
                alert.dismissAllowingStateLoss();
                answered.countDown();
            }
        }

        SplitBillingChoice showAndWait(final SplitBillingDialog dialog) {
            alert = dialog;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
                    if (activity == null) {
                        GDLog.log(13, "SplitBillingController: no activity to show " + dialog.getAlertType() + "\n");
                        answered.countDown();
                        return;
                    }
                    SplitBillingState.getInstance().setActive(true);
                    dialog.showIn(activity);
                }
            });
            try {
                answered.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            SplitBillingState.getInstance().setActive(false);
            return value;
        }
    }
}
