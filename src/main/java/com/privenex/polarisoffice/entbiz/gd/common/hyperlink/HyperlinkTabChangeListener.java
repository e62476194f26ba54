/*
 * Records which tab of the hyperlink screen is shown and decides again whether confirm is enabled
 * for it. The URL tab uses the fragment's input check, and the bookmark tab asks its tab content
 * whether it is ready.
 */
package com.privenex.polarisoffice.entbiz.gd.common.hyperlink;

import android.widget.TabHost;

final class HyperlinkTabChangeListener implements TabHost.OnTabChangeListener {

    final InsertHyperlinkFragment fragment;

    HyperlinkTabChangeListener(InsertHyperlinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabChanged(String id) {
        // A tab id other than these two leaves both currentTab and the button unchanged.
        if (id.equals("input_url_tab")) {
            fragment.currentTab = 0;
            if (InsertHyperlinkFragment.isInputValid(fragment))
                InsertHyperlinkFragment.setConfirmEnabled(fragment, true);
            else
                InsertHyperlinkFragment.setConfirmEnabled(fragment, false);
        } else
        if (id.equals("bookmark_tab")) {
            fragment.currentTab = 1;
            if (fragment.tabContent.isReady())
                InsertHyperlinkFragment.setConfirmEnabled(fragment, true);
            else
                InsertHyperlinkFragment.setConfirmEnabled(fragment, false);
        }
    }
}
