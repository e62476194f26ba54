/*
 * Input filter that keeps the byte-weighted length of the resulting text within
 * ByteLimitFilters.maxLength. It returns an empty string to reject, a truncated insert with a
 * toast, or null to accept the insert unchanged.
 */
package com.privenex.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ByteLimitFilter implements InputFilter
{
	final ByteLimitFilters owner;

	ByteLimitFilter(ByteLimitFilters l)
	{
		owner = l;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		String rep = new String();

		rep += dest.subSequence(0, dstart);
		rep += source.subSequence(start, end);
		rep += dest.subSequence(dend, dest.length());

		// Room left for the insert. For example, with a limit of 1024, dest "가나" and "다" typed at
		// the end: the result has 9 bytes and 3 chars, so remainingLength gives 1018, and
		// subtracting the 2 kept chars gives 1016.
		int maxinput = owner.remainingLength(rep) - (dest.length() - (dend - dstart));

		if( maxinput <= 0 )
		{
			source = "";
		}
		else if( maxinput < end - start )
		{
			ToastHelper.instance.showShortText(owner.context, String.format( owner.context.getResources().getString(StringIds.maxLengthExceeded), owner.maxLength ));
			source = source.subSequence(start, maxinput + start);
		}
		else
			source = null;

		return source;
	}
}
