/*
 * Drives the container's sign-in screens on the main looper and records the messages they post.
 * UIStateManager keeps a screen stack and sends its events to every registered handler. The
 * fingerprint test follows one screen from request through display, the user's decision and close.
 * The handler test checks that one event reaches each handler. The welcome test checks that a
 * stored failed provisioning result leads to a retry popup whose button sends a request to the
 * service handler set on ActivityTracker. Handlers are added to the singletons and are not removed
 * by these tests.
 */
package com.solmetro.gd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Switch;
import android.widget.TextView;

import com.solmetro.gd.R;
import com.solmetro.gd.ndkproxy.ui.GDActivateFingerprintViewHandler;
import com.solmetro.gd.service.events.UIStateManager;
import com.solmetro.gd.utils.ResultStatusEvent;
import com.solmetro.gd.utils.ResultType;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The container's screens as the project's classes run them on the stand-in runtime: the screen
 * stack of UIStateManager, the fingerprint screen's decisions and the welcome screen's retry
 * popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInScreensTest {

    /**
     * Copies of the messages the recorder handler received, in arrival order.
     */
    private final List<Message> messages = new ArrayList<Message>();

    private Handler recorder() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the original message once
                // handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
    }

    private void idle() {
        // Runs every task queued on the main looper, so posted messages reach the handlers before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fingerprintScreenOpensDecidesAndCloses() {
        // Registered before the screen is requested so its first messages are recorded; the
        // indices 0 and 1 below rely on this.
        UIStateManager.getInstance().addHandler(recorder());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The runtime asks for the activation screen: it goes on the stack, and popView shows it.
        assertTrue(GDActivateFingerprintViewHandler.getInstance().openActivateFingerprintUI());
        UIStateManager.getInstance().popView();
        idle();
        // popView produces two messages in order: code 1051 first, then one whose obj is the event
        // for the screen shown.
        assertEquals(1051, messages.get(0).what);
        ScreenBaseEvent shown = (ScreenBaseEvent) messages.get(1).obj;
        assertEquals(ScreenId.UI_SCREEN_ACTIVATE_FINGERPRINT, shown.screen);
        // UIMapping turns the screen id into the view class the host will build for it.
        assertSame(ActivateFingerprintView.class, UIMapping.viewClassForScreen(shown.screen));

        // The host draws the screen and opens it.
        List<Message> requests = new ArrayList<Message>();
        // Requests the screen sends go to this handler, so the code sent by Back can be read
        // afterwards.
        ActivityTracker.getInstance().setServiceHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                requests.add(Message.obtain(msg));
            }
        });
        ActivateFingerprintView view = new ActivateFingerprintView(activity, ActivityTracker.getInstance());
        activity.setContentView(view);
        // The test calls the delegate's onCreate and then onUIOpened itself before reading the
        // switch.
        view._delegate.onCreate(null);
        view._delegate.onUIOpened();
        idle();
        Switch toggle = (Switch) view.findViewById(R.id.toggle_button);
        assertEquals("Fingerprint Settings", ((TextView) view.findViewById(R.id.COM_GOOD_GD_ACTIVATE_FINGERPRINT_VIEW_TITLE)).getText().toString());
        assertTrue(toggle.isEnabled());
        assertFalse(toggle.isChecked());

        // Without a screen lock the switch can't turn on: the screen explains and turns it back off.
        toggle.setChecked(true);
        idle();
        assertFalse(toggle.isChecked());
        // The explanation is a dialog fragment found by its tag; its title comes from the
        // fragment's arguments.
        FingerprintDialog dialog = (FingerprintDialog) activity.getFragmentManager().findFragmentByTag("fingerprintFragment");
        assertNotNull(dialog);
        assertEquals("No Screen Lock", dialog.getArguments().getString("args.title"));

        // Back asks the runtime to cancel (1064); the activation then closes the screen.
        view.findViewById(R.id.COM_GOOD_GD_ACTIVATE_FINGERPRINT_VIEW_BACK).performClick();
        idle();
        assertEquals(1064, requests.get(requests.size() - 1).what);
        // Marks where the next message will land, so the check below sees only what
        // activateFingerprint posts.
        int before = messages.size();
        GDActivateFingerprintViewHandler.getInstance().activateFingerprint(new byte[]{1, 2, 3});
        idle();
        assertEquals(1051, messages.get(before).what);
        // After activation the stack has no screen left on top.
        assertEquals(null, UIStateManager.getInstance().getTopView());
    }

    @Test
    public void everyHandlerHearsAnEvent() {
        List<Message> second = new ArrayList<Message>();
        // Two handlers on the main looper; one posted event should reach each of them exactly
        // once.
        UIStateManager.getInstance().addHandler(recorder());
        UIStateManager.getInstance().addHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                second.add(Message.obtain(msg));
            }
        });

        UIStateManager.getInstance().postEventMessage(new ResultStatusEvent(ResultType.UI_PROVISION_PROGRESS_RESULT, true, null, null));
        idle();
        assertEquals(1, messages.size());
        assertEquals(1, second.size());
    }

    @Test
    public void welcomeScreenOffersRetryAfterAFailedProvisioning() {
        // The runtime follows the app's activities, so its dialogs open on the one in front.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Message> requests = new ArrayList<Message>();
        ActivityTracker.getInstance().setServiceHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                requests.add(Message.obtain(msg));
            }
        });
        // A failed provisioning result with its title and message is stored before the view
        // exists, so the view has state to read.
        ProvisionState.getInstance().handleResult(new ResultStatusEvent(ResultType.UI_PROVISION_PROGRESS_RESULT, false, "Activation failed", "Check the access key"));

        WelcomeView view = new WelcomeView(activity, ActivityTracker.getInstance());
        // Makes the view read the current provisioning state; for the stored failure it opens the
        // retry popup on the front activity.
        view.stateWasUpdated();
        idle();

        // ShadowDialog records the last dialog shown, whichever code opened it.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        ((android.app.AlertDialog) popup).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The retry button sends code 1027 as the first request to the service handler.
        assertEquals(1027, requests.get(0).what);
    }
}
