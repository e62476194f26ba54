/*
 * Screens text being typed or pasted into a file-name field, character by character, and returns
 * the part that may be kept. Android passes the replacement source[start, end) and the span
 * dest[dstart, dend) that it replaces; returning null keeps the input as is, and returning a
 * string uses that string instead. The owner supplies the context for toasts, the mode flags that
 * pick the length message, and maxLength.
 */
package com.privenex.fileicon;

import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.base.file.ErrorMessages;
import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class FileNameCharFilter implements InputFilter
{
    final FileNameInputFilters owner;
    
    FileNameCharFilter(FileNameInputFilters owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend)
    {
        String result = null;
        boolean valid = false;
        // Room left once the replaced span is removed: with maxLength 10, a dest of 8 characters
        // and nothing selected, keep is 2.
        final int keep = this.owner.maxLength - (dest.length() - (dend - dstart));
        if (keep >= 0) {
            String stringBuilder = new String();
            if (end - start > 0) {
                for (int i = 0; i < end - start; ++i) {
                    final char charAt = source.charAt(start + i);
                    // characters that are not allowed in file names
                    valid = (charAt != '\\' && charAt != '/' && charAt != ':' && charAt != '*' && charAt != '?' && charAt != '<' && charAt != '>' && charAt != '|' && charAt != '\"');
                    if (!valid) {
                        ToastHelper.showShortMessage(this.owner.context, StringIds.invalidFileNameChar);
                        // A forbidden character ends the scan, so "a/b" returns "a" and drops the
                        // slash and everything after it.
                        return stringBuilder;
                    }
                    // Length limit: with keep 2, typing "xyz" copies "xy", then stops at "z" with
                    // a toast and returns "xy".
                    if (stringBuilder.length() >= keep) {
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
                        return stringBuilder;
                    }
                    stringBuilder = String.valueOf(stringBuilder) + charAt;
                    // A line break is kept but ends the input there, so pasting "ab\ncd" yields
                    // "ab\n".
                    valid = (charAt == '\n' || charAt == '\r');
                    if (valid) {
                        return stringBuilder;
                    }
                }
                if (!stringBuilder.equals(source.subSequence(start, end).toString())) {
                    final String errorMessage = ErrorMessages.getErrorMessage(this.owner.context, -9);
                    ToastHelper.showShortText(this.owner.context, errorMessage);
                    result = stringBuilder;
                }
                return result;
            }
        }
        return result;
    }
}
