/*
 * Shows left, right, secondary and last buttons for a table. Their icons follow the expanded
 * state, and their visibility follows where the current cell selection sits in the table. Each
 * time visibility is computed, the selection is read from SheetEngine and the table from
 * TableController. Chosen actions become row or column deletes or inserts through TableController.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.chart.TableController;
import com.privenex.engine.api.chart.TableState;
import com.privenex.engine.api.sheet.CellRange;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public final class RotatePanel extends CellEditPopup {
	
	public RotatePanel(EvBaseViewerFragment baseView) {
		super(baseView);
	}
	
	/**
	 * Left is always visible; secondary shows only when the selection's bottom equals the table's
	 * bottom. Right is hidden only when style bit 1 is set and the selection starts at the table's
	 * left, and then last is hidden too. Otherwise last shows when bit 2 is set and the selection
	 * ends one before the table's right, or, without bit 2, when it ends at the right. Example:
	 * with table right 5 and bit 2 set, selection right 4 shows last and 5 hides it.
	 */
	private void updateVisibility() {
		
		CellRange selection = SheetEngine.getInstance().getCellInfo().styleRange;
		TableState table = TableController.getInstance().getTableInfo();
		
		boolean firstFlagSet = (table.styleAtt & 1) != 0;
		boolean secondFlagSet = (table.styleAtt & 2) != 0;
		boolean sameLeft = selection.left == table.range.left;
		boolean sameRight = selection.right == table.range.right;
		boolean rightBeforeEnd = selection.right == table.range.right - 1;
		boolean sameBottom = selection.bottom == table.range.bottom;
		
		if (firstFlagSet && sameLeft) {
			this.leftButton.setVisibility(View.VISIBLE);
			this.rightButton.setVisibility(View.INVISIBLE);
			if (sameBottom) {
				this.secondaryButton.setVisibility(View.VISIBLE);
			} else {
				this.secondaryButton.setVisibility(View.INVISIBLE);
			}
			this.lastButton.setVisibility(View.INVISIBLE);
		}
		else if (secondFlagSet) {
			this.leftButton.setVisibility(View.VISIBLE);
			this.rightButton.setVisibility(View.VISIBLE);
			if (sameBottom) {
				this.secondaryButton.setVisibility(View.VISIBLE);
			} else {
				this.secondaryButton.setVisibility(View.INVISIBLE);
			}
			if (rightBeforeEnd) {
				this.lastButton.setVisibility(View.VISIBLE);
			} else {
				this.lastButton.setVisibility(View.INVISIBLE);
			}
		} else if (sameRight) {
			this.leftButton.setVisibility(View.VISIBLE);
			this.rightButton.setVisibility(View.VISIBLE);
			if (sameBottom) {
				this.secondaryButton.setVisibility(View.VISIBLE);
			} else {
				this.secondaryButton.setVisibility(View.INVISIBLE);
			}
			this.lastButton.setVisibility(View.VISIBLE);
		} else {
			this.leftButton.setVisibility(View.VISIBLE);
			this.rightButton.setVisibility(View.VISIBLE);
			if (sameBottom) {
				this.secondaryButton.setVisibility(View.VISIBLE);
			} else {
				this.secondaryButton.setVisibility(View.INVISIBLE);
			}
			this.lastButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected final void refreshButtons() {
		
		// updateVisibility runs last, so its computed visibility replaces the VISIBLE set just
		// above.
		if (expanded) {
			
			this.baseView.setTableGuideMode(0);
			
			this.leftButton.setImageResource(DrawableIds.cellLeftExpandedIcon);
			this.rightButton.setImageResource(DrawableIds.cellRightExpandedIcon);
			this.secondaryButton.setVisibility(View.VISIBLE);
			this.secondaryButton.setImageResource(DrawableIds.cellSecondaryExpandedIcon);
			this.lastButton.setVisibility(View.VISIBLE);
			this.lastButton.setImageResource(DrawableIds.cellLastExpandedIcon);
			this.toggleButton.setImageResource(DrawableIds.cellToggleExpandedIcon);
			
			updateVisibility();
		} else {
			
			// Collapsed mode hides secondary and last and gives them the left and right collapsed
			// icons.
			this.baseView.setTableGuideMode(1);
			
			this.leftButton.setImageResource(DrawableIds.cellLeftCollapsedIcon);
			this.rightButton.setImageResource(DrawableIds.cellRightCollapsedIcon);
			this.secondaryButton.setVisibility(View.INVISIBLE);
			this.secondaryButton.setImageResource(DrawableIds.cellLeftCollapsedIcon);
			this.lastButton.setVisibility(View.INVISIBLE);
			this.lastButton.setImageResource(DrawableIds.cellRightCollapsedIcon);
			this.toggleButton.setImageResource(DrawableIds.cellToggleCollapsedIcon);
		}
		
		// Refreshes the shown popup and schedules auto hide after either branch.
		this.update();
		this.scheduleAutoHide();
	}

	@Override
	protected final void performAction(int action) {
		
		// Actions 1 and 2 delete a column, 3 and 4 delete a row, and 21 to 24 insert with
		// arguments 1, 3, 0 and 2; every action, even an unknown one, then resets guide mode 0 and
		// dismisses.
		switch (action) {
            case 1:
			case 2:
				TableController.getInstance().deleteColumn();
				break;
				
			case 3:
			case 4:
				TableController.getInstance().deleteRow();
				break;
				
			case 21:
				TableController.getInstance().insertRowCol(1);
				break;
				
			case 22:
				TableController.getInstance().insertRowCol(3);
				break;
				
			case 23:
				TableController.getInstance().insertRowCol(0);
				break;
				
			case 24:
				TableController.getInstance().insertRowCol(2);
				break;
				
			default:
				break;
		}
		this.baseView.setTableGuideMode(0);
		this.dismiss();
	}

	@Override
	public final void showAtLocation(View parent, int gravity, int x, int y) {
		// Recomputed on each show; when collapsed, secondary and last are hidden whatever
		// updateVisibility decided.
		this.updateVisibility();
		if (!expanded) {
			this.secondaryButton.setVisibility(View.INVISIBLE);
			this.lastButton.setVisibility(View.INVISIBLE);
		}
		super.showAtLocation(parent, gravity, x, y);
	}
}
