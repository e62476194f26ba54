/*
 * Forwards every wheel message, together with the panel's currentValue, to the panel's listener.
 * While no listener is set, messages are dropped.
 */
package com.privenex.document.word;

import android.os.Handler;
import android.os.Message;

final class PageSpacingPanelHandler extends Handler {
    final PageSpacingPanel panel;
    
    PageSpacingPanelHandler(PageSpacingPanel panel) {
        super();
        this.panel = panel;
    }
    
    public final void handleMessage(Message msg) {
        if (panel.listener != null) {
            panel.listener.handle(msg, panel.currentValue);
        }
    }
}
