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
        // nothing replaced, keep is 1.
        final int keep = this.owner.maxLength - (dest.length() - (dend - dstart));
        // Over-long input is cut to its first keep characters, so pasting "abc" there keeps "a". Null
        // keeps the source unchanged.
        if (keep >= 0 && end - start > keep) {
            String msg = null;
            if (this.owner.isFolderMode) {
                msg = String.format(this.owner.context.getResources().getString(StringIds.nameLengthLimitFolder), this.owner.maxLength);
            }
            else if (this.owner.isDocumentMode) {
                msg = String.format(this.owner.context.getResources().getString(StringIds.nameLengthLimitDocument), this.owner.maxLength);
            }
            else {
                msg = String.format(this.owner.context.getResources().getString(StringIds.nameLengthLimit), this.owner.maxLength);
            }
            ToastHelper.showShortText(this.owner.context, msg);
            subSequence = source.subSequence(start, start + keep);
        }
        return subSequence;
    }
}
