/*
 * Runs two small AccessoryActivity screens in Robolectric and drives them with key and hover
 * events. The first checks that Ctrl+Tab moves focus between the groups the screen registers and
 * skips any group it leaves out. The second hovers over a ViewPager page and checks that the
 * delayed tooltip toast shows the description of the page under the pointer, not the page at the
 * same child index.
 */
package com.privenex.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Keyboard focus navigation of the document screens' base activity: Ctrl+Tab moves between the
 * focus groups the screen registers, Ctrl+Shift+Tab moves back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessoryActivityTest {

    /**
     * Builds three groups, each a LinearLayout holding one button, but registers only the first
     * and third as Ctrl+Tab groups.
     */
    public static class Screen extends AccessoryActivity {
        Button toolbarButton;
        Button bodyButton;
        Button panelButton;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            toolbarButton = addGroup(root);
            bodyButton = addGroup(root);
            panelButton = addGroup(root);
            setContentView(root);
            // The group ids are read from each button's parent after setContentView, so they are
            // the ids of views in the shown hierarchy.
            setCtrlTabGroups(new int[] { ((View) toolbarButton.getParent()).getId(), ((View) panelButton.getParent()).getId() });
        }

        private Button addGroup(LinearLayout root) {
            LinearLayout group = new LinearLayout(this);
            // Each group gets a generated id, because the Ctrl+Tab registration refers to groups
            // by id.
            group.setId(View.generateViewId());
            Button button = new Button(this);
            button.setText("b");
            group.addView(button);
            root.addView(group);
            return button;
        }
    }

    /** A pager of ten pages, each a frame holding a button described as "page N", on page 1. */
    public static class PagerScreen extends AccessoryActivity {
        ViewPager pager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            pager = new ViewPager(this);
            pager.setId(View.generateViewId());
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() { return 10; }

                @Override
                public boolean isViewFromObject(View view, Object object) { return view == object; }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    FrameLayout page = new FrameLayout(container.getContext());
                    Button button = new Button(container.getContext());
                    button.setContentDescription("page " + position);
                    page.addView(button);
                    container.addView(page);
                    return page;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
            });
            // Starting on item 1 makes the pager attach page 1 first, and then pages 0 and 2
            // beside it.
            pager.setCurrentItem(1);
            setContentView(pager);
        }
    }

    /**
     * Builds an event with zero down and event times, zero repeat count and the given meta state.
     */
    private static KeyEvent key(int action, int code, int meta) {
        return new KeyEvent(0, 0, action, code, 0, meta);
    }

    @Test
    public void ctrlTabMovesFocusBetweenTheRegisteredGroups() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().visible().get();
        screen.toolbarButton.requestFocus();

        // The keys are sent in the same order a user presses them: Ctrl down, then Tab down with
        // Ctrl held, then Ctrl up.
        screen.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.META_CTRL_ON));
        screen.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB, KeyEvent.META_CTRL_ON));
        screen.dispatchKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CTRL_LEFT, 0));

        // The body between the two groups is skipped.
        assertTrue(screen.panelButton.isFocused());
    }

    @Test
    public void hoverOverAPagerShowsTheShownPagesTooltip() {
        PagerScreen screen = Robolectric.buildActivity(PagerScreen.class).setup().visible().get();
        // Idling the looper lets the pager lay out its pages before the button's on-screen
        // rectangle is read.
        ShadowLooper.idleMainLooper();
        // The pager holds pages 1, 0 and 2 in that order, so child index and item number differ.
        Rect rect = new Rect();
        ((ViewGroup) screen.pager.getChildAt(0)).getChildAt(0).getGlobalVisibleRect(rect);

        // The hover point is one pixel inside the button of the pager's first child, so it lands
        // on that button.
        screen.m_oMouseHandler.handleMouseEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, rect.left + 1, rect.top + 1, 0));
        // This advances the main looper clock by 600 ms, so tasks posted with a delay of up to 600
        // ms run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // The toast carries the hovered button's content description, which here is "page 1" even
        // though the button belongs to child 0.
        assertEquals("page 1", ShadowToast.getTextOfLatestToast());
    }
}
