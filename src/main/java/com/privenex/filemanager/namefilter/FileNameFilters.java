/*
 * Bundles the two input filters for a file-name field, illegal-character removal first and the
 * length cap second; both read maxLength (128), the context and one shared toast from this object.
 */
package com.privenex.filemanager.namefilter;

import android.content.Context;
import android.text.InputFilter;
import android.widget.Toast;

public final class FileNameFilters {
	private InputFilter[] filters = null;
	Context context = null;	
	Toast toast = null;
	int maxLength = 128;
	
	/**
	 * Cons.
	 */
	public FileNameFilters(Context context) {
		this.filters = new InputFilter[2];
		
		this.context = context;
		this.filters[0]	= new IllegalCharFilter(this);
		this.filters[1]	= new LengthLimitFilter(this);
	}
	
	public final InputFilter[] getFilters() { return this.filters; }
}
