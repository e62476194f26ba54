package com.privenex.common.panel;

import android.view.KeyEvent;
import android.view.View;

final class PanelKeyListener implements android.view.View.OnKeyListener
{

    final TextContentPanel panel;

    PanelKeyListener(TextContentPanel panel)
    {
        this.panel = panel;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Consume DPAD_UP from the built-in keyboard while the cursor is on the first line
        if(keyCode == 19 && event.getDeviceId() == 0)
        {
            int selectionStart = panel.inputField.getSelectionStart();
            // This needs the field to be laid out, because getLayout returns null before the first
            // layout pass. Returning false lets DPAD_UP on other lines move the cursor as usual.
            if(panel.inputField.getLayout().getLineForOffset(selectionStart) == 0)
                return true;
        }
        return false;
    }
}
