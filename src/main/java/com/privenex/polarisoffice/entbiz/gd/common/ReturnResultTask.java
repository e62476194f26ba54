/*
 * Builds the exported file's full path from the folder, the typed name and the shown extension,
 * and hands it with the pen-drawing flag as a result for request code 29 to the document fragment,
 * or to the activity when no fragment is found. The activity is not finished here.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Intent;

import com.privenex.base.CommonActivity;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ReturnResultTask implements Runnable {
	
	final ExportFragment fragment;
	
	ReturnResultTask (final ExportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run () {
		Intent resultIntent = new Intent();
		// The extension button text already carries its leading dot, so folder "/docs", name "a"
		// and ".pdf" give "/docs/a.pdf".
		String fullPath = this.fragment.fileInfo.getFolderPath()
				+ "/" + this.fragment.nameEdit.getText().toString() + this.fragment.extensionButton.getText();
		resultIntent.putExtra("key_new_file", fullPath);
		resultIntent.putExtra("key_save_include_pendraw", this.fragment.includePenDrawCheck.isChecked());
		
		DocumentFragment docFragment = PlatformUtil.isSdkFlagEnabled() ? 
				  (DocumentFragment)this.fragment.hostActivity.getFragmentManager().findFragmentById(ViewIds.documentFragment) 
				: ((PolarisBaseActivity)this.fragment.hostActivity).getDocumentFragment();
		if ( docFragment != null ) {
			docFragment.onActivityResult(
					29, Activity.RESULT_OK, resultIntent);
		} else {
			((CommonActivity)this.fragment.getActivity()).onActivityResultByDialog(
					29, Activity.RESULT_OK, resultIntent);
		}
	}	
}
