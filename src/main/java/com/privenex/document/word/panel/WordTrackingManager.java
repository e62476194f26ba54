package com.privenex.document.word.panel;

import android.app.Activity;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * Opens the track-changes choice list (accept or reject this change or all changes) from the
 * editor's inline menu, for Word and HWP. prepare builds a new dialog, show opens it.
 */
public final class WordTrackingManager {

	private final EvBaseViewerFragment fragment;
	private TrackChangesDialog dialog = null;

	public WordTrackingManager(EvBaseViewerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A dialog still open is closed first, so only one list is ever shown.
	 */
	public final void prepare() {
		hide();
		Activity activity = fragment.getActivity();
		String[] items = {
			activity.getString(StringIds.accept_this_change),
			activity.getString(StringIds.accept_all_changes),
			activity.getString(StringIds.reject_this_change),
			activity.getString(StringIds.reject_all_changes)
		};
		dialog = new TrackChangesDialog(fragment, StringIds.trace_mode_title, items);
	}

	public final void show() {
		if (dialog == null)
			prepare();
		dialog.show();
	}

	public final boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	public final void hide() {
		if (isShowing())
			dialog.dismiss();
	}

	/**
	 * Redraws the open list, after the document under it changed.
	 */
	public final void relayout() {
		if (isShowing())
			dialog.listView.invalidateViews();
	}
}
