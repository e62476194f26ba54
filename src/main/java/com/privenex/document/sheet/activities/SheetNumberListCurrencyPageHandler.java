/*
 * Selects one layout of the currency symbol panel and clears all others. msg.arg1 is one-based, so
 * arg1 of 1 selects index 0.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * selection handler
 * */
final class SheetNumberListCurrencyPageHandler extends Handler {
    final SheetNumberListCurrency owner;

    SheetNumberListCurrencyPageHandler(SheetNumberListCurrency currency) {
        owner = currency;
    }

    @Override
    public final void handleMessage(Message msg) {
        for (LinearLayout ll : (ArrayList<LinearLayout>) owner.symbolPanel.getLayouts()) {
            if (ll != null)
                ll.setSelected(false);
        }

        // arg1 must lie between 1 and the layout count, or get throws IndexOutOfBoundsException.
        LinearLayout ll = (LinearLayout) owner.symbolPanel.getLayouts().get(msg.arg1-1);
        if ( ll != null ) {
            ll.setSelected(true);
        }
    }
}
