/*
 * Validates the export file name on every text change and enables or disables the fragment's OK
 * action to match.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class FileNameWatcher implements TextWatcher {
	
	final ExportFragment fragment;

	FileNameWatcher (final ExportFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void afterTextChanged (final Editable s) { }

	@Override
	public final void beforeTextChanged (
			final CharSequence s, final int start, final int count, final int after) { }

	@Override
	public final void onTextChanged (
			final CharSequence s, final int start, final int before, final int count) {
		String fileName = s.toString();
		// Only the trimmed length is tested, so a name of spaces alone, e.g. "   " giving 0,
		// disables OK, while the untrimmed name is what gets checked below.
		final int f = fileName.trim().length();
		// A previous error is hidden on each change; validateName can show it again.
		this.fragment.errorLayout.setVisibility(View.GONE);
		if ( f == 0 ) {
			this.fragment.setOkEnabled(false);
		} else if ( fileName.charAt(0) == '.' ) {
			ToastHelper.instance.showShortMessage(
					this.fragment.getActivity(), StringIds.invalidFileName);
			this.fragment.setOkEnabled(false);
		} else {
			this.fragment.validateName(fileName);
		}
	}
}
