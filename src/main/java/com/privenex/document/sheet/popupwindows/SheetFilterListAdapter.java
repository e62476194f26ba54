/*
 * Supplies the filter popup's ListView with one checkable text row per label. Each row takes its
 * check state from the popup's itemSelected and gets a fresh ItemCheckClickListener bound to its
 * position.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import android.widget.CheckedTextView;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.Arrays;
import java.util.List;

final class SheetFilterListAdapter extends BaseAdapter {
	private List items;
	final SheetFilterPopup filterPopup;
	
	public SheetFilterListAdapter(SheetFilterPopup popup) {
		this.filterPopup = popup;
		// Arrays.asList wraps the label array the popup holds right now, so the adapter shows
		// trimmed labels only if it is built after show has replaced itemLabels.
		this.items = Arrays.asList(popup.itemLabels);
	}
	
	public int getCount() {
		return this.items.size();
	}
	
	public Object getItem(int index) {
		return this.items.get(index);
	}
	
	public long getItemId(int index) {
		return ((long)index);
	}
	
	public View getView(final int index, View view, ViewGroup parent) {
		if(view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					LayoutIds.filterListItem, parent, false);
		}
		
		CheckedTextView itemView = (CheckedTextView)view.findViewById(
				ViewIds.filterItemCheck);
		itemView.setText(((CharSequence)this.items.get(index)));
		// itemSelected needs an entry for every label index, since rows index into it directly.
		itemView.setChecked(this.filterPopup.itemSelected[index]);
		itemView.setOnHoverListener(this.filterPopup.hoverListener);
		// The listener is set on every bind because a recycled row view may last have shown
		// another position.
		itemView.setOnClickListener(new ItemCheckClickListener(this, index));
		return view;
	}
}
