/*
 * Receives the choice from a save dialog and completes the export the way SaveAndFinishTask does,
 * but through the fragment's host activity. Option 1 adds the pen-drawing flag, option 2 also asks
 * for the current page only, and any other value sends just the path. The name watcher is
 * detached, the result goes to the standalone activity, the document fragment or the activity, and
 * the keyboard is hidden.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Intent;

import com.privenex.base.CommonActivity;
import com.privenex.common.dialog.IntResultCallback;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class SaveDialogListener implements IntResultCallback {
	
	final ExportFragment fragment;
	
	SaveDialogListener (final ExportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onValueSelected (final int value) {
		String fullPath = this.fragment.fileInfo.getFolderPath() + "/" + this.fragment.nameEdit.getText().toString() +this.fragment.extensionButton.getText();
		Intent resultIntent = new Intent();
		// e.g. value 2 yields key_new_file, key_save_include_pendraw and key_export_current_page
		// set to true, while value 0 yields only key_new_file.
		switch (value) {
				case 1:
					resultIntent.putExtra("key_save_include_pendraw", this.fragment.includePenDrawCheck.isChecked());
					break;
				case 2:
					resultIntent.putExtra("key_save_include_pendraw", this.fragment.includePenDrawCheck.isChecked());
					resultIntent.putExtra("key_export_current_page", true);
					break;
			}
			this.fragment.nameEdit.removeTextChangedListener(this.fragment.textWatcher);
			resultIntent.putExtra("key_new_file", fullPath);
			
			if ( DisplayUtil.isStandaloneActivity(this.fragment.hostActivity) ) {
				this.fragment.hostActivity.setResult(Activity.RESULT_OK, resultIntent);
			} else {
				// Deliver the result to the document fragment, or to the activity when there is none.
				DocumentFragment docFragment = (DocumentFragment)this.fragment.hostActivity.getFragmentManager().findFragmentById(ViewIds.documentFragment);
				if ( docFragment != null ) {
					docFragment.onActivityResult(
							29, Activity.RESULT_OK, resultIntent);
				} else {
					((CommonActivity)this.fragment.hostActivity).onActivityResultByDialog(
							29, Activity.RESULT_OK, resultIntent);
				}
			}
			InputMethodHelper.hideSoftInput(this.fragment.hostActivity, this.fragment.nameEdit.getWindowToken());		

			if ( DisplayUtil.isStandaloneActivity(this.fragment.hostActivity) ) {
				// Only a standalone host is finished; embedded hosts are left running.
				this.fragment.hostActivity.finish();
			}
	}
}
