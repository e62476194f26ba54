/*
 * Input filter that rejects an insert outright when any character falls in the pattern's ranges.
 * Otherwise it trims the insert, with a toast, to the room left under TextLimitFilters.maxLength.
 */
package com.privenex.common;

import android.text.InputFilter;
import android.text.Spanned;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EmojiFilter implements InputFilter
{
	final TextLimitFilters owner;

	EmojiFilter(TextLimitFilters l)
	{
		owner = l;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		// NOTE >> 이모티콘 필터

		if( source.length() == 0 )
			return source;

		String strEmoji = "[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]|[\u2700-\u27BF]";
		Pattern pattern = Pattern.compile(strEmoji);
		Matcher matcher = pattern.matcher(source);

		if (matcher.find())
			// 이모티콘 사용 관련
			source = "";
		else
		{
			// 글자수 제한 관련
			int maxLength = owner.maxLength - ( dest.length() - (dend - dstart) );

			if( ( maxLength ) < 0 )
				source = "";
			else
			{
				if( source.length() > maxLength )
				{
					ToastHelper.instance.showShortText(owner.context, String.format( owner.context.getResources().getString(StringIds.maxLengthExceeded), owner.maxLength ));
					source = source.subSequence(0, maxLength);
				}
				else
					source = null;
			}
		}
		return source;
	}
}
