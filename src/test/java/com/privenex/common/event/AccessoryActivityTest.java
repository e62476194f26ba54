package com.privenex.common.event;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Keyboard focus navigation of the document screens' base activity: Ctrl+Tab moves between the
 * focus groups the screen registers, Ctrl+Shift+Tab moves back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccessoryActivityTest {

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
            setCtrlTabGroups(new int[] { ((View) toolbarButton.getParent()).getId(), ((View) panelButton.getParent()).getId() });
        }

        private Button addGroup(LinearLayout root) {
            LinearLayout group = new LinearLayout(this);
            group.setId(View.generateViewId());
            Button button = new Button(this);
            button.setText("b");
            group.addView(button);
            root.addView(group);
            return button;
        }
    }

    private static KeyEvent key(int action, int code, int meta) {
        return new KeyEvent(0, 0, action, code, 0, meta);
    }

    @Test
    public void ctrlTabMovesFocusBetweenTheRegisteredGroups() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().visible().get();
        screen.toolbarButton.requestFocus();

        screen.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT, KeyEvent.META_CTRL_ON));
        screen.dispatchKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB, KeyEvent.META_CTRL_ON));
        screen.dispatchKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CTRL_LEFT, 0));

        // The body between the two groups is skipped.
        assertTrue(screen.panelButton.isFocused());
    }
}
