package com.privenex.common.event;

import android.app.Activity;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.privenex.uxcontrol.accessory.FocusKeyHandler;
import com.privenex.uxcontrol.accessory.MouseHoverHandler;

/**
 * Holds one mouse hover handler and one focus key handler, both built for the same activity.
 */
public final class AccessoryManager
{
    private FocusKeyHandler keyboardHandler;
    private MouseHoverHandler mouseHandler;

    public AccessoryManager(Activity activity)
    {
        mouseHandler = new MouseHoverHandler(activity);
        keyboardHandler = new FocusKeyHandler(activity);
    }

    public final FocusKeyHandler getKeyboardHandler() { return keyboardHandler; }
    public final boolean handleKeyEvent(KeyEvent event)
    {
        // Key events from a mouse are consumed; all others go to the keyboard handler.
        boolean isHandled;

        // This is an exact comparison, so a source that sets other bits besides the mouse bit goes
        // to the keyboard handler.
        if(event.getSource() == InputDevice.SOURCE_MOUSE)
            isHandled = true;
        else
        {
            keyboardHandler.handleKeyEvent(event);
            // Keyboard events are always reported unhandled, so normal dispatch still runs after
            // the tracker has seen them.
            isHandled = false;
        }
        return isHandled;
    }
    public final MouseHoverHandler getMouseHandler() { return mouseHandler; }
}
