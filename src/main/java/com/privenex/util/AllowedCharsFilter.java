/*
 * Input filter that drops every character outside a fixed set of three code ranges and four single
 * codes, and cuts an insertion at the owner's maxLength. It reports through the owner's shared
 * Toast: the max-length message when the cap is reached, otherwise the invalid-characters message
 * when anything was dropped.
 */
package com.privenex.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class AllowedCharsFilter implements InputFilter {
	final InputFilterFactory owner;

	AllowedCharsFilter(InputFilterFactory owner) {
		this.owner = owner;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)	{
		// Room left once the replaced span is removed: maxLength 128, dest length 120, replacing 2
		// chars gives 10. A negative value returns null, which keeps the input unchanged and
		// leaves the trimming to MaxLengthFilter.
		int newlen = owner.maxLength - ( dest.length() - (dend-dstart));		
		if(newlen<0) {
			return null;
		}

		String chk = new String();		
		if(end - start > 0)	{		
			//Check an filtered value
			for(int i=0; i<end-start; i++) {
				if(isAllowedChar(source.charAt(start + i)))	{				
					if ( chk.length() <  newlen ) {
						chk += source.charAt(start + i);												
					} else {				
						if( owner.toast == null ) {
							owner.toast = Toast.makeText( owner.context, StringIds.maxLengthExceeded, Toast.LENGTH_SHORT );
						} else {
							owner.toast.setText(StringIds.maxLengthExceeded);
						}
						owner.toast.show();		 
						return chk;
					}
				}
			}

			// Reached only when the cap was not hit; a returned String carries no spans from the
			// source.
			if(!chk.equals(source.subSequence(start, end).toString())) {
				//if input was changed, show warning message
				if(owner.toast == null) {
					owner.toast = Toast.makeText(owner.context, StringIds.invalidCharacters, Toast.LENGTH_SHORT );
				} else {
					owner.toast.setText(StringIds.invalidCharacters);
				}

				owner.toast.show();		
				return chk;
			}
		}
		return null;
	}

	private boolean isAllowedChar(char c) {
		return (c >= 0x30 && c <= 0x39) 
				|| (c >= 0x61 && c <= 0x7A) 
				|| (c >= 0x41 && c <= 0x5A) 
				|| (c == 0x2E) 
				|| (c == 0x40) 
				|| (c == 0x2D) 
				|| (c == 0x5F);
	}
}
