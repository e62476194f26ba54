/*
 * Pushes the activity's current row and column to both wheels and redraws the grid, passing false
 * to the column wheel and true to the grid.
 */
package com.privenex.document.function.insert;

final class TableSizeRunnable implements Runnable {
	
	final InsertTableActivity activity;
	
	TableSizeRunnable(InsertTableActivity activity) {
		
		this.activity = activity;	
	}
	
	@Override
	public final void run() {
		activity.colWheel.setIntValue(activity.col, false);
		activity.rowWheel.setPosition(activity.row);
		
		activity.drawView.setGridSize(activity.row, activity.col, true);
	}

}
