/*
 * Input filter that removes characters whose Unicode type is SURROGATE or OTHER_SYMBOL from
 * inserted text, returning the source itself when it is empty.
 */
package com.privenex.document.slide;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

final class ControlCharFilter implements InputFilter
{
	final PPTMainFragment f;

	ControlCharFilter( PPTMainFragment frag )
	{
		this.f = frag;
	}

	@Override
	public final CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend )
	{
		CharSequence result = null;
		if( source.length() == 0 )
		{
			result = source;
			return result;
		}
		String checkStr = source.toString();
		List<String> controlArray = new ArrayList<String>();
		// strip surrogate and other-symbol characters from the input
		for( int i = start; i < end; i++ )
		{
			int cType = Character.getType( source.charAt( i ) );
			if( cType == Character.SURROGATE || cType == Character.OTHER_SYMBOL )
				controlArray.add( String.valueOf( source.charAt( i ) ) );
		}
		// Only the characters between start and end are classified, but each one found is removed
		// everywhere in the full source string; returning null when none are found keeps the input
		// as typed.
		if( controlArray.isEmpty() == false )
		{
			for( String control : controlArray )
				checkStr = checkStr.replace( control, "" );
			result = checkStr;
		}
		return result;				
	}
}
