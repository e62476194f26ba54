/*
 * Reacts to an extension picked in the export dropdown: stores it in the file info, shows it with
 * a leading dot on the button, warns by toast when the fragment forbids exporting that type, then
 * re-checks the file name.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.dropdown.ItemSelectListener;

final class ExtensionChangeListener implements ItemSelectListener {
	
	final ExportFragment fragment;
	
	ExtensionChangeListener (final ExportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected (final String text) {
		this.fragment.fileInfo.extension = text;
		this.fragment.extensionButton.setText("." + text);
		if ( !this.fragment.isExportAllowed() ) {
			ToastHelper.instance.showShortMessage(
					this.fragment.getActivity(), StringIds.exportWarning);
		}
		this.fragment.refreshNameState();
	}
}
