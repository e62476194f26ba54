/*
 * Click handler for one row of the filter list, bound by the adapter to that row's position. It
 * flips the row's flag in the popup's itemSelected, keeps row 0 in step with the others, enables
 * or disables Apply, and asks the adapter to redraw.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.View;

final class ItemCheckClickListener implements
	View.OnClickListener
{
	final SheetFilterListAdapter filterListAdapter;
	private final int position;
	
	ItemCheckClickListener(SheetFilterListAdapter adapter, int position) {
		this.filterListAdapter = adapter;
		this.position = position;
	}
	
	public void onClick(View view) {
		if(this.filterListAdapter.filterPopup.itemSelected[this.position]) {
			this.filterListAdapter.filterPopup.itemSelected[this.position] = false;
		}
		else {
			this.filterListAdapter.filterPopup.itemSelected[this.position] = true;
		}
		
		// Row 0 stands for all rows. Clicking it copies its new state to every row; clicking
		// another row sets row 0 only when rows 1 to itemCount - 1 are all set. For example, flags
		// [F,T,T,F] with row 3 clicked become [F,T,T,T] and then [T,T,T,T].
		boolean isAllItem = this.position == 0 ? true : false;
		int index = 1;
		boolean allSelected = true;
		if(!isAllItem) {
			while(index < this.filterListAdapter.filterPopup.itemCount) {
				if(!this.filterListAdapter.filterPopup.itemSelected[index]) {
					allSelected = false;
					break;
				}
				
				++index;
			}
			
			// Unchecking any other row therefore also unchecks row 0.
			if(!allSelected) {
				this.filterListAdapter.filterPopup.itemSelected[0] = false;
			}
			else {
				this.filterListAdapter.filterPopup.itemSelected[0] = true;
			}
		}
		else if(this.filterListAdapter.filterPopup.itemSelected[0]) {
			index = 0;
			while(index < this.filterListAdapter.filterPopup.itemCount) {
				this.filterListAdapter.filterPopup.itemSelected[index] = true;
				++index;
			}
		}
		else if(!this.filterListAdapter.filterPopup.itemSelected[0]) {
			index = 0;
			while(index < this.filterListAdapter.filterPopup.itemCount) {
				this.filterListAdapter.filterPopup.itemSelected[index] = false;
				++index;
			}
		}
		
		// Looks for any checked item; index ends as 1 when one is found, else 0.
		index = 0;
		if(this.filterListAdapter.filterPopup.itemSelected[0]) {
			index = 1;
		}
		else {
			while(index < this.filterListAdapter.filterPopup.itemCount) {
				if(this.filterListAdapter.filterPopup.itemSelected[index]) {
					break;
				}
				
				++index;
			}
			index = index < this.filterListAdapter.filterPopup.itemCount ? 1 : 0;
		}
		
		// The Apply button is enabled only while some item is checked.
		this.filterListAdapter.filterPopup.applyButton.setEnabled(index != 0);
		// Each row's check mark is reread from itemSelected in getView, so this redraw makes the
		// flips visible.
		this.filterListAdapter.notifyDataSetChanged();
	}
}
