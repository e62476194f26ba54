/*
 * A click, when DisplayUtil's click guard allows it, opens the document-type list. It starts the
 * switch activity with list type 4 and request code 4108. OfficeHomeSwitch.onCreate routes list
 * type 4 to openDocumentTypes.
 */
package com.privenex.filemanager.home;

import android.content.Intent;
import android.view.View;

import com.privenex.util.DisplayUtil;

final class DocumentTypeClickListener implements View.OnClickListener {

	final OfficeHomeActivity activity;

	DocumentTypeClickListener(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (DisplayUtil.isClickAllowed()) {
			DisplayUtil.resetClickGuard();

			Intent intent = activity.createSwitchIntent();
			intent.putExtra("key_list_type", 4);
			activity.startActivityForResult(intent, 4108);
		}		
	}
}
