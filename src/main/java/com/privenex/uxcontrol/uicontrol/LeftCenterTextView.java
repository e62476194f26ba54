/*
 * A TextView that sets left, vertically centered gravity each time onLayout runs, keeping the
 * command listener it was built with.
 */
package com.privenex.uxcontrol.uicontrol;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.privenex.uxcontrol.uiunit.CommandListener;

final class LeftCenterTextView extends TextView {
	final CommandListener owner;
	
	LeftCenterTextView(CommandListener owner, Context context) {
		super(context);
		
		this.owner = owner;
	}
	
	@Override
	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	}
}
