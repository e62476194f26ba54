package com.privenex.common.event;

import android.app.Activity;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.privenex.focus.ModifierKeyTracker;
import com.privenex.focus.TooltipController;

/**
 * Holds one tooltip controller and one modifier key tracker, both built for the same activity.
 */
public final class AccessoryManager
{
    private ModifierKeyTracker keyboardHandler;
    private TooltipController mouseHandler;

    public AccessoryManager(Activity activity)
    {
        mouseHandler = new TooltipController(activity);
        keyboardHandler = new ModifierKeyTracker(activity);
    }

    public final ModifierKeyTracker getKeyboardHandler() { return keyboardHandler; }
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
    public final TooltipController getMouseHandler() { return mouseHandler; }
}
