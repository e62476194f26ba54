/*
 * Runnable that hides the soft keyboard for the window holding the export fragment's name field.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import com.privenex.office.input.InputMethodHelper;

final class HideKeyboardTask implements Runnable {

	final ExportFragment fragment;
	
	HideKeyboardTask (final ExportFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run () {
		InputMethodHelper.hideSoftInput(this.fragment.getActivity(), this.fragment.nameEdit.getWindowToken());
	}
}
