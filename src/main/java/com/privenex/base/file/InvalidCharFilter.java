/*
 * The first filter on a file-name field. It copies typed or pasted text while dropping characters
 * that a file name may not contain, and stops once the remaining room is used up or a line break
 * is met. It reports each cut with a toast shared with MaxLengthFilter.
 */
package com.privenex.base.file;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class InvalidCharFilter implements InputFilter
{
	final FileNameInputFilters owner;
	
	InvalidCharFilter(FileNameInputFilters owner)
    {
        this.owner = owner;
    }
	
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
	{
		// keep is the room left after the edit. For example, with maxLength 10, a field of 8 chars
		// and 2 of them being replaced, keep is 10 - 6 = 4.
		int keep = owner.maxLength - (dest.length() - (dend - dstart));
		if (keep < 0)	// Do nothing here
		{
			// Returning null accepts the input unchanged, so a field that is already over the
			// limit is not trimmed here.
			return null;
		}
		else	// Take possible characters
		{
			String result = new String();
			if(end - start > 0)
			{
				for(int i = 0; i < end - start; i++)
				{	
					char ch = source.charAt(start + i);
					// Characters not allowed in a file name are dropped
					if(ch != '\\' && ch != '/' && ch != ':' && ch != '*' && ch != '?'
							&& ch != '<' && ch != '>' && ch != '|' && ch != '"')
					{
						
						// Once the kept characters fill the room, the too-long toast is shown and
						// only the kept prefix is inserted.
						if(result.length() >= keep)
						{
							String errMsg;
							
							if(owner.limitIsBytes)
							{
								errMsg = String.format(owner.context.getResources().getString(StringIds.msg_name_too_long_bytes), owner.maxLength);
							}
							else if(owner.limitIsChars)
							{
								errMsg = String.format(owner.context.getResources().getString(StringIds.msg_name_too_long_chars), owner.maxLength);
							}
							else
							{
								errMsg = String.format(owner.context.getResources().getString(StringIds.msg_name_too_long), owner.maxLength);
							}
							
							// Reusing the one Toast replaces its text instead of stacking a new
							// toast for each keystroke.
							if(owner.toast == null)
								owner.toast = Toast.makeText(owner.context, errMsg, Toast.LENGTH_SHORT);
							else
								owner.toast.setText(errMsg);
							
							owner.toast.show();
							
							return result;
						}

						result += source.charAt(start + i);
					}
					// A line break has already been kept by the check above. Everything after it
					// is dropped and no toast is shown.
					if(source.charAt(start + i) == '\n' || source.charAt(start + i) == '\r')
						return result;
				}
				// When any forbidden character was removed, the message for code -9 is shown and
				// the cleaned text is inserted.
				if(!result.equals(source.subSequence(start, end).toString()))
				{
					String invalid = ErrorMessages.getErrorMessage(owner.context, -9);

					if(owner.toast == null)
						owner.toast = Toast.makeText(owner.context, invalid, Toast.LENGTH_SHORT);
					else
						owner.toast.setText(invalid);

					owner.toast.show();

					return result;
				}
			}
			// Null here means nothing was removed, or the source was empty, and the input is
			// accepted as it is.
			return null;
		}
		
	}
}
