/*
 * Handler callback for the font colour panel: it sends that panel's current colour to
 * ParagraphApi.setFontColor and reports each message as handled.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;

final class FontColorCallback implements Handler.Callback {
    final TypedPanel panel;

    FontColorCallback(TypedPanel typedPanel) {
        panel = typedPanel;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        ParagraphApi.getInstance().setFontColor(this.panel.fontColorPanel.getColor());
        return true;
    }
}
