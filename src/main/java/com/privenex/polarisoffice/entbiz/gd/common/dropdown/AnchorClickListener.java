/*
 * Handles a click on the dropdown anchor: it closes the soft keyboard, then asks the menu to show
 * its popup, which builds the popup on the first call.
 */
package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft input and shows the dropdown.
 */
final class AnchorClickListener implements View.OnClickListener {

    private final View excludedView;

    final DropdownMenu menu;

    AnchorClickListener(DropdownMenu menu, View excludedView) {
        this.menu = menu;
        this.excludedView = excludedView;
    }

    @Override
    public final void onClick(View v) {

        // hide soft input
        InputMethodManager imm = (InputMethodManager) menu.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // The window token comes from the excluded view rather than from the clicked anchor, and
        // flag 0 sets no extra hide condition.
        imm.hideSoftInputFromWindow(excludedView.getWindowToken(), 0);

        menu.showDropdown();
    }
}
