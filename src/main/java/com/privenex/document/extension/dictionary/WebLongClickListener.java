/*
 * Consumes every long press on the result WebView by returning true, so its default long-press
 * handling never runs.
 */
package com.privenex.document.extension.dictionary;

import android.view.View;

final class WebLongClickListener implements View.OnLongClickListener
{
	final ExtraPanel panel;
	
	WebLongClickListener(ExtraPanel extraPanel)
	{
		panel = extraPanel;
	}
	
	@Override
	public final boolean onLongClick(View v) 
	{
		return true;
	}
}
