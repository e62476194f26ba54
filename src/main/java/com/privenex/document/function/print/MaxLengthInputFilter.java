/*
 * Input filter that caps the field at 50 characters. keep is the room left after removing the span
 * being replaced. With 48 characters in the field and nothing selected, keep is 2, so pasting 5
 * characters shows the max-length error and inserts only the first 2.
 */
package com.privenex.document.function.print;

import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class MaxLengthInputFilter implements InputFilter
{
	final AddPrinterAccountActivity activity;

	MaxLengthInputFilter(AddPrinterAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		CharSequence result = null;

		int keep = 50 - (dest.length() - (dend - dstart));
		if ((keep >= 0) && (end - start > keep)) {
			String error = this.activity.getString(StringIds.maxLengthExceeded);
			this.activity.showError(error);
			result = source.subSequence(start, start + keep);
		}
		// Null accepts the edit unchanged, which is also what happens when keep is negative.
		return result;
	}
}
