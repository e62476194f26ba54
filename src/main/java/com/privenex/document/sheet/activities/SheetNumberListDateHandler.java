/*
 * Selects one layout of the date list panel, clears all others, then passes the message to
 * Handler. msg.arg1 is one-based, so arg1 of 1 selects index 0.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * selection handler
 * */
final class SheetNumberListDateHandler extends Handler {
    final SheetNumberListDate owner;

    SheetNumberListDateHandler(SheetNumberListDate date) {
        owner = date;
    }

    @Override
    public final void handleMessage(Message msg) {
        for (LinearLayout ll : (ArrayList<LinearLayout>) owner.listPanel.getLayouts()) {
            if (ll != null)
                ll.setSelected(false);
        }

        // arg1 must lie between 1 and the layout count, or get throws IndexOutOfBoundsException.
        LinearLayout ll = (LinearLayout) owner.listPanel.getLayouts().get(msg.arg1-1);
        if ( ll != null ) {
            ll.setSelected(true);
        }

        super.handleMessage(msg);
    }
}
