/*
 * Drives the launch pad activity under HostApplication, whose onCreate wires the container state
 * listener and the launcher button. Apps are installed through ProviderApps.
 * GDAndroid.activityInit on a targeted screen then lets the user in, which the pad needs, because
 * a pad built before that finishes at once. After each step the tests idle the main looper for a
 * second of clock time so posted work runs. Tabs are pressed with a single touch-down event.
 */
package com.solmetro.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privenex.good.GdAuthStateListener;
import com.solmetro.gd.GDAndroid;
import com.solmetro.launcher.controller.ProviderApps;
import com.solmetro.launcher.view.DragCallback;
import com.solmetro.launcher.view.DraggableGridView;
import com.solmetro.launcher.view.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;

import java.time.Duration;

/**
 * The launch pad opened from the button: the apps of the container in a paged grid, the new tab
 * with the quick actions, settings handed to the app, close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class LaunchPadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts onSettingsCommand calls, to show that the settings tab fires it once and close does
     * not.
     */
    private int settingsCommands;

    private static void idle() {
        // idleFor also advances the clock by a second, so tasks posted with a delay run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (0,0), with no up event; the tabs are expected to act on
        // the down alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static String labelOf(View cell) {
        return ((TextView) cell.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void showsTheAppsPagedWithQuickActionsSettingsAndClose() {
        // How many items fit on one grid page for this screen, as the pad's sizer computes it.
        int perPage = LaunchPadGridSizer.getItemCount(app);
        assertTrue(perPage > 0);
        // The app itself, a notes app with a quick action, and enough other apps for a second page.
        ProviderApps.install(app, "com.example.notes", "Notes", true, ProviderApps.section("New note", "compose", 1, 1));
        // The host app itself, plus notes, plus perPage more apps gives perPage + 2. That fills
        // the first page and leaves 2 for the second, as asserted below.
        for (int i = 0; i < perPage; i++) {
            ProviderApps.install(app, String.format("com.example.app%02d", i), String.format("App %02d", i), false);
        }
        // Lets the user into the container; without it the pad would finish on creation, as the
        // tablet test shows.
        GDAndroid.getInstance().activityInit(Robolectric.buildActivity(HostApplication.HomeScreen.class).setup().get());
        idle();
        HostingApp.getInstance().setOnCommandCallback(new HostingApp.LauncherCommandCallback() {
            @Override
            public void onSettingsCommand() {
                settingsCommands++;
            }
        });

        ActivityController<LaunchPadActivity> controller = Robolectric.buildActivity(LaunchPadActivity.class).setup();
        LaunchPadActivity pad = controller.get();
        idle();

        // Apps tab: perPage + 2 apps make two pages; the first page is full.
        ViewPager pager = (ViewPager) pad.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pad.findViewById(R.id.indicator).getVisibility() == View.VISIBLE);
        // Child 0 is taken as the first page, before any paging.
        AdapterView grid = (DraggableGridView) pager.getChildAt(0).findViewById(R.id.sectionsGridView);
        assertEquals(perPage, grid.getAdapter().getCount());
        pager.setCurrentItem(1);
        idle();
        DraggableGridView second = null;
        // The pager's child order need not follow the page order, so the second page is found as
        // the grid that is not the first.
        for (int i = 0; i < pager.getChildCount(); i++) {
            DraggableGridView page = (DraggableGridView) pager.getChildAt(i).findViewById(R.id.sectionsGridView);
            if (page != grid) {
                second = page;
            }
        }
        assertNotNull(second);
        assertEquals(2, second.getAdapter().getCount());

        // The new tab (a phone) shows the quick actions in place of the grid, a second touch goes back.
        View newTab = pad.findViewById(R.id.launchpad_tab_new);
        assertEquals(View.VISIBLE, newTab.getVisibility());
        touch(newTab);
        idle();
        // The quick actions replace the landing grid: the details section is shown and the landing
        // section is invisible.
        assertEquals(View.VISIBLE, pad.findViewById(R.id.section_details).getVisibility());
        assertEquals(View.INVISIBLE, pad.findViewById(R.id.section_landing).getVisibility());
        ListView quickActions = (ListView) pad.findViewById(R.id.create_new_list);
        assertEquals(1, quickActions.getAdapter().getCount());
        assertEquals("New note", ((TextView) quickActions.getAdapter().getView(0, null, quickActions)
                .findViewById(R.id.quickActionItemText)).getText().toString());
        // A second touch on the same tab returns to the landing section.
        touch(newTab);
        idle();
        assertEquals(View.VISIBLE, pad.findViewById(R.id.section_landing).getVisibility());

        // Settings: result 100 to the screen below and the app's settings command.
        touch(pad.findViewById(R.id.launchpad_tab_settings));
        idle();
        assertTrue(pad.isFinishing());
        // Settings finishes the pad with result code 100 and calls the app's settings command
        // once.
        assertEquals(100, shadowOf(pad).getResultCode());
        assertEquals(1, settingsCommands);

        // Close.
        LaunchPadActivity again = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        // A fresh pad, since the first has finished; closing it must not count as a settings
        // command.
        touch(again.findViewById(R.id.launchpad_close));
        assertTrue(again.isFinishing());
        assertEquals(1, settingsCommands);
    }

    /** A cell given the grid's drag listener reports a drop on it to the grid's callback. */
    @Test
    public void aCellWithTheGridsDragListenerReportsTheDrop() {
        // A grid created from the application context alone, outside any activity.
        DraggableGridView grid = new DraggableGridView(app);
        final Object[] dropped = new Object[1];
        grid.setCallbackListener(new DragCallback() {
            public void onDragEnter(Object tag) {}
            public void onDragEnd(boolean isResult) {}
            public void onItemClick(int index) {}
            public void onDragStart(Object tag) {}
            public void onDrop(Object tag) { dropped[0] = tag; }
        });
        View cell = new View(app);
        // Set as an activity's content so the cell is attached when the event arrives.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(cell);
        cell.setTag("Notes");
        // The cell borrows the grid's listener, so a drop on it reaches the grid's callback with
        // the cell's tag.
        cell.setOnDragListener(grid.getOnDragListener());
        cell.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
        assertEquals("Notes", dropped[0]);
    }

    /** The bottom tabs stand side by side, no label over another (Apps and Close shared the middle). */
    @Test
    public void bottomTabsStandSideBySide() {
        GDAndroid.getInstance().activityInit(Robolectric.buildActivity(HostApplication.HomeScreen.class).setup().get());
        idle();
        LaunchPadActivity pad = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        idle();
        // Visible tabs keyed by left edge. The TreeMap returns them left to right, and a put that
        // returns an earlier tab means two tabs share a left edge.
        java.util.TreeMap<Integer, View> byLeft = new java.util.TreeMap<Integer, View>();
        for (int id : new int[] { R.id.launchpad_tab_new, R.id.launchpad_tab_apps_layout, R.id.launchpad_close, R.id.launchpad_tab_settings }) {
            View tab = pad.findViewById(id);
            if (tab.getVisibility() == View.VISIBLE) {
                assertNull("two tabs at " + tab.getLeft(), byLeft.put(tab.getLeft(), tab));
            }
        }
        // Each tab must start at or after the previous tab's right edge; starting from 0 puts no
        // limit on the first tab.
        int right = 0;
        for (View tab : byLeft.values()) {
            assertTrue(((TextView) tab).getText() + " at " + tab.getLeft() + ", the tab before ends at " + right, right <= tab.getLeft());
            right = tab.getRight();
        }
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onTabletsShowsTheQuickActionsBesideTheAppsAndClosesWhenLocked() {
        ProviderApps.install(app, "com.example.notes", "Notes", true, ProviderApps.section("New note", "compose", 1, 1));
        LaunchPadActivity locked = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        // Built before activityInit, the pad finishes at once.
        assertTrue("not before the user is let in", locked.isFinishing());
        GDAndroid.getInstance().activityInit(Robolectric.buildActivity(HostApplication.HomeScreen.class).setup().get());
        idle();

        LaunchPadActivity pad = Robolectric.buildActivity(LaunchPadActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, pad.findViewById(R.id.create_new).getVisibility());
        ListView quickActions = (ListView) pad.findViewById(R.id.create_new).findViewById(R.id.create_new_list);
        View item = quickActions.getAdapter().getView(0, null, quickActions);
        // On tablets the item carries the action label as its content description.
        assertEquals("New note", item.getContentDescription());
        // The apps tab is marked activated as the current tab.
        assertTrue(pad.findViewById(R.id.launchpad_tab_apps_layout).isActivated());

        // The container locks: the pad closes.
        GdAuthStateListener.getInstance().onLocked();
        idle();
        assertTrue(pad.isFinishing());
    }
}
