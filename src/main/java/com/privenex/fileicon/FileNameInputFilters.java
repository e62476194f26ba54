/*
 * Builds a file-name field's two input filters, characters first and then length, which Android
 * applies in that order, and holds the context, mode flags and maxLength that both filters read.
 */
package com.privenex.fileicon;

import android.content.Context;
import android.text.InputFilter;

import com.privenex.config.Limits;

public final class FileNameInputFilters {
	
	boolean isFolderMode;
	boolean isDocumentMode;
	
	private InputFilter[] filters = new InputFilter[2];
	
	int maxLength = Limits.MAX_FILE_NAME_LENGTH;

	Context context;

	public FileNameInputFilters(Context aContext) {
		context = aContext;
		
		filters[0] = new FileNameCharFilter(this);
		filters[1] = new FileNameLengthFilter(this);
	}

	public final InputFilter[] getFilters() {
		return filters;
	}
}
