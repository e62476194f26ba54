/*
 * Input filter that drops surrogate and other-symbol characters, such as emoji, from text being
 * typed or pasted into the edit text.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

final class StripCharsInputFilter implements InputFilter {

	final ExEditText editText;
	
	StripCharsInputFilter (final ExEditText editText) {
		this.editText = editText;
	}
		
	@Override
	public final CharSequence filter (
			CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Add char filter
		if ( source.length() == 0 ) { return source; }
		String origin = source.toString();
		List<String> removechars = new ArrayList<String>();
		// Only the inserted range start..end is scanned, but each character found is then removed
		// from the whole source string.
		for ( int i = start; i < end; i++ ) {
			int c = Character.getType(source.charAt(i));
			if ( c == Character.SURROGATE || c == Character.OTHER_SYMBOL ) {
				removechars.add(String.valueOf(source.charAt(i)));
			}
		}
		if ( !removechars.isEmpty() ) {
			for ( String r: removechars ) {
				origin = origin.replace(r, "");
			}
			source = origin;  
		} else {
			// Returning null tells the framework to accept the input unchanged; e.g. "ab" passes
			// as it is, while a string holding an emoji comes back without it.
			source = null;
		}
		
		return source;
	}
}
