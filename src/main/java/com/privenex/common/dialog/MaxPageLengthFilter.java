/*
 * Input filter that cuts inserted text to fit maxLength characters and shows the page-range notice
 * when it cuts.
 */
package com.privenex.common.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class MaxPageLengthFilter implements InputFilter {
    final PageInputFilters pageFilters;

    MaxPageLengthFilter(PageInputFilters pageFilters) {
        this.pageFilters = pageFilters;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence charSequence = null;
        // keep is the room left once the replaced span is removed. With maxLength 3 and field
        // "12", inserting at the caret gives 3-(2-0)=1, so pasting "45" keeps only "4".
        int keep = this.pageFilters.maxLength - (dest.length() - (dend - dstart));
        // When keep is below zero, or the insert fits, null accepts the text unchanged. A keep of
        // 0 turns any insert into empty text.
        if (keep >= 0 && end - start > keep) {
            String toastMessage = String.format(this.pageFilters.context.getString(StringIds.pageRangeNotice), new Object[]{Integer.valueOf(this.pageFilters.maxPage)});
            ToastHelper.showCenteredText(this.pageFilters.context, toastMessage);
            charSequence = source.subSequence(start, start + keep);
        }
        return charSequence;
    }
}
