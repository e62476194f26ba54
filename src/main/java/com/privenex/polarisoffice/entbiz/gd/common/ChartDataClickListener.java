/*
 * Handles taps in the chart data grid, where each cell's view id encodes its place: id % 100 is
 * the 1-based column and id / 100 % 100 is the row. Tapping another cell marks it selected and
 * commits the edit field to the previous cell if its text changed. It then loads the new cell's
 * text into the edit field and picks a text or signed decimal keyboard for it. A tap on the edit
 * field itself only resets its text colour.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.office.input.InputMethodHelper;

final class ChartDataClickListener implements View.OnClickListener {
	final ChartDataActivity activity;
	
	ChartDataClickListener(ChartDataActivity owner) {
		activity = owner;
	}
	
    @Override
	public final void onClick(final View v) {
        // Taps are ignored once the activity reports itself finished.
        if (!activity.finished) {

        	if (v.getId() == activity.inputEdit.getId() ) {
        		activity.inputEdit.setTextColor(Color.BLACK);
        	}
        	else {
	            v.setSelected(true);
	            
	            // Only when moving away from a different cell; tapping the selected cell again
	            // skips the commit.
	            if (activity.selectedCell != null && v.getId() != activity.selectedCell.getId()) {
	                activity.selectedCell.setSelected(false);

	                if (activity.selectedCell.getText().toString().compareTo(activity.inputEdit.getText().toString()) != 0)
	                	ChartDataActivity.commitInputToSelectedCell(activity);
	            }
	            if (((TextView)v).getText().toString().length() == 0) {
                    final int col = v.getId() % 100;
                    final int row = v.getId() / 100 % 100;
                    // For an empty cell the hint names it; e.g. id 10102 gives column 2 and row 1,
                    // so the hint is (B1).
                    activity.inputEdit.setHint("("+"ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()[col - 1] + row + ")");
	            }
	            activity.selectedCell = (TextView) v;
	            activity.inputEdit.setText(activity.selectedCell.getText());
	            // Selects the whole text so typing replaces the cell's value.
	            activity.inputEdit.setSelection(0, activity.inputEdit.getText().length());
	            
	            ChartDataActivity.updateCellLabel(activity);
	            
	            if (activity.scrollView != null) {
	            	activity.scrollView.selectedCell = activity.selectedCell;
	            }
                
	            new StringBuilder("ChartDataActivity v.getID = ").append(v.getId());
	            DebugLog.clog();
                // Ids 10102 to 10119 are row 1, columns B to S, and get a text keyboard; column A
                // in any row does too, and every other cell gets a signed decimal number keyboard.
                if (v.getId() >= 10102 && v.getId() <= 10119){
                    activity.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                else{
    	            if (v.getId() % 100 == 1) {
    	                activity.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    	            }
    	            else {
    	                activity.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED);
    	            }	                
                }

	            InputMethodHelper.showSoftInput(activity.inputEdit);
	            activity.inputEdit.requestFocus();
        	}
        }
    }
}
