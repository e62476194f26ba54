/*
 * Builds the two InputFilters for a file-name field: one drops forbidden characters and the other
 * caps the length at maxLength. Both share this object's context, toast and limit flags, and
 * getFilters returns the same array each time.
 */
package com.privenex.base.file;

import android.content.Context;
import android.text.InputFilter;
import android.widget.Toast;

import com.privenex.config.Limits;

public final class FileNameInputFilters
{
	private InputFilter[] filters = new InputFilter[2];
	Context context;
	Toast toast = null;
	/**
	 * These flags only choose the wording of the too-long message. Both filters count the length
	 * in chars.
	 */
	boolean limitIsBytes = false;
	boolean limitIsChars = false;
	int maxLength = Limits.MAX_FILE_NAME_LENGTH;
	
	public FileNameInputFilters(Context activity)
	{
		this.context = activity;
		filters[0] = new InvalidCharFilter(this);
		filters[1] = new MaxLengthFilter(this);
	}
		
	public final InputFilter[] getFilters() 
	{
		return filters;
	}
}
