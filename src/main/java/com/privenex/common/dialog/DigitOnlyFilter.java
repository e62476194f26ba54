/*
 * Input filter that drops every character outside '0' to '9' from inserted text. Whenever
 * something was dropped, it shows the page-range notice filled with the shared maxPage.
 */
package com.privenex.common.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class DigitOnlyFilter implements InputFilter {
    final PageInputFilters pageFilters;

    DigitOnlyFilter(PageInputFilters pageFilters) {
        this.pageFilters = pageFilters;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // editText collects the digits of the inserted range one at a time, so an insert of "1a2"
        // becomes "12".
        String editText = new String();
        if (end - start > 0) {
            for (int index = start; index < end; index++) {
                if (isDigit(source.charAt(index))) {
                    editText = new StringBuilder(String.valueOf(editText)).append(source.charAt(index)).toString();
                }
            }
            // Returning the digits-only string replaces the insert and comes with the toast. Null
            // keeps the insert unchanged, and that includes the empty ranges that deletions
            // produce.
            if (!editText.equals(source.subSequence(start, end).toString())) {
                String toastMessage = String.format(this.pageFilters.context.getString(StringIds.pageRangeNotice), new Object[]{Integer.valueOf(this.pageFilters.maxPage)});
                ToastHelper.showCenteredText(this.pageFilters.context, toastMessage);
                return editText;
            }
        }
        return null;
    }

    private boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
