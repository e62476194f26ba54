/*
 * Builds the two input filters for a sheet-name field, the character filter first and a
 * LengthFilter capped at MAX_NAME_LENGTH second. It also holds the forbidden-character rule and
 * the invalid-name toast that the character filter calls back into.
 */
package com.privenex.document.sheet.functions;

import android.content.Context;
import android.text.InputFilter;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class SheetNameFilters
{	
    /**
     * Also read on each keystroke by SheetNameFilter to work out the remaining room, while
     * LengthFilter keeps the value it was given at construction.
     */
    public static int MAX_NAME_LENGTH = 31;
    
	private Context context;
	private InputFilter[] filters;
    
	public SheetNameFilters(Context context)
	{
		this.context = context;
		
		// Order matters: the character filter cleans the text before the length cap sees it.
		filters = new InputFilter[2];

		filters[0] = new SheetNameFilter(this);
		filters[1] = new InputFilter.LengthFilter(MAX_NAME_LENGTH);
	}

	// false for the characters a sheet name must not contain
	static boolean isValidSheetNameChar(char ch)
	{
		switch (ch)
		{
			case '"':
			case '*':
			case '/':
			case ':':
			case '<':
			case '>':
			case '?':
			case '[':
			case '\\':
			case ']':
			case '|':
				return false;
			default:
				return true;
		}
	}

	protected final void showInvalidNameToast()
	{
		// Uses the context given to the constructor for both the string lookup and the toast.
		String msg = context.getResources().getString(StringIds.invalidNameMessage);
		ToastHelper.instance.showCenteredText(context, msg);
	}

	public final InputFilter[] getFilters() {
		// Hands out the same array on each call, so a change to an element affects every caller.
		return filters;
	}
}
