/*
 * Holds the shared limit and context for a byte-limit filter and a control-character filter, and
 * exposes both together as one InputFilter array for a text field.
 */
package com.privenex.common;

import android.content.Context;
import android.text.InputFilter;

import java.io.UnsupportedEncodingException;

/**
 * 특정 문자열에 대해 byte 제한 문제를 해결한다
 * */
public final class ByteLimitFilters {

	Context context;
	private InputFilter[] filters;
	int maxLength = 1024;
	private String encodingName = "UTF8";

	public ByteLimitFilters( Context context )
	{
		filters = new InputFilter[2];
		this.context = context;
		this.filters[0] = new ByteLimitFilter( this );
		this.filters[1] = new ControlCharFilter( this );
	}

	private int getUtf8ByteLength(String source)
	{
		try
		{
			byte[] buf = source.getBytes( encodingName );
			return buf.length;
		}

		catch (UnsupportedEncodingException e)
		{
			return 0;
		}
	}

	/**
	 * Returns maxLength minus the bytes UTF-8 adds beyond one per char. For example, "가a" is 4
	 * bytes and 2 chars, giving 1024-2=1022.
	 */
	protected final int remainingLength( String source )
	{
		int length = getUtf8ByteLength(source); 
		length -= source.length();
		return maxLength - length;
	}

	public final InputFilter[] getFilters() 
	{
		return filters;
	}
	
	public final void resetMaxLength()
	{
		maxLength = 1024;
	}
}
