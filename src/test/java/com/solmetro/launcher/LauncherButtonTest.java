/*
 * Drives the launch pad button through Robolectric activities. A host screen is set up, and the
 * container runtime's activityInit lets the user in. The tests then check the coach mark, drag and
 * tap handling, the result request that opens the launch pad, and placement next to a snackbar.
 * After each step, idle() runs the main looper forward so posted work lands before the assertions.
 * The coach-mark record is static, so tests that need the coach mark already dismissed mark it
 * shown before building their screen.
 */
package com.solmetro.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

import com.privenex.SecPolarisApplication;
import com.privenex.filemanager.home.SecOfficeHomeActivity;
import com.privenex.polarisoffice.entbiz.drawable.POLauncherActivity;
import com.solmetro.gd.GDAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The launcher button on the app's targeted screens, from the app's start: shown once the user is
 * let in, first behind its coach mark, draggable, and opening the launch pad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LauncherButtonTest {

    /**
     * Advances the paused main looper's clock by one second and runs everything due in that time.
     * Delayed posts, such as clearing the window's not-touchable flag after a tap, have therefore
     * run by the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsOnTargetedScreensOnceAuthorizedAndOpensTheLaunchPad() {
        ActivityController<HostApplication.HomeScreen> home = Robolectric.buildActivity(HostApplication.HomeScreen.class).setup();
        idle();
        // The screen is set up but activityInit has not been called yet, so the hierarchy holds no
        // button view.
        assertNull("not before the user is let in", home.get().findViewById(R.id.launchpad_button));

        GDAndroid.getInstance().activityInit(home.get());
        idle();
        View button = home.get().findViewById(R.id.launchpad_button);
        assertNotNull(button);
        // The first time, the coach mark covers the screen and the button waits behind it.
        assertEquals(View.INVISIBLE, button.getVisibility());
        ViewGroup container = (ViewGroup) button.getParent();
        // Takes the coach mark as the first child of the container's last child. This relies on
        // the coach mark's layer being added to the same container after the button, so changing
        // that order breaks this lookup.
        View coachMark = ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(0);
        coachMark.performClick();
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        // Dismissing the coach mark records mark 1 as shown, so later screens skip it.
        assertTrue(!CoachMarks.shouldShow(1));

        // A finger held on the button and moved starts the drag (the window takes it); the finger's
        // moves on the window are the drag's locations, which move the button's margins; the
        // launcher's own drags don't reach the content.
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to the button. The move from (10,10) to (90,90) is 80 px on
        // each axis, enough to start a platform drag, which the shadow records as the last drag's
        // clip data.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 90, 90, 0)));
        assertTrue(ShadowWindowManagerGlobal.getLastDragClipData() != null);
        // The drop target is the container's centre. It is sent as window coordinates, that point
        // plus the container's offset in the window, because the drag follows touches on the decor
        // view.
        int x = container.getWidth() / 2;
        int y = container.getHeight() / 2;
        int[] at = new int[2];
        container.getLocationInWindow(at);
        View window = home.get().getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        idle();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        // The button ends centred on the drop point. For example, a 1000x600 container and a
        // 100x100 button give leftMargin 500 - 50 = 450 and topMargin 300 - 50 = 250.
        assertEquals(x - button.getWidth() / 2, lp.leftMargin);
        assertEquals(y - button.getHeight() / 2, lp.topMargin);

        // A tap opens the launch pad for the app's request code; the screen takes no touch meanwhile.
        button.performClick();
        // The shadow's record of startActivityForResult holds both the explicit intent and the
        // request code, which is asserted as 101.
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(LaunchPadActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        // Right after the tap, the window carries FLAG_NOT_TOUCHABLE so screen touches can't land
        // while the launch pad starts. One idle() later the flag is cleared.
        assertTrue((home.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        idle();
        assertEquals(0, home.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Another screen of the app doesn't get it; coming back brings it back, where it was.
        home.pause();
        ActivityController<HostApplication.OtherScreen> other = Robolectric.buildActivity(HostApplication.OtherScreen.class).setup();
        home.stop();
        idle();
        assertNull(other.get().findViewById(R.id.launchpad_button));
        other.pause();
        // Coming back replays restart, start and resume on the home screen before the other screen
        // stops. The button must reappear visible with the left margin left by the earlier drag.
        home.restart().start().resume();
        other.stop();
        idle();
        View again = home.get().findViewById(R.id.launchpad_button);
        assertEquals(View.VISIBLE, again.getVisibility());
        assertEquals(x - button.getWidth() / 2, ((ViewGroup.MarginLayoutParams) again.getLayoutParams()).leftMargin);
    }

    @Test
    public void aFingerThatMovesAFewPixelsStillTaps() {
        // Marking coach mark 1 as seen first makes the button visible at once, so touches reach it
        // without a dismissal step.
        CoachMarks.markShown(1);
        ActivityController<HostApplication.HomeScreen> home = Robolectric.buildActivity(HostApplication.HomeScreen.class).setup();
        GDAndroid.getInstance().activityInit(home.get());
        idle();
        View button = home.get().findViewById(R.id.launchpad_button);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A 10 px move on each axis stays under the drag threshold, so the up event is handled as
        // a click and starts the launch pad.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, 20, 0));
        assertNull("a 10px move starts no drag", ShadowWindowManagerGlobal.getLastDragClipData());
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 20, 20, 0));
        idle();
        assertEquals(LaunchPadActivity.class.getName(), shadowOf(home.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Runs under a different application class than the host. It checks the button on the app's
     * own home screen when the app is entered through its manifest launcher activity.
     */
    @Test
    @Config(application = SecPolarisApplication.class)
    public void showsOnTheAppsHomeScreenStartedFromTheLauncher() {
        // A new install, started from the manifest's launcher, which lets the user in, to the home screen.
        CoachMarks.reset();
        // No activityInit call is made here. Setting up the launcher activity is what lets the
        // user in, and the home screen is built after it.
        Robolectric.buildActivity(POLauncherActivity.class).setup();
        SecOfficeHomeActivity screen = Robolectric.buildActivity(SecOfficeHomeActivity.class).setup().get();
        idle();
        View button = screen.findViewById(R.id.launchpad_button);
        // With the coach-mark record reset, this is a first start, so the button waits invisible
        // behind the coach mark.
        assertEquals(View.INVISIBLE, button.getVisibility());
        ViewGroup container = (ViewGroup) button.getParent();
        ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(0).performClick();
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(LaunchPadActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void movesUpOverASnackbarOnAppCompatScreens() {
        CoachMarks.markShown(1);
        // This screen places the button in a CoordinatorLayout, as asserted below, which is what
        // lets it react to a snackbar in the same layout.
        ActivityController<HostApplication.DocumentScreen> document = Robolectric.buildActivity(HostApplication.DocumentScreen.class).setup();
        GDAndroid.getInstance().activityInit(document.get());
        idle();
        View button = document.get().findViewById(R.id.launchpad_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.getParent() instanceof CoordinatorLayout);
        assertEquals(0f, button.getTranslationY(), 0f);
        // Dragged down to the bottom edge, where a snackbar comes up.
        ViewGroup container = (ViewGroup) button.getParent();
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 90, 90, 0));
        int[] at = new int[2];
        container.getLocationInWindow(at);
        View window = document.get().getWindow().getDecorView();
        // Dropping one pixel above the container's bottom edge puts the button low enough that a
        // snackbar from the bottom will overlap it.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, at[0] + container.getWidth() / 2, at[1] + container.getHeight() - 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, at[0] + container.getWidth() / 2, at[1] + container.getHeight() - 1, 0));
        idle();

        // Snackbar.make walks up from the button to its CoordinatorLayout and adds the snackbar's
        // layout there as the last child, which is where the next line looks.
        Snackbar.make(button, "Saved", Snackbar.LENGTH_INDEFINITE).show();
        idle();
        View snackbar = ((ViewGroup) button.getParent()).getChildAt(((ViewGroup) button.getParent()).getChildCount() - 1);
        assertTrue(snackbar instanceof Snackbar.SnackbarLayout);
        // gap is the space below the button's bottom edge. The snackbar must be taller than it, or
        // there is no overlap to move away from.
        int gap = ((View) button.getParent()).getHeight() - button.getBottom();
        assertTrue(snackbar.getHeight() > gap);
        // The expected lift is the overlap, snackbar height minus gap, offset by the snackbar's
        // own translation and capped at 0. For example, a 150 px snackbar at translation 0 over a
        // 40 px gap gives min(0, 0 - 110) = -110, within half a pixel.
        assertEquals(Math.min(0f, snackbar.getTranslationY() - (snackbar.getHeight() - gap)), button.getTranslationY(), 0.5f);
        assertTrue(button.getTranslationY() < 0);
    }
}
