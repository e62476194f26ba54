/*
 * Toggles a function group row when its group button is clicked; clicks from any other view id are
 * ignored.
 */
package com.privenex.document.sheet.activities;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * group click listener
 * */
final class SheetFunctionGroupClickListener implements View.OnClickListener {
    final SheetInsertFunction owner;

    SheetFunctionGroupClickListener(SheetInsertFunction function) {
        owner = function;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == ViewIds.functionGroupButton) {
            // The button's tag must hold the row's SheetFunctionGroupHolder; its expanded flag
            // picks collapse or expand.
            SheetFunctionGroupHolder holder = SheetFunctionGroupHolder.class.cast(v.getTag());
            int gid = holder.groupPosition;
            if (holder.expanded == true)
                owner.expandableList.collapseGroup(gid);
            else
                owner.expandableList.expandGroup(gid);
        }
    }
}
