/*
 * Records the order picked for one of three sort keys: msg.what 0 to 2 picks the descendingFlags
 * slot.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;

final class SheetSortHandler extends Handler {
    final SheetSortActivity owner;

    SheetSortHandler(SheetSortActivity activity) {
        owner = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // arg1 is stored minus one, so arg1 of 2 stores 1; what values other than 0 to 2 change
        // nothing.
        int desc = msg.arg1 - 1;
        switch ( msg.what )
        {
            case 0:
                owner.descendingFlags[0] = desc;
                break;

            case 1:
                owner.descendingFlags[1] = desc;
                break;

            case 2:
                owner.descendingFlags[2] = desc;
                break;
        }
    }
}
