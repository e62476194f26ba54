/*
 * Holds one group row's views, its position and its expanded state, which the group click listener
 * reads to collapse or expand that row.
 */
package com.privenex.document.sheet.activities;

import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.gd.common.ListImgRightButton;

/**
 * function group holder
 * */
final class SheetFunctionGroupHolder {
    TextView title;
    TextView definition;
    ListImgRightButton button;
    int groupPosition;
    boolean expanded;
    final SheetInsertFunction owner;

    SheetFunctionGroupHolder(SheetInsertFunction function) {
        owner = function;
    }
}
