/*
 * Clears the text view host's cache, but only while that host is editable; the host is reached
 * through the refresh's control chain.
 */
package com.privenex.document.text.control;

import com.privenex.document.text.TextViewHost;

final class PageStateCheck implements Runnable {
    final PageTextRefresh refresh;

    PageStateCheck(PageTextRefresh refresh) {
        this.refresh = refresh;
    }
    
    @Override
    public final void run() {
        TextViewHost h = ((TextViewHost)this.refresh.ctrl.ctrl.document);
        if (h.isEditable()) h.clearCache();
    }
}
