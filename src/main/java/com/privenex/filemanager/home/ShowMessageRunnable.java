/*
 * Shows the home message through the activity's showMessage. The string is looked up when the
 * runnable runs, not when it is built.
 */
package com.privenex.filemanager.home;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ShowMessageRunnable implements Runnable {

	final OfficeHomeActivity activity;

	ShowMessageRunnable(OfficeHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showMessage(activity.getString(StringIds.homeMessage));
	}
}
