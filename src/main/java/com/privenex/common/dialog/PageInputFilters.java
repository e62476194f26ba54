/*
 * Builds the two filters for a page-number field and holds the context, maxLength and maxPage that
 * they read when showing the page-range notice.
 */
package com.privenex.common.dialog;

import android.content.Context;
import android.text.InputFilter;

final class PageInputFilters {
    private InputFilter[] filters;
    Context context = null;
    int maxLength = 0;
    int maxPage = 0;
    final PhPrintDialog printDialog;

    public PageInputFilters(PhPrintDialog printDialog, Context context, int maxLength, int maxPage) {
        this.printDialog = printDialog;
        this.filters = new InputFilter[2];
        this.context = context;
        this.maxLength = maxLength;
        this.maxPage = maxPage;
        // Android runs filters in array order, so non-digits are stripped before the length check
        // counts characters.
        this.filters[0] = new DigitOnlyFilter(this);
        this.filters[1] = new MaxPageLengthFilter(this);
    }

    public final InputFilter[] getFilters() {
        return this.filters;
    }
}
