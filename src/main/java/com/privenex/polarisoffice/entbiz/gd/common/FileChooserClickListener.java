/*
 * Opens a file-manager picker activity, loaded by class name and seeded with the current file and
 * folder, and waits for its result under request code 50 in the export fragment.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Intent;
import android.view.View;

import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.ClassLoaderHelper;

final class FileChooserClickListener implements View.OnClickListener {
	
	final ExportFragment fragment;
	
	FileChooserClickListener (final ExportFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick (final View v) {
		// The picker class is chosen at run time from the SDK flag and loaded by its name.
		final Class<?> clazz = MdmVendorPolicy.sdkEnabled ? 
			  (Class<?>)ClassLoaderHelper.loadClass("com.privenex.filemanager.FileListActivity")
			: (Class<?>)ClassLoaderHelper.loadClass("com.privenex.filemanager.FmFileSelectActivity");
		
		Intent intent = new Intent(this.fragment.getActivity(), clazz);
		intent.putExtra("key_current_file", this.fragment.resultPath);
		intent.putExtra("key_current_folder", this.fragment.fileInfo.getFolderPath());
		// With a managed configuration and the fragment set to use its default path, the
		// configured default folder replaces the folder put just above, because a later putExtra
		// with the same key overwrites the earlier one.
		if ( MdmVendorPolicy.getManagedConfig() != null && this.fragment.useDefaultPath ) {
			intent.putExtra("key_current_folder", SettingsHolder.getInstance().getSettings().config.defaultFolder);
		}
		intent.putExtra("key_interanl_mode", 13);
		intent.putExtra("INTCMD", this.fragment.mode);
		
		this.fragment.startActivityForResult(intent, 50);
	}
}
