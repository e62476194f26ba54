/*
 * Holds the character limit and context for an emoji-rejecting, length-capping filter. The limit
 * starts as Limits.TIMEOUT_SECONDS, and setMaxLength changes it for every later edit.
 */
package com.privenex.common;

import android.content.Context;
import android.text.InputFilter;

import com.privenex.config.Limits;

/**
 * 일반 문자열에 대해 글자 수 제한 문제를 해결한다
 * */
public final class TextLimitFilters {

	Context context;
	private InputFilter[] filters;
	int maxLength = Limits.TIMEOUT_SECONDS;

	public TextLimitFilters( Context context )
	{
		filters = new InputFilter[1];
		this.context = context;
		this.filters[0] = new EmojiFilter( this );
	}

	public final void setMaxLength( int length )
	{
		maxLength = length;
	}

	public final InputFilter[] getFilters()
	{
		return filters;
	}
}
