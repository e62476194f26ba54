/*
 * Input filter that drops surrogate and other-symbol characters from inserted text, and returns
 * null to accept the text as typed when none are found.
 */
package com.privenex.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

final class ControlCharFilter implements InputFilter
{

	final ByteLimitFilters owner;

	ControlCharFilter(ByteLimitFilters l)
	{
		owner = l;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		// 서로게이트 및 기호 문자 필터..
		if( source.length() == 0 )
			return source;

		String temp = source.toString();
		List<String> except = new ArrayList<String>();

		int type;

		for (int pos = start; pos < end; pos++)
		{
			type = Character.getType( source.charAt(pos) );

			if( type == Character.SURROGATE//19
				|| type == Character.OTHER_SYMBOL) //28
			{
				except.add( String.valueOf( source.charAt(pos) ));
			}
		}

		if( ! except.isEmpty() )
		{
			// Each listed char is removed everywhere in the whole source string, not only within
			// start..end, so a surrogate pair loses both halves.
			for( String token : except )
				temp = temp.replace(token, "");

			source = temp;
		}
		else
			source = null;

		return source;
	}
}
