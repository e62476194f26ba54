/*
 * Input filter that strips characters not allowed in file names and cuts an insertion at a line
 * break or at the room left under the owner's maxLength, warning through the owner's shared toast.
 */
package com.privenex.filemanager.namefilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class IllegalCharFilter implements InputFilter {

	final FileNameFilters owner;
	
	IllegalCharFilter(final FileNameFilters owner) { this.owner = owner; }
	
	@Override
	public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {			
		// Room left for this edit is maxLength minus the text that stays. With 128, a
		// 120-character field and 2 characters replaced, maxLen is 128 - 118 = 10.
		final int maxLen = owner.maxLength - (dest.length() - (dend - dstart));	
		// Returning null accepts the source unchanged.
		if(maxLen < 0)
			return null;
	
		String temp = new String();
		
		if(end - start > 0) {
			for(int i = 0; i < end - start; ++i) {
				// A line break ends the name
				if(isEnterCharacter(source.charAt(start + i))) {
	    			return temp;
	    		}
				
				if(isCharacterAllowed(source.charAt(start + i))) {	// Character
					// Only allowed characters count toward the limit: once maxLen of them are
					// kept, the next allowed one triggers the warning and the rest is dropped.
					if(temp.length() >= maxLen) {
						final String msg = (String) owner.context.getText(StringIds.maxLengthExceeded);
				    	if(owner.toast == null)
				    		owner.toast = Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT);
				    	else
				    		owner.toast.setText(msg);

				    	owner.toast.show();
						
				    	return temp;
					}
					else
						temp = new StringBuilder(String.valueOf(temp)).append(source.charAt(start + i)).toString();
				}
			}
			
			// Disallowed characters were skipped silently in the loop; if any were, the filtered
			// text replaces the insertion and one warning is shown.
			if(temp.equals(source.subSequence(start, end).toString()) == false) {
				String tmpStr = (String) owner.context.getText(StringIds.invalidCharacters);
		    	if(owner.toast == null) {
		    		owner.toast = Toast.makeText(owner.context, (CharSequence) tmpStr, Toast.LENGTH_SHORT);
		    	}
		    	else {
		    		owner.toast.setText((CharSequence) tmpStr);
		    	}
		    	owner.toast.show();
		    	return temp;
			}
		}	
	
		return null;
	}
	
	/**
	 * Rejects backslash, slash, colon, asterisk, question mark, angle brackets, pipe, double quote
	 * and the plain space; every other character passes, tab included.
	 */
	private boolean isCharacterAllowed(char value) {
        char aChar;

        aChar = value;
        if (aChar == '\\' || aChar == '/' || aChar == ':' || aChar == '*' || aChar == '?' ||
            aChar == '<' || aChar == '>' || aChar == '|' || aChar == '"' || aChar == ' ') {		// White space
            return false;
        }

        return true;
    }

    private boolean isEnterCharacter(char value) {

        char aChar;

        aChar = value;
        if (aChar == '\n' || aChar == '\r') {
            return true;
        }

        return false;
    }
}
