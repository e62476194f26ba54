/*
 * Holds the label view of one function row, with its SheetInsertFunction owner.
 */
package com.privenex.document.sheet.activities;

import android.widget.TextView;

/**
 * function item holder
 * */
final class SheetFunctionItemHolder {
    TextView label;
    final SheetInsertFunction owner;

    SheetFunctionItemHolder(SheetInsertFunction function) {
        owner = function;
    }
}
