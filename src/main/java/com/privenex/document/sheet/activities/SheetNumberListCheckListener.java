/*
 * Mirrors a compound button's checked state onto the selected state of the owner's decimalCheck
 * view, so checked means selected.
 */
package com.privenex.document.sheet.activities;

import android.widget.CompoundButton;

/**
 * check box listener
 * */
final class SheetNumberListCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SheetNumberList owner;

    SheetNumberListCheckListener(SheetNumberList list) {
        owner = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.decimalCheck.setSelected(true);
        } else {
            owner.decimalCheck.setSelected(false);
        }
    }
}
