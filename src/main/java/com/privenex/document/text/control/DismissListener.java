/*
 * Undoes the editor state that showPopup switched on for the menu type by clearing read-only,
 * indicator, soft keyboard and selection mode, and returns editor focus when the save-as policy is
 * enabled.
 */
package com.privenex.document.text.control;

import android.widget.PopupWindow;

import com.privenex.porting.MdmVendorPolicy;

final class DismissListener implements PopupWindow.OnDismissListener {
	final PopoverMenuCtrl owner;
	
	DismissListener(PopoverMenuCtrl owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() 
	{
		owner.editorCtrl.setReadOnly(false);
		owner.editorCtrl.setIndicatorVisible(false);
		owner.editorCtrl.setSoftKeyboardVisible(false);
		owner.editorCtrl.setSelectionMode(false);
		
		if( MdmVendorPolicy.isSaveAsMenuEnabled() )
		{
			owner.editorCtrl.requestEditorFocus();
		}
	}
}
