/*
 * Caps a field at its owner's maxLength by trimming each insertion to the room left, showing the
 * shared max-length Toast when it trims.
 */
package com.privenex.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class MaxLengthFilter implements InputFilter {
	final InputFilterFactory owner;

	MaxLengthFilter(InputFilterFactory owner) {
		this.owner = owner;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,  Spanned dest, int dstart, int dend)	{
		int newlen = owner.maxLength - ( dest.length() - (dend-dstart));		
		// When dest is already past maxLength, no room is left for the insertion.
		if(newlen<0) {		
			newlen = 0;
		}

		// maxLength 128, dest 126 with nothing replaced and 5 typed gives newlen 2, so only the
		// first 2 are kept.
		if ( end - start > newlen ) {
			if(owner.toast == null) {
				owner.toast = Toast.makeText(owner.context, StringIds.maxLengthExceeded, Toast.LENGTH_SHORT );
			} else {
				owner.toast.setText( StringIds.maxLengthExceeded );
			}
			owner.toast.show();		
			return source.subSequence(start, start + newlen);		   
		}
		return null;
	}
}
