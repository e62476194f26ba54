/*
 * Deferred task, posted by ItemClickHandler on the clicked row's view, that tells the popup's
 * adapter its data changed so the list rebinds its rows.
 */
package com.privenex.document.extension.actionbar;

import com.privenex.common.MultiAdapter;

final class NotifyAdapterRunnable implements Runnable {

	final ItemClickHandler parent;

	private final MultiAdapter adapter;

	NotifyAdapterRunnable(final ItemClickHandler parent, final MultiAdapter adapter) {
		this.parent = parent;
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		this.adapter.notifyDataSetChanged();
	}

}
