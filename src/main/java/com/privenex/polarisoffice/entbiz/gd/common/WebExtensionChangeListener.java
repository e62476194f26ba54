/*
 * Handles an extension picked in the web export dropdown: stores it, shows it with a leading dot,
 * warns by toast when the engine is in web mode, then re-checks the file name; unlike the PDF
 * variant, it changes no checkbox.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import com.privenex.common.toast.ToastHelper;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.dropdown.ItemSelectListener;

final class WebExtensionChangeListener implements ItemSelectListener {
	
	final ExportFragment fragment;
	
	WebExtensionChangeListener (final ExportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected (final String text) {
		this.fragment.fileInfo.extension = text;
		this.fragment.extensionButton.setText("." + text);
		if ( EvInterface.getInterface().IsWebMode() == 1 ) {
			ToastHelper.instance.showShortMessage(
					this.fragment.getActivity(), StringIds.exportWarning);
		}
		this.fragment.refreshNameState();
	}
}
