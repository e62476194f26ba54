/*
 * The tests use Robolectric's ShadowToast to check two things about ToastHelper. The static calls
 * and the calls through its instance field must end on one shared Toast object. A long message
 * shown after a short one must take LENGTH_LONG rather than the earlier duration. Each test builds
 * a real Activity so the helper has a context.
 */
package com.privenex.common.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastHelperTest {

    @Test
    public void staticAndInstanceCallsShareOneToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The way 64 callers use it, and the way the others do.
        ToastHelper.showShortText(activity, "first");
        // The toast captured here is compared by identity below, so assertSame fails if the
        // instance call builds a new Toast instead of updating the one the static call showed.
        Toast shown = ShadowToast.getLatestToast();
        ToastHelper.instance.showCenteredText(activity, "second");

        assertSame(shown, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongMessageAfterAShortOneIsShownLong() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so it already belongs to the activity when
        // showLongFragmentMessage receives it.
        activity.getFragmentManager().beginTransaction().add(fragment, "f").commitNow();

        ToastHelper.showShortText(activity, "saved");
        ToastHelper.showLongFragmentMessage(fragment, android.R.string.ok);

        // If the shared toast kept the duration of the short "saved" message, this would read
        // LENGTH_SHORT.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
