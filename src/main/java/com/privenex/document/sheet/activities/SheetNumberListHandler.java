/*
 * Any message makes the number list wheel take its current value again, with the flag true;
 * message contents are ignored.
 */
package com.privenex.document.sheet.activities;

import android.os.Handler;
import android.os.Message;

/**
 * number list handler
 * */
final class SheetNumberListHandler extends Handler {
    final SheetNumberList owner;

    SheetNumberListHandler(SheetNumberList list) {
        owner = list;
    }

    @Override
    public final void handleMessage(Message msg) {
        owner.wheelButton.setIntValue(owner.wheelButton.getValue(), true);
    }
}
