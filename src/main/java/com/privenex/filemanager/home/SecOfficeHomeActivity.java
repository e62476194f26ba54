/*
 * Varies OfficeHomeActivity in three ways. onRefresh sets accessibility descriptions on the more
 * and menu buttons. The more menu uses a SecFileActionBarAdapter over popupItems.
 * createSwitchIntent targets SecOfficeHomeSwitch, so every listener that calls it is routed there.
 * The remaining overrides only call super.
 */
package com.privenex.filemanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privenex.filemanager.dialog.FileActionBarAdapter;
import com.privenex.filemanager.dialog.SecFileActionBarAdapter;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class SecOfficeHomeActivity extends OfficeHomeActivity {

	@Override
	protected final boolean showItemPopup(View convertView, int pressed) {
		return super.showItemPopup(convertView, pressed);
	}
	
	@Override
	protected final void onRefresh() {
		moreButton.setContentDescription(getString(StringIds.moreButtonDescription));
		menuButton.setContentDescription(getString(StringIds.menuButtonDescription));
	}
	
	@Override
	protected final FileActionBarAdapter createMoreMenuAdapter() {
		return new SecFileActionBarAdapter(this, popupItems);
	}
	
	@Override
	protected final Intent createSwitchIntent() {
		return new Intent(this, SecOfficeHomeSwitch.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
