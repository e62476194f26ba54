/*
 * A long press on a row delegates to showItemPopup. Its boolean result decides whether the long
 * press is consumed.
 */
package com.privenex.filemanager.home;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final OfficeHomeActivity activity;

	ItemLongClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onItemLongClick(final AdapterView adapterViewParent, final View convertView, final int position, final long id) {
		return activity.showItemPopup(convertView, position);
	}
}
