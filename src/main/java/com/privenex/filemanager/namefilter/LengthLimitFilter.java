/*
 * Input filter that caps the field at the owner's maxLength, truncating an oversized insertion and
 * warning through the shared toast when the limit is hit or ten or fewer characters remain.
 */
package com.privenex.filemanager.namefilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class LengthLimitFilter implements InputFilter {

	final FileNameFilters owner;
	
	LengthLimitFilter(final FileNameFilters owner) { this.owner = owner; }
	
	@Override
	public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend)	{
		// Uses the same room calculation as the illegal-character filter; a negative value skips
		// every check and accepts the edit.
		final int maxLen = owner.maxLength - (dest.length() - (dend - dstart));
		CharSequence result = null;
		
		if(maxLen >= 0) {
			// The room left after this edit.
			final int remaining = maxLen - (end - start);
			if(remaining < 0) {
		    	final String msg = (String) owner.context.getText(StringIds.maxLengthExceeded);
		    	if(owner.toast == null)
		    		owner.toast = Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT);
		    	else
		    		owner.toast.setText(msg);
		    	
		    	owner.toast.show();
		    	// Keeps the first maxLen characters: inserting 5 with room for 3 gives remaining
		    	// -2, and 3 are kept.
		    	result = source.subSequence(start, start + maxLen);
			}
			else if(remaining > 0 && remaining <= 10)  {
		    	final String msg = String.format(owner.context.getText(StringIds.remainingCharacters).toString(), Integer.toString( remaining ));
		    	if(owner.toast == null)
		    		owner.toast = Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT);
		    	else
		    		owner.toast.setText(msg);
		    	owner.toast.show();
			}
		}
		
		// null accepts the source as typed.
		return result;
	}
}
