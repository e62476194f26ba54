/*
 * Handles an extension picked in the PDF export dropdown: records it and shows it with a leading
 * dot, warns by toast in web mode, shows the pen-drawing checkbox only for pdf, then re-checks the
 * file name.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.dropdown.ItemSelectListener;

final class PdfExtensionChangeListener implements ItemSelectListener {
	
	final ExportFragment fragment;
	
	PdfExtensionChangeListener (final ExportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected (final String text) {
		this.fragment.fileInfo.extension = text;
		this.fragment.extensionButton.setText("." + text);
		if ( EvInterface.getInterface().IsWebMode() == 1 ) {
			ToastHelper.instance.showShortMessage(this.fragment.getActivity(), StringIds.exportWarning);
		}
		
		// The comparison is exact and case-sensitive, so "PDF" would hide the checkbox.
		if ( text.equals("pdf") ) {
			this.fragment.includePenDrawCheck.setVisibility(View.VISIBLE);
		} else {
			this.fragment.includePenDrawCheck.setVisibility(View.GONE);
		}
		
		this.fragment.refreshNameState();
	}
}
