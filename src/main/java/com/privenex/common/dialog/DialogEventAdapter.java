/*
 * Base DialogEventListener with empty show, event and hide handlers. Cancelling runs the bound
 * dialog's params callback, but only when one is set.
 */
package com.privenex.common.dialog;

public abstract class DialogEventAdapter implements DialogEventListener {
	final PhBaseDialog dialog;
	protected DialogEventAdapter(final PhBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow() {}

	@Override
	public void onEvent(final Object... params) {}

	@Override
	public void onHide() {}

	@Override
	public void onCancel() {
		if(dialog.params != null)
			dialog.params.onAction();
	}
}
