/*
 * The second filter on a file-name field. It cuts insertions that would push the text past
 * maxLength and shows the too-long toast shared with InvalidCharFilter.
 */
package com.privenex.base.file;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class MaxLengthFilter implements InputFilter
{
	final FileNameInputFilters owner;
	
	MaxLengthFilter(FileNameInputFilters owner)
    {
        this.owner = owner;
    }
	
	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)	
	{
		CharSequence filtered = null;
		
		// Computed the same way as in InvalidCharFilter: maxLength minus the text that stays after
		// the replaced span is removed.
		int keep = owner.maxLength - (dest.length() - (dend - dstart));
		// A field already over the limit gives a negative keep, and the input then passes
		// unchanged.
		if(keep >= 0)
		{
			if(end - start > keep)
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
				
				if(owner.toast == null)
					owner.toast = Toast.makeText(owner.context, errMsg, Toast.LENGTH_SHORT);
				else
					owner.toast.setText(errMsg);
				
				owner.toast.show();		
				
				// Keeps only the first keep chars. For example, with keep 4, pasting "abcdef"
				// inserts "abcd".
				filtered = source.subSequence(start, start + keep);
			}
		}
		
		// Null tells the framework to accept the source as it is.
		return filtered;
	}
}
