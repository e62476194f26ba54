/*
 * Dialog spec whose single constant maps the default dialog to PhOneBtnBaseDialog.
 */
package com.privenex.common.dialog;

public enum BasicDialogType implements DialogSpec {

	DEFAULT(PhOneBtnBaseDialog.class);

	private Class dialogClass;

	private BasicDialogType(Class cls) {
		dialogClass = cls;
	}

	@Override
	public Class getDialogClass() {
		return dialogClass;
	}

	@Override
	public String getDialogName() {
		return toString();
	}
}
