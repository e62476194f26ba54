package com.privenex.fileicon;

import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class FileNameLengthFilter implements InputFilter
{
    final FileNameInputFilters owner;
    
    FileNameLengthFilter(final FileNameInputFilters owner) {
        this.owner = owner;
    }
    
    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        CharSequence subSequence = null;
        // Same room-left figure as the character filter. With maxLength 10, 9 chars in dest and
        // nothing replaced, n is 1.
        final int n = this.owner.maxLength - (dest.length() - (dend - dstart));
        // Over-long input is cut to its first n characters, so pasting "abc" there keeps "a". Null
        // keeps the source unchanged.
        if (n >= 0 && end - start > n) {
            String string = null;
            if (this.owner.isFolderMode) {
                string = String.format(this.owner.context.getResources().getString(StringIds.nameLengthLimitFolder), this.owner.maxLength);
            }
            else if (this.owner.isDocumentMode) {
                string = String.format(this.owner.context.getResources().getString(StringIds.nameLengthLimitDocument), this.owner.maxLength);
            }
            else {
                string = String.format(this.owner.context.getResources().getString(StringIds.nameLengthLimit), this.owner.maxLength);
            }
            ToastHelper.showShortText(this.owner.context, string);
            subSequence = source.subSequence(start, start + n);
        }
        return subSequence;
    }
}
