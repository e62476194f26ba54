/*
 * Drags the owning dialog: touch-down records the finger's offset within the view, and each move
 * places the dialog at the raw screen point minus that offset.
 */
package com.privenex.uxcontrol.uiunit;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
	final UiUnitDialog owner;

    int cx;
    int cy;

    DragTouchListener(UiUnitDialog w1)
    {
        super();
        owner = w1;
        cx = 0;
        cy = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_MOVE)
            owner.setPosition((int)(event.getRawX() - cx), (int)(event.getRawY() - cy));
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            cx = (int)event.getX();
            cy = (int)event.getY();
            Rect rect = new Rect();
            owner.dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Shifts the vertical offset by the visible frame's top: down at (30,20) with top 50
            // stores (30,70), so a move to raw (200,300) places the dialog at (170,230).
            cy+=rect.top;
        }

        return true;
    }
}
