/*
 * Completes an export: detaches the name watcher, builds the result path and flags, delivers them,
 * hides the keyboard and, when the fragment runs in a standalone activity, sets that activity's
 * result and finishes it. When embedded, the result goes to the document fragment, or to the
 * activity when there is none.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Intent;

import com.privenex.base.CommonActivity;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class SaveAndFinishTask implements Runnable {

	final ExportFragment fragment;
	
	SaveAndFinishTask (final ExportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run () {
		// The watcher is removed first so later changes to the name field no longer trigger
		// validation or toasts.
		this.fragment.nameEdit.removeTextChangedListener(this.fragment.textWatcher);
		String fullPath = this.fragment.fileInfo.getFolderPath()
				+ "/" + this.fragment.nameEdit.getText().toString() + this.fragment.extensionButton.getText();
		Intent resultIntent = new Intent();
		resultIntent.putExtra("key_new_file", fullPath);
		resultIntent.putExtra("key_save_include_pendraw", this.fragment.includePenDrawCheck.isChecked());
		
		if ( this.fragment.saveToEmail ) {
			// This extra is present only for e-mail saves.
			resultIntent.putExtra("PDFSaveToEmail", true);	
		}
		
		if ( DisplayUtil.isStandaloneActivity(this.fragment.getActivity()) ) {
			this.fragment.getActivity().setResult(Activity.RESULT_OK, resultIntent);
		} else {
			// Deliver the result to the document fragment, or to the activity when there is none.
			DocumentFragment docFragment = (DocumentFragment)this.fragment.getActivity().getFragmentManager().findFragmentById(ViewIds.documentFragment);
			if ( docFragment != null ) {
				docFragment.onActivityResult(29, Activity.RESULT_OK, resultIntent);
			} else {
				((CommonActivity)this.fragment.getActivity()).onActivityResultByDialog(
						29, Activity.RESULT_OK, resultIntent);
			}
		}
		// The keyboard is hidden before finish, while the name field is still attached to its
		// window.
		InputMethodHelper.hideSoftInput(this.fragment.getActivity(), this.fragment.nameEdit.getWindowToken());		

		if ( DisplayUtil.isStandaloneActivity(this.fragment.getActivity()) ) {
			this.fragment.getActivity().finish();
		}
	}
}
