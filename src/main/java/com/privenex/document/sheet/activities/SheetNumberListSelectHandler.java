/*
 * Selects one layout of the number list decimal panel, clears all others, then passes the message
 * to Handler. msg.arg1 is one-based, so arg1 of 3 selects index 2.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * handler
 * */
final class SheetNumberListSelectHandler extends Handler {
    final SheetNumberList owner;

    SheetNumberListSelectHandler(SheetNumberList list) {
        owner = list;
    }

    @Override
    public final void handleMessage(Message msg) {
        for (LinearLayout ll : (ArrayList<LinearLayout>) owner.decimalPanel.getLayouts()) {
            if (ll != null)
                ll.setSelected(false);
        }

        // arg1 must lie between 1 and the layout count, or get throws IndexOutOfBoundsException.
        LinearLayout ll = (LinearLayout) owner.decimalPanel.getLayouts().get(msg.arg1-1);
        if ( ll != null ) {
            ll.setSelected(true);
        }

        super.handleMessage(msg);
    }
}
