/*
 * Forwards each focus gain or loss of a row view to the list host's updateVisiblePosition,
 * together with the parent group captured at construction.
 */
package com.privenex.filemanager.formtype;

import android.view.View;
import android.view.ViewGroup;

final class FocusChangeListener implements View.OnFocusChangeListener {
	final FmFileTypeListAdapter adapter;
	private ViewGroup parent;
	
	public FocusChangeListener(FmFileTypeListAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;
	}

	@Override
	public final void onFocusChange(View view, boolean focus) {
		adapter.listHost.updateVisiblePosition(parent, view, focus);
	}
}
