/*
 * Runnable that tells the presenter's list adapter its data changed, so posting it makes the list
 * redraw when it runs.
 */
package com.privenex.filemanager.formtype;

final class DataChangeRunnable implements Runnable {
	final FormTypeListPresenter activity;
	
	DataChangeRunnable(FormTypeListPresenter activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.listAdapter.notifyDataSetChanged();
	}
}
