/*
 * Runs the chosen search menu action on the selected text. Item 0 opens a web search, item 1 opens
 * Wikipedia, and item 2 sends menu event 61 to the document fragment.
 */
package com.privenex.common.dialog;

import android.content.DialogInterface;

import com.privenex.engine.api.IntentActions;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.sheet.SheetApi;

final class SearchMenuClickListener implements DialogInterface.OnClickListener {
    final PhSearchMenuDialog dialog;

    SearchMenuClickListener(PhSearchMenuDialog phSearchMenuDialog) {
        this.dialog = phSearchMenuDialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        String searchText;
        // For doc type 2 (sheet) the text comes from the sheet's text box. Other types use the
        // marked string from PageNavigator.
        if (this.dialog.documentFragment.docInfo.getDocType() == 2) {
            searchText = SheetApi.getInstance().getTextboxText();
        } else {
            searchText = PageNavigator.getInstance().getMarkString();
        }
        // Item 2 ignores the fetched text, and any index other than 0, 1 or 2 does nothing.
        switch (which) {
            case 0:
                // Both searches run against the fragment's activity, with the text as the query.
                IntentActions.getInstance().webSearch(this.dialog.documentFragment.getActivity(), searchText);
                break;
            case 1:
                IntentActions.getInstance().openWikipedia(this.dialog.documentFragment.getActivity(), searchText);
                break;
            case 2:
                this.dialog.documentFragment.handleMenuEvent(61);
                break;
            default:
                break;
        }
    }
}
