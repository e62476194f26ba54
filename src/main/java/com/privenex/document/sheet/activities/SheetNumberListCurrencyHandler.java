/*
 * Any message makes the currency wheel take its current value again, with the flag false; the
 * message contents are ignored.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;

final class SheetNumberListCurrencyHandler extends Handler {
    final SheetNumberListCurrency owner;

    SheetNumberListCurrencyHandler(SheetNumberListCurrency currency) {
        owner = currency;
    }

    @Override
    public final void handleMessage(Message msg) {
        owner.wheelButton.setIntValue(owner.wheelButton.getValue(), false);
    }
}
