/*
 * Dropdown menu whose items are the supported file extensions, pdf then txt.
 */
package com.privenex.document.word.popup;

import android.content.Context;

import com.privenex.polarisoffice.entbiz.gd.common.dropdown.DropdownMenu;

import java.util.ArrayList;

public final class SupportedFileTypes extends DropdownMenu {

	public static final String[] supportedExtensions = { "pdf", "txt" };

	public SupportedFileTypes(Context context) {
		super(context);
	}

	@Override
	public final ArrayList createItems() {
		// Builds a new list on each call, copying the extensions in array order, so changes to the
		// list leave the shared array as it is.
		ArrayList info = new ArrayList();
		for (int i = 0; i < supportedExtensions.length; ++i)
			info.add(supportedExtensions[i]);

		return info;
	}
}
