/*
 * Handles a click on any item button. It reports the button text to the menu's listener when one
 * is set, moves the selected state from the previous button to this one, and remembers this button
 * in the menu. It then dismisses the popup, which fires the menu's dismiss listener.
 */
package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

import android.view.View;
import android.widget.Button;

/**
 * Selects the clicked item button and closes the dropdown.
 */
final class ItemClickListener implements View.OnClickListener {

    final DropdownMenu menu;

    ItemClickListener(DropdownMenu dropdown) {
        this.menu = dropdown;
    }

    @Override
    public final void onClick(View v) {

        Button clicked = (Button)v;

        if (menu.listener != null) {
            menu.listener.onItemSelected(clicked.getText().toString()) ;
        }

        if (menu.selectedButton != null) {
            menu.selectedButton.setSelected(false);
        }

        v.setSelected(true) ;

        menu.selectedButton = (Button)v;

        menu.popupWindow.dismiss();
    }
}
