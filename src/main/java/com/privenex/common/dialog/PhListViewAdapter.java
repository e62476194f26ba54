/*
 * Supplies rows for the list dialog, each an icon plus a text label, inflated once and then
 * recycled through a holder stored in the view's tag. Row count and icons are read from the owning
 * dialog's document on every call, so the list follows the document's current view mode and type
 * rather than a snapshot. Labels come straight from the item list, so items are expected to be
 * strings.
 */
package com.privenex.common.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

final class PhListViewAdapter extends BaseAdapter {
	
	final PhListViewDialog dialog;

	/**
	 * Selects the icon scheme: only type 60 draws icons, and any other type leaves every row
	 * without one.
	 */
	private int type;
	private LayoutInflater inflater;
	private List items = new ArrayList();
	
	//constructor
	public PhListViewAdapter(PhListViewDialog dialog, Context context, int type, List items) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(context);
		this.type = type;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// in view mode 30 at most one item is shown
		return (dialog.document.getViewMode() == 30) ? ((items.size() > 0) ? 1:0) : items.size();
	}

	@Override
	public final Object getItem(int index) {
		// Returns null when the list is empty instead of indexing into it.
		return (items.size() == 0) ? null : items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup viewGroup) {
        final PhListViewItemHolder holder;
		// On first use of a row, this inflates the layout and caches its two child views in a
		// holder, so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.listDialogItem, null);
			holder = new PhListViewItemHolder(dialog, (byte) 0);
			holder.icon = (ImageView) convertView.findViewById(ViewIds.listItemIcon);
			holder.label = (TextView) convertView.findViewById(ViewIds.listItemText);
			convertView.setTag(holder);
		} else {
			holder = (PhListViewItemHolder) convertView.getTag();
		}

		Drawable icon = null;
		switch (this.type) {
		case 60:
			// Under type 60 the row position picks the icon. Row 0 depends on the document type,
			// row 1 shows the common icon only for types 1, 2, 3 and 6, row 2 always shows it, and
			// later rows get none. For example, docType 2 in view mode 30 gets the view variant of
			// the type-2 icon.
			switch (index) {
			case 0 :
				if (dialog.document.getDocType() == 1 || dialog.document.getDocType() == 29) {
					if (dialog.document.getDocType() == 29)
						icon = dialog.getResources().getDrawable(DrawableIds.documentType29Icon);
					else
						icon = dialog.getResources().getDrawable(DrawableIds.documentType1Icon);
				} else if (dialog.document.getDocType() == 2) {
					if (dialog.document.getViewMode() == 30)
						icon = dialog.getResources().getDrawable(DrawableIds.documentType2ViewIcon);
					else
						icon = dialog.getResources().getDrawable(DrawableIds.documentType2Icon);
				} else if (dialog.document.getDocType() == 3) {
					icon = dialog.getResources().getDrawable(DrawableIds.documentType3Icon);
				} else if(dialog.document.getDocType() != 5){
					if (dialog.document.getDocType() == 18)
						icon = dialog.getResources().getDrawable(DrawableIds.documentType18Icon);
					else if(dialog.document.getDocType() == 6)
						icon = dialog.getResources().getDrawable(DrawableIds.documentType6Icon);
					else
						icon = dialog.getResources().getDrawable(DrawableIds.documentDefaultIcon);
				} else {
					icon = dialog.getResources().getDrawable(DrawableIds.commonItemIcon);
				}
				break;
			case 1:
				if (dialog.document.getDocType() == 1 || dialog.document.getDocType() == 2 ||
					dialog.document.getDocType() == 3 || dialog.document.getDocType() == 6) {
					icon = dialog.getResources().getDrawable(DrawableIds.commonItemIcon);
				}
				break;
			case 2:
				icon = dialog.getResources().getDrawable(DrawableIds.commonItemIcon);
				break;
			}
		}

		// When no icon is chosen the image view is cleared, so a recycled row does not keep its
		// previous image.
		holder.icon.setImageDrawable(icon);
		// The label is cast from the item, so each item must be a String or null.
		holder.label.setText((String) getItem(index));
		holder.label.setTextColor(dialog.getResources().getColor(ColorIds.listItemTextColor));
		// Clears any selected state left on a recycled view.
		convertView.setSelected(false);
		return convertView;
	}
}
