/*
 * Key listener for the folder-select dialog that treats the delete key as a move to the parent
 * folder. It asks the file operator to go up. It then maps the new current path against the root
 * chosen by the MDM vendor and navigates the fragment there, unless the result equals that root.
 */
package com.privenex.uxcontrol.uicontrol.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.privenex.common.AppPaths;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

final class DeleteKeyListener implements DialogInterface.OnKeyListener {
	final UiFileSelectFolderDialogFragment fragment;
	
	DeleteKeyListener(UiFileSelectFolderDialogFragment owner) {
		this.fragment = owner;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only key-down is handled, so one press moves up one level, not two.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {

				case KeyEvent.KEYCODE_DEL:
					fragment.fileOperator.goToParent(fragment.fileOperator.getCurrentPath());
					
					String path = FileManagerUtils.replacePath(MdmVendorPolicy.vendor == MdmVendor.GOOD ? com.privenex.config.AppPaths.documentsPath : AppPaths.sdCardDir, fragment.fileOperator.getCurrentPath());
					// Navigation is skipped when the mapped path is exactly the vendor root.
					if ( !path.equals(MdmVendorPolicy.vendor == MdmVendor.GOOD ? com.privenex.config.AppPaths.documentsPath : AppPaths.sdCardDir) ) {
						fragment.navigateTo(path);
					}
					
					result = true;
					break;
			}
		}
		// Other keys, and key-up events, return false so the dialog handles them normally.
		return result;
	}
}
