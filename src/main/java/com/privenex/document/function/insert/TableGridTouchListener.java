/*
 * Turns touches on the table size grid into row and column counts for InsertTableActivity. It caps
 * them at the size of the current grid level and pushes them to both wheels and to the grid view.
 */
package com.privenex.document.function.insert;

import android.view.MotionEvent;
import android.view.View;

final class TableGridTouchListener implements View.OnTouchListener {

	final InsertTableActivity activity;
	
	TableGridTouchListener(InsertTableActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		float gx = event.getX();
		float gy = event.getY();

		final int W = v.getWidth();   
		final int H = v.getHeight();
		
		int cellWidth;
		int cellHeight;
		
		// 각 Point 계산
		int type = activity.drawView.getLevel();
		// Level 0 divides the view into 4 columns by 6 rows, level 1 into 10 by 15, and any other
		// level into 20 by 30.
		if (type == 0) {
			cellWidth = W / 4;
			cellHeight = H / 6;
		} else if (type == 1) {
			cellWidth = W / 10;
			cellHeight = H / 15;
		} else {
			cellWidth = W / 20;
			cellHeight = H / 30;
		}
				
		boolean retValue = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				// Negative coordinates are set to 0, so the smallest result is row 1, column 1. At
				// level 0 in a view 400 pixels wide, x=250 gives column 250/100+1 = 3.
				if (0 > gx) gx = 0;
				if (0 > gy) gy = 0;
				
				activity.col = (int)(gx) / cellWidth + 1;
				activity.row = (int)(gy) / cellHeight + 1;
				
				// Touches past the far edge are capped at the level's last column and row.
				if (type == 0) {
					if (activity.col > 4) {
						activity.col = 4;
					}
					if (activity.row > 6) {
						activity.row = 6;
					}
				} else if (type == 1) {
					if (activity.col > 10) {
						activity.col = 10;
					}
					if (activity.row > 15) {
						activity.row = 15;
					}
				} else {
					if (activity.col > 20) {
						activity.col = 20;
					}
					if (activity.row > 30) {
						activity.row = 30;
					}
				}
			
				activity.rowWheel.setPosition(activity.row);
				activity.colWheel.setIntValue(activity.col, true);
				
				// Only ACTION_UP passes true to setGridSize, while down and move pass false. Other
				// actions fall through and return false.
				if (event.getAction() == MotionEvent.ACTION_UP) {				
					activity.drawView.setGridSize(activity.row, activity.col, true);
				} else {				
					activity.drawView.setGridSize(activity.row, activity.col, false);
				}
				retValue = true;
				break;
		}
		return retValue;
	}

}
