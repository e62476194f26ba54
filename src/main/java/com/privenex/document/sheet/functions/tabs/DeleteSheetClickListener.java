/*
 * Handles the popup's delete item. It opens the SHEET_DELETE dialog with the owner's confirm and
 * key listeners, then closes the popup.
 */
package com.privenex.document.sheet.functions.tabs;

import android.view.View;

import com.privenex.common.dialog.EditDialogType;

final class DeleteSheetClickListener implements View.OnClickListener {
	final SheetTabDragger owner;
	DeleteSheetClickListener(SheetTabDragger owner){this.owner=owner;}
	public final void onClick(View v) {
    	// 현재 시트 delete 확인 창 띄우기.
    	owner.editorFragment.showDialog(EditDialogType.SHEET_DELETE, new Object[]{owner.confirmClickListener, owner.dialogKeyListener});
    	owner.popupWindow.dismiss();
	}
}
