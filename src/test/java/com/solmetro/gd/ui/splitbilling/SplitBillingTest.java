/*
 * Runs split billing from native initialization through the alert and the notification.
 * ShadowGDSplitBillingUI controls whether the data plan is paid and records the choice returned.
 * initializeInstance does its work asynchronously, so the helpers poll. waitForAlert idles the
 * main looper until the alert fragment has its dialog, and waitForChoice sleeps until a choice is
 * recorded. Each test starts with a tracked activity in front. Afterwards that activity is
 * destroyed and the plan is reset to unpaid.
 */
package com.solmetro.gd.ui.splitbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solmetro.gd.R;
import com.solmetro.gd.ndkproxy.ui.GDSplitBillingUI;
import com.solmetro.gd.ndkproxy.ui.ShadowGDSplitBillingUI;
import com.solmetro.gd.service.GDService;
import com.solmetro.gd.ui.ActivityLifecycleTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Split billing as the native side drives it: with the data plan unpaid it asks the user through
 * the no-data-plan alert and gets the choice back; with it paid it shows the covered-data
 * notification through GDService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplitBillingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity in front, kept to find the alert fragment and to destroy the activity after the
     * test.
     */
    private ActivityController<Activity> front;

    @Before
    public void showAnActivity() {
        // As the runtime's start-up does, so the alerts find the activity in front.
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        front = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void closeIt() {
        front.destroy();
        // Resets the static flag; if it were left set, the next test would take the paid path.
        ShadowGDSplitBillingUI.setDataPlanPaid(false);
    }

    /** Waits for the native thread to post the alert, then returns its dialog. */
    private Dialog waitForAlert() throws InterruptedException {
        // Up to 200 rounds of 10 ms. Idling lets the posted fragment transaction run, and the
        // dialog exists only once the fragment has created it. Null after the timeout fails
        // assertNotNull.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SplitBillingDialog alert = (SplitBillingDialog) front.get().getFragmentManager().findFragmentByTag("SplitBillingUITag");
            if (alert != null && alert.getDialog() != null) {
                return alert.getDialog();
            }
            Thread.sleep(10);
        }
        return null;
    }

    private Integer waitForChoice() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowGDSplitBillingUI.getLastChoice() == null; i++) {
            // Only sleeps; the choice is read from the shadow's static field, and polling stops as
            // soon as it is non-null.
            Thread.sleep(10);
        }
        return ShadowGDSplitBillingUI.getLastChoice();
    }

    @Test
    public void unpaidPlanAsksTheUserAndReturnsTheChoice() throws Exception {
        GDSplitBillingUI.initializeInstance();

        Dialog dialog = waitForAlert();
        assertNotNull(dialog);
        assertEquals("GDCoveredDataUnavailableAlert Title", ((TextView) dialog.findViewById(R.id.gd_split_billing_title_text)).getText().toString());
        // The state reports active while the alert waits for the user.
        assertTrue(SplitBillingState.getInstance().isActive());

        ((CheckBox) dialog.findViewById(R.id.gd_split_billing_check_box)).setChecked(true);
        dialog.findViewById(R.id.gd_split_billing_positive_button).performClick();

        assertEquals(Integer.valueOf(1), waitForChoice());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main looper runs after the choice, the alert fragment is gone.
        assertNull(front.get().getFragmentManager().findFragmentByTag("SplitBillingUITag"));
    }

    @Test
    public void cancellingTheAlertKeepsTheDataOff() throws Exception {
        GDSplitBillingUI.initializeInstance();

        Dialog dialog = waitForAlert();
        dialog.findViewById(R.id.gd_split_billing_cancel_button).performClick();

        // Cancel returns choice 5, distinct from the positive button's 1.
        assertEquals(Integer.valueOf(5), waitForChoice());
    }

    @Test
    public void paidPlanShowsTheCoveredDataNotification() throws Exception {
        ShadowGDSplitBillingUI.setDataPlanPaid(true);
        GDSplitBillingUI.initializeInstance();

        Intent start = null;
        // The paid path requests GDService asynchronously, so the start Intent is polled for up to
        // 200 rounds of 10 ms.
        for (int i = 0; i < 200 && start == null; i++) {
            start = shadowOf(app).getNextStartedService();
            Thread.sleep(10);
        }
        assertNotNull(start);
        // Robolectric only records started services. The test therefore builds GDService from the
        // recorded Intent and delivers the start command itself, and the notification comes from
        // that command.
        GDService service = Robolectric.buildService(GDService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Data usage is covered", shadowOf(notification).getContentTitle().toString());
    }
}
