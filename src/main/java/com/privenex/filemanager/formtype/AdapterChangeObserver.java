/*
 * Keeps a section-header adapter's sections in step with its data: both a change and an
 * invalidation of the observed data make the adapter rebuild its sections.
 */
package com.privenex.filemanager.formtype;

import android.database.DataSetObserver;

final class AdapterChangeObserver extends DataSetObserver {
	final UiSectionHeaderAdapter adapter;
	
	AdapterChangeObserver(UiSectionHeaderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onChanged() {
		super.onChanged();
		adapter.rebuildSections();
	}
	
	@Override
	public final void onInvalidated() {
		super.onInvalidated();
		adapter.rebuildSections();
	}
}
