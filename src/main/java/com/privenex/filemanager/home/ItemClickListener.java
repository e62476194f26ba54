/*
 * A tap on a recent-list row maps the adapter position through getItemIndex. The result is passed
 * to openRecentFile, so the item index, not the raw position, picks the file.
 */
package com.privenex.filemanager.home;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final OfficeHomeActivity activity;

	ItemClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView adapterViewParent, final View convertView, final int position, final long id) {
		int pressed = activity.getItemIndex(position);
		OfficeHomeActivity.openRecentFile(activity, pressed);
	}
}
