/*
 * Handler for font name list messages: what 1 sets the paragraph font from fontNameItems, and any
 * other what is ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;

final class FontStyleHandler extends Handler {
    final TypedPanel panel;

    FontStyleHandler(TypedPanel typedPanel) {
        panel = typedPanel;
    }

    @Override
    public final void handleMessage(Message msg) {
        int nType = msg.arg1;

        switch (msg.what) {
            case 1:
                // arg1 is taken as one-based, so arg1 1 selects fontNameItems entry 0.
                ParagraphApi.getInstance().setFontName((String) this.panel.fontNameItems.get(nType - 1));
                break;
            default:
                break;
        }
    }
}
