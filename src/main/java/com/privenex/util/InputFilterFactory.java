/*
 * Builds the two input filters for one field and holds what they share: the context, one reused
 * Toast and a maxLength of 128. Character checks come before the length cap in the array.
 */
package com.privenex.util;

import android.content.Context;
import android.text.InputFilter;
import android.widget.Toast;

public final class InputFilterFactory {
	Context context;
	Toast toast = null;
	int maxLength = 128;
	private InputFilter[] filters = new InputFilter[2];

	public InputFilterFactory(Context con) {
		context = con;
		filters[0] = new AllowedCharsFilter(this);
		filters[1] = new MaxLengthFilter(this);
	}

	public final InputFilter[] getFilters() {
		return filters;
	}

	/** The name the print screens use for getFilters. */
	public final InputFilter[] createFilters() {
		return getFilters();
	}
}
