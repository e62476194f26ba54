/*
 * A TextView that sets left gravity each time onLayout runs, keeping the command listener it was
 * built with.
 */
package com.privenex.uxcontrol.uicontrol;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.privenex.uxcontrol.uiunit.CommandListener;

final class LeftTextView extends TextView {
	final CommandListener owner;
	
	/**
	 * LeftTextView 생성자
	 * @param owner
	 * @param context
	 */
	LeftTextView(CommandListener owner, Context context) {
		super(context);
		
		this.owner = owner;
	}
	
	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// With no vertical bit given, TextView places the text at the top.
		setGravity(Gravity.LEFT);
	}
}
