/*
 * Shows a nine-item sort menu as a popup at given window coordinates and reports the picked item's
 * position through an IndexListener. The constructor fixes the item view ids and one click
 * listener shared by every item. showAt inflates the layout, optionally replaces item texts from
 * labels, marks the selected item and opens the window, or closes the window instead if it is
 * already showing. The click listener reads buttonIds, popupWindow and callback directly.
 */
package com.privenex.document.sheet.popupwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class SortMenuPopup {
	int[] buttonIds;
	Context context;
	IndexListener callback;
	LayoutInflater inflater;
	View anchorView;
	PopupWindow popupWindow;
	View.OnClickListener itemClickListener;
	String[] labels;
	
	public SortMenuPopup(Context context, View anchorView, IndexListener callback) {
		super();
		// The order here defines the index each item reports, from 0 for the first item to 8 for
		// the ninth.
		this.buttonIds = new int[] {ViewIds.firstSortMenuItem, ViewIds.secondSortMenuItem, ViewIds.thirdSortMenuItem, ViewIds.fourthSortMenuItem, ViewIds.fifthSortMenuItem, ViewIds.sixthSortMenuItem, ViewIds.seventhSortMenuItem, 
				ViewIds.eighthSortMenuItem, ViewIds.ninthSortMenuItem};
		this.context = null;
		this.callback = null;
		this.inflater = null;
		this.anchorView = null;
		this.popupWindow = null;
		this.itemClickListener = new SortMenuItemClickListener(this);
		this.context = context;
		this.inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
		this.anchorView = anchorView;
		this.callback = callback;
	}

	/**
	 * A menu whose nine items read labels, in buttonIds order, in the place of the layout's texts.
	 */
	public SortMenuPopup(Context context, View anchorView, IndexListener callback, String[] labels) {
		this(context, anchorView, callback);
		this.labels = labels;
	}

	public void showAt(int selectedIndex, int x, int y) {
		if(this.popupWindow != null && this.popupWindow.isShowing()) {
			this.popupWindow.dismiss();
			this.popupWindow = null;
		}
		else {
			View contentView = this.inflater.inflate(LayoutIds.sortMenuPopup, null);
			int index;
			// When labels is set it needs at least nine entries; a selectedIndex outside 0 to 8
			// marks no item.
			for(index = 0; index < this.buttonIds.length; ++index) {
				View itemView = contentView.findViewById(this.buttonIds[index]);
				itemView.setOnClickListener(this.itemClickListener);
				if(this.labels != null) {
					((TextView)itemView).setText(this.labels[index]);
				}
				if(selectedIndex == index) {
					itemView.setSelected(true);
				}
			}
			
			// -2 is WRAP_CONTENT, so the window sizes itself to the inflated menu.
			this.popupWindow = new PopupWindow(contentView, -2, -2);
			this.popupWindow.setFocusable(true);
			this.popupWindow.setOutsideTouchable(true);
			this.popupWindow.setBackgroundDrawable(new BitmapDrawable(
					this.context.getResources(), ""));
			this.popupWindow.setOnDismissListener(new ClearOwnerOnDismissListener(this));
			this.popupWindow.setWindowLayoutMode(-2, -2);
			// Gravity 0 places the window at the absolute x and y given.
			this.popupWindow.showAtLocation(this.anchorView, 0, x, y);
		}
	}
}
