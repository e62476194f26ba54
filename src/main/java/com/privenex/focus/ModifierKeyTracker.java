/*
 * Tracks modifier key state from the key events passed to handleKeyEvent. It extends
 * FocusNavigator, so the same object can also find focus targets. Key codes 57/58 are Alt, 113/114
 * are Ctrl and 59/60 are Shift, as KeyEvent defines them. Pressing Alt schedules message 100 on a
 * LongPressHandler 500 ms later, and releasing Alt or any other key event cancels it. The modifier
 * flags are static, so every instance shares them.
 */
package com.privenex.focus;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;

import java.util.ArrayList;

public final class ModifierKeyTracker extends FocusNavigator {

    private final int longPressMessage = 100;

    KeyActionListener actionListener;

    private LongPressListener longPressListener;
    private KeyStateListener stateListener;
    private Handler handler;

    /**
     * These flags are static, so all trackers see one shared set, and isCtrlKeyDown and
     * isShiftKeyDown read them without an instance.
     */
    private static boolean altKeyDown = false;
    private static boolean ctrlKeyDown = false;
    private static boolean shiftKeyDown = false;

    /**
     * Updated on every ACTION_DOWN, including modifier keys.
     */
    public static int lastKeyCode = 0x00;

    /**
     * Set on Alt down only when neither Ctrl nor Shift is held. It is cleared by Alt up or by any
     * non-Alt key event.
     */
    boolean longPressPending = false;
    public boolean active = false;
    /**
     * While Alt stays held, repeated ACTION_DOWN events see this flag set and do not reschedule
     * the long-press message.
     */
    private boolean keyRepeating = false;
    private boolean interceptEnabled;

    private boolean trackingEnabled;

    private ArrayList keyCodes;

    public ModifierKeyTracker(Activity activity) {
        super(activity);

        keyCodes = new ArrayList();
        interceptEnabled = true;
        trackingEnabled = true;
        actionListener = null;
        longPressListener = null;
        stateListener = null;
        handler = new LongPressHandler(this);
    }

    public static boolean isCtrlKeyDown() {
        return ctrlKeyDown;
    }

    public static boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    private void cancelLongPress() {
        if (handler.hasMessages(100))
            handler.removeMessages(100);
    }

    /**
     * Replaces the stored codes in array order, so an empty array leaves the list empty. A null
     * array throws on codes.length after the list has been cleared.
     */
    public final void setKeyCodes(int[] codes) {
        int n = 0;
        int max = 0;
        keyCodes.clear();
        max = codes.length;
        n = 0;
        do {
            if (n >= max) {
                return;
            }
            Integer value = Integer.valueOf(codes[n]);
            keyCodes.add(value);
            n++;
        } while (true);
    }

    public final boolean handleKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        int lvnAction = event.getAction();
        int lvnKeyCode = event.getKeyCode();

        // Alt events with an action other than down or up change no state here.
        if (lvnKeyCode == 57 || lvnKeyCode == 58) {
            if (lvnAction == KeyEvent.ACTION_DOWN) {
                if (!ctrlKeyDown && !shiftKeyDown)
                    longPressPending = true;

                altKeyDown = true;

                if (!keyRepeating) {
                    keyRepeating = true;
                    // Message 100 fires 500 ms after the first Alt down unless it is cancelled,
                    // and the hasMessages check keeps only one pending.
                    if (!handler.hasMessages(100))
                        handler.sendEmptyMessageDelayed(100, 500);
                }

            } else if (lvnAction == KeyEvent.ACTION_UP) {
                if (longPressPending) {
                    longPressPending = false;
                    if (longPressListener != null) {
                        LongPressListener listener = longPressListener;
                    }
                }
                altKeyDown = false;
                cancelLongPress();
                keyRepeating = false;
            }

        } else {
            // Any non-Alt event, even a key up, cancels a pending long press, so Alt followed by
            // another key within 500 ms is not a long press.
            cancelLongPress();
            if (longPressPending)
                longPressPending = false;
        }

        if (lvnKeyCode == 113 || lvnKeyCode == 114) {
            if (lvnAction == KeyEvent.ACTION_DOWN)
                ctrlKeyDown = true;
            else if (lvnAction == KeyEvent.ACTION_UP)
                ctrlKeyDown = false;

        } else if (lvnKeyCode == 59 || lvnKeyCode == 60) {
            if (lvnAction == KeyEvent.ACTION_DOWN)
                shiftKeyDown = true;
            else if (lvnAction == KeyEvent.ACTION_UP)
                shiftKeyDown = false;

        } else if (lvnKeyCode != 57 && lvnKeyCode != 58 && (lvnAction == KeyEvent.ACTION_DOWN || lvnAction == KeyEvent.ACTION_UP)) {

            boolean altDown = altKeyDown;
            boolean ctrlDown = ctrlKeyDown;
            boolean shiftDown = shiftKeyDown;
        }

        if (action == KeyEvent.ACTION_DOWN) {
            int i = keyCode;
            lastKeyCode = i;
        }

        // Always returns false, so callers never treat the event as consumed here.
        return false;
    }
}
