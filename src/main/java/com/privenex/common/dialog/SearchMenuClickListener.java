package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.page.PageNavigator;

/**
 * Handles a pick in the search menu, where which is the list position.
 */
final class SearchMenuClickListener implements DialogInterface.OnClickListener {
    final PhSearchMenuDialog dialog;

    SearchMenuClickListener(PhSearchMenuDialog phSearchMenuDialog) {
        this.dialog = phSearchMenuDialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        String searchText;
        // For doc type 2 the text comes from the host. Other types use the marked string from
        // PageNavigator.
        if (this.dialog.host.getDocInfo().getDocType() == 2) {
            searchText = this.dialog.host.getSearchText();
        } else {
            searchText = PageNavigator.getInstance().getMarkString();
        }
        // 0 runs a web search and 1 opens Wikipedia with that text. 2 sends command 61 without it,
        // and other positions do nothing.
        switch (which) {
            case 0:
                IntentActions.getInstance().webSearch(this.dialog.host.getActivity(), searchText);
                break;
            case 1:
                IntentActions.getInstance().openWikipedia(this.dialog.host.getActivity(), searchText);
                break;
            case 2:
                this.dialog.host.sendCommand(61);
                break;
            default:
                break;
        }
    }
}
