/*
 * Runs the engine deletion that matches the tapped row of a ListChoiceDialog, then dismisses the
 * dialog. Rows are matched case-insensitively against localized strings read through the dialog's
 * context, so item labels must equal those string resources.
 */
package com.privenex.document.word.panel;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class ListDialogItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListChoiceDialog dialog;

	ListDialogItemClickListener(ListChoiceDialog dialog){
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		DebugLog.trace();
		String item = (String) parent.getItemAtPosition(position);

		// A row that matches no choice deletes nothing, but the dialog is still dismissed below.
		if (item.equalsIgnoreCase(this.dialog.context.getString(StringIds.first_choice))) {
			EngineSession.getInstance().deleteMemo();
		} else if (item.equalsIgnoreCase(this.dialog.context.getString(StringIds.second_choice))) {
			EngineSession.getInstance().deleteAllOnPage();
		} else if (item.equalsIgnoreCase(this.dialog.context.getString(StringIds.first_choice))) {
			EngineSession.getInstance().deleteMemo();
		} else if (item.equalsIgnoreCase(this.dialog.context.getString(StringIds.third_choice))) {
			EngineSession.getInstance().deleteAll();
		} else if (item.equalsIgnoreCase(this.dialog.context.getString(StringIds.second_choice))) {
			EngineSession.getInstance().deleteAllOnPage();
		}
		
		this.dialog.dismiss();
	}
}
