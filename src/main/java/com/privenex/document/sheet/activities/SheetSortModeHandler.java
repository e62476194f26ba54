/*
 * Handles mode messages for the sort screen: for what 0, arg1 minus one becomes the new sortMode.
 * A changed mode rebuilds the labels, resets the sort orders and relabels all three key buttons
 * from the new labels. Every message, whatever its what, ends with updateButtonStates.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;

final class SheetSortModeHandler extends Handler
{
    final SheetSortActivity activity;

    SheetSortModeHandler(SheetSortActivity sheetsortactivity)
    {
        activity = sheetsortactivity;
    }

    public final void handleMessage(Message message)
    {
        int i = message.arg1;
        // arg1 is one more than the mode. Example: arg1 1 selects mode 0 and arg1 2 selects mode
        // 1.
        i--;
        switch (message.what)
        {
        default:
            break;
        case 0: // '\0'
            // Sending the current mode again keeps the keys' chosen orders.
            if (activity.sortMode != i)
            {
                activity.sortMode = i;
                activity.sortLabels = activity.buildSortLabels();
                activity.resetSortOrders();
                // This runs after resetSortOrders, so each button shows the label at its reset
                // index.
                activity.sortButtons[0].setText(activity.sortLabels[activity.sortOrders[0]]);
                activity.sortButtons[1].setText(activity.sortLabels[activity.sortOrders[1]]);
                activity.sortButtons[2].setText(activity.sortLabels[activity.sortOrders[2]]);
            }
            break;
        }
        activity.updateButtonStates();
    }
}
