/*
 * Input filter for sheet names that removes forbidden characters, rejects any insertion containing
 * surrogate or other-symbol characters, stops at a line break and keeps at most as many characters
 * as still fit under SheetNameFilters.MAX_NAME_LENGTH. When characters had to be removed it asks
 * its owner to show the invalid-name toast.
 */
package com.privenex.document.sheet.functions;

import android.text.InputFilter;
import android.text.Spanned;

final class SheetNameFilter implements InputFilter
{
	final SheetNameFilters owner;

	SheetNameFilter(SheetNameFilters owner) {
		this.owner = owner;
	}

	@Override
	public final CharSequence filter(CharSequence at, int i, int count, Spanned str, int destIndex, int endIndex)
	{
		// Room left after the edit: the limit minus the dest characters outside the replaced
		// range; a 10-character name with 2 selected being replaced leaves 31 - 8 = 23.
		int resultLength = (SheetNameFilters.MAX_NAME_LENGTH - (str.length() - (endIndex-destIndex)));

		String tmpChar = null;

		// Negative only when the existing name already exceeds the limit; null accepts the source
		// unchanged.
		if(resultLength < 0) {
			return null;
		}

		if( at.length() == 0 )
			return at;

		// One surrogate (such as half of an emoji) or other-symbol character rejects the whole
		// insertion by returning an empty string.
		for( int ndx = i; ndx < count; ++ndx )
		{
			int type = Character.getType(at.charAt(ndx));
			if ( type == Character.SURROGATE || type == Character.OTHER_SYMBOL )
				return "";
		}
		
		tmpChar = new String();

		if(count - i <= 0)
			return null;
		
		for(int index = i; index < count; index++)
		{		
			if(SheetNameFilters.isValidSheetNameChar(at.charAt(index)))
			{
				// Once the room is full the kept text is returned without the toast.
				if(tmpChar.length() >= resultLength)
				{
					return tmpChar;
				}
				tmpChar += at.charAt(index);
			}

			if ( at.charAt(index) == '\n'
					|| at.charAt(index) == '\r' )
			{
				return tmpChar;
			}
		}
		
		// Null keeps the source as typed, with its spans. Otherwise, typing "a:b" keeps "ab",
		// shows the toast and inserts "ab".
		if( tmpChar.equals(at.subSequence(i, count).toString()) )
			return null;

		owner.showInvalidNameToast();
		return tmpChar;
	}
}
