/*
 * Selects one layout of the currency decimal panel and clears all others. msg.arg1 is one-based,
 * so arg1 of 2 selects index 1.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import java.util.ArrayList;

final class SheetNumberListCurrencySelectHandler extends Handler {
    final SheetNumberListCurrency owner;

    SheetNumberListCurrencySelectHandler(SheetNumberListCurrency currency) {
        owner = currency;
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
    }
}
