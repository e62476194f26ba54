/*
 * Moves a CustomAlertDialog's window to follow a finger dragged on the view this listener is
 * attached to. Touch down records the finger's position inside that view, plus the top of the
 * visible display frame. Each move places the window at the raw point minus those offsets and the
 * dialog's offsets.
 */
package com.privenex.uxcontrol.customwidget;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

final class DragTouchListener implements View.OnTouchListener
{
	final CustomAlertDialog dialog;

	int downOffsetX;
	int downOffsetY;
	
	DragTouchListener( CustomAlertDialog d )
	{
		dialog = d;
		downOffsetX = 0;
		downOffsetY = 0;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		if(e.getAction() ==  MotionEvent.ACTION_MOVE)
		{
			int nLeft 	= (int) (e.getRawX() - downOffsetX - dialog.offsetX);
			int nTop	= (int) (e.getRawY() - downOffsetY - dialog.offsetY);
			dialog.getWindow().getAttributes().x = nLeft;
			dialog.getWindow().getAttributes().y = nTop;
			// LEFT|TOP gravity makes x and y absolute screen offsets rather than offsets from the
			// default placement.
			dialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
			dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
		}
		if(e.getAction() == MotionEvent.ACTION_DOWN)
		{	
			downOffsetX = (int)e.getX();
			downOffsetY = (int)e.getY();
			Rect r = new Rect();
			Window window = dialog.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(r);
			downOffsetY += r.top;
		}
		return true;
	}
}
