/*
 * Applies the revision action matching the tapped row of a TrackChangesDialog through
 * ReviewControl, then dismisses the dialog. Rows are compared case-insensitively with localized
 * strings read through the dialog's context.
 */
package com.privenex.document.word.panel;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.base.DebugLog;
import com.privenex.engine.api.review.ChangeAction;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.engine.api.review.ShowDirection;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class TrackChangesItemClickListener implements AdapterView.OnItemClickListener {
	
	final TrackChangesDialog dialog;

	TrackChangesItemClickListener(TrackChangesDialog dialog) {
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	
		DebugLog.trace();
		
		// The cast holds because TrackChangesAdapter serves the dialog's String items.
		String item = (String) parent.getItemAtPosition(position);

		// Single-change actions pass ShowDirection.NEXT, while the all-changes actions pass
		// ShowDirection.NONE. A row matching none of the strings changes nothing but still closes
		// the dialog.
		if ( item.equalsIgnoreCase(this.dialog.context.getString(StringIds.accept_this_change))){
			ReviewControl.getInstance().setRevisionState(ChangeAction.ACCEPT_THIS_CHANGES, ShowDirection.NEXT);
		} else if ( item.equalsIgnoreCase(this.dialog.context.getString(StringIds.accept_all_changes))){
			ReviewControl.getInstance().setRevisionState(ChangeAction.ACCEPT_ALL_CHANGES, ShowDirection.NONE);
		} else if (item.equalsIgnoreCase(this.dialog.context.getString(StringIds.reject_this_change))){
			ReviewControl.getInstance().setRevisionState(ChangeAction.REJECT_THIS_CHANGES, ShowDirection.NEXT);
		} else if (item.equalsIgnoreCase(this.dialog.context.getString(StringIds.reject_all_changes))){
			ReviewControl.getInstance().setRevisionState(ChangeAction.REJECT_ALL_CHANGES, ShowDirection.NONE);
		}
		
		this.dialog.dismiss();
	}
}
