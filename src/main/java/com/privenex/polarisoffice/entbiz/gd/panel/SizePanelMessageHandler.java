/*
 * Dispatches SizePanel button messages by their what code. Codes 1 and 2 apply horizontal and
 * vertical alignment from arg1, 4 and 5 apply text flow through applyOrientation or
 * applyOrientationEx, and other codes are ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

final class SizePanelMessageHandler extends Handler
{
    final SizePanel panel;

    SizePanelMessageHandler(SizePanel sizePanel)
    {
        this.panel = sizePanel;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        int arg = msg.arg1;
        switch (msg.what)
        {
        case 1:
            SizePanel.applyAlignment(1, msg.arg1);
            break;
        case 2:
            SizePanel.applyAlignment(2, msg.arg1);
            break;
        case 4:
            SizePanel.applyOrientation(arg);
            break;
        case 5:
            SizePanel.applyOrientationEx(arg);
            break;
        default:
            break;
        }
    }
}
