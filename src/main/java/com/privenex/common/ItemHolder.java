/*
 * Holds a row's LinearLayout alongside its owning MultiAdapter.
 */
package com.privenex.common;

import android.widget.LinearLayout;

/**
 * 아이템 홀더
 **/
public final class ItemHolder
{
	final MultiAdapter owner;

	LinearLayout layout;

	public ItemHolder( MultiAdapter l )
	{
		owner = l;
	}
}
