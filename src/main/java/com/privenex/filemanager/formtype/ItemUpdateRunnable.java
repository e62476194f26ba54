/*
 * Runnable that asks the presenter to open the section of one item captured at construction, so
 * the call can be posted to run later.
 */
package com.privenex.filemanager.formtype;

final class ItemUpdateRunnable implements Runnable {
	final FormTypeListPresenter activity;
	private final SelectableFileItem item;
	
	ItemUpdateRunnable(FormTypeListPresenter activity, SelectableFileItem entry) {
		this.activity = activity;
		item = entry;
	}

	@Override
	public final void run() {
		activity.openSection(item);
	}
}
