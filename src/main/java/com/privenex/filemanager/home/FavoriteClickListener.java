/*
 * A click, when the click guard allows it, opens favorites. It starts the switch activity with
 * list type 5 and request code 4110. OfficeHomeSwitch.onCreate routes list type 5 to
 * openFavorites.
 */
package com.privenex.filemanager.home;

import android.content.Intent;
import android.view.View;

import com.privenex.util.DisplayUtil;

final class FavoriteClickListener implements View.OnClickListener {

	final OfficeHomeActivity activity;

	FavoriteClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (DisplayUtil.isClickAllowed()) {
			DisplayUtil.resetClickGuard();

			Intent intent = activity.createSwitchIntent();
			intent.putExtra("key_list_type", 5);
			activity.startActivityForResult(intent, 4110);
		}
	}
}
