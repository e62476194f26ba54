/*
 * Handler callback for the highlight colour panel: it passes that panel's current colour to
 * ParagraphApi.setFontWeight and reports each message as handled.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;

final class HighlightColorCallback implements Handler.Callback {
    final TypedPanel panel;

    HighlightColorCallback(TypedPanel typedPanel) {
        panel = typedPanel;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        ParagraphApi.getInstance().setFontWeight(this.panel.highlightColorPanel.getColor());
        return true;
    }
}
