package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * Expand/collapse button at the right end of a list row (sheet function groups). Pressing the row
 * does not press the button; only a touch on the button itself does.
 */
public class ListImgRightButton extends ImageButton
{
	public ListImgRightButton( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	public void setPressed( boolean pressed )
	{
		// The row passes its pressed state down to its children; a pressed parent is ignored here.
		if ( pressed && getParent() instanceof View && ( (View) getParent() ).isPressed() )
			return;
		super.setPressed( pressed );
	}
}
