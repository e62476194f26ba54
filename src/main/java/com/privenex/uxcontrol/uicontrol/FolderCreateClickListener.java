/*
 * Handles the confirm click of the folder-create dialog. It reads the typed name and rejects it
 * with a message dialog or an inline error. Otherwise it dismisses the dialog and hands the name
 * to the owner's command listener as a new-folder command.
 */
package com.privenex.uxcontrol.uicontrol;

import android.content.DialogInterface;

import com.privenex.common.DialogHelper;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.OperatorManager;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.uxcontrol.uiunit.UiCommand;

final class FolderCreateClickListener implements DialogInterface.OnClickListener {
	final UiFolderCreateDialog dialog;
	
	FolderCreateClickListener(UiFolderCreateDialog owner) {
		this.dialog = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dlg, int which) {
		String name = dialog.m_oNameEdit.getEditText().getText().toString();

		// operator 타입 4에서는 '.'으로 끝나는 이름을 허용하지 않는다.
		if ( OperatorManager.getInstance().getLastOperator().getMode() == 4 && name.lastIndexOf(".") == name.length() -1) {
			// An empty name also lands here in mode 4: lastIndexOf returns -1 and length()-1 is
			// -1; "a." gives 1 == 1.
			DialogHelper.show1ButtonWithIds(dialog.m_oActivity, StringIds.newFolder, StringIds.invalidCharacters);

		} else {
			if ( !FileManagerUtils.isValidFileName(name) ) {
				dialog.setErrormessage( StringIds.invalidFolderName );
				
			} else {
				// The dialog is closed only on this path, so both invalid cases leave it open for
				// correction.
				dialog.m_oDialog.dismiss();
				
				// With no command listener set, the dialog just closes and the name goes nowhere.
				if ( dialog.m_oCommandListener != null ) {
					dialog.m_oCommandListener.onCommand(null, UiCommand.eUC_File_NewFolder, name);
				}
			}
		}
	}
}
