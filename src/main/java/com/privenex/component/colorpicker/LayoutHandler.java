/*
 * Sizes ColorPickerMainView from a posted message: what 2 sets the width, and any other value sets
 * the height to arg1 and fills the other axis. The layout params must be
 * LinearLayout.LayoutParams.
 */
package com.privenex.component.colorpicker;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

final class LayoutHandler extends Handler 
{
	final ColorPickerMainView view;
	
	LayoutHandler(ColorPickerMainView mainView)
	{
		this.view = mainView;
	}
	@Override
	public final void handleMessage(Message msg)
	{
		LinearLayout.LayoutParams layoutParams;
		
		if(msg.what == 2){ // landscape: the width follows arg1
			layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
			layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
			layoutParams.width  = msg.arg1;
			view.setLayoutParams(layoutParams);
		}else{
			layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
			layoutParams.height = msg.arg1;
			layoutParams.width  = LinearLayout.LayoutParams.MATCH_PARENT;
			view.setLayoutParams(layoutParams);
		}		
		
		super.handleMessage(msg);
	}
}
