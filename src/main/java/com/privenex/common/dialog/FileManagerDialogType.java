/*
 * Dialog spec for the file manager; its single constant maps cloud errors to
 * PhOneBtnFileManagerDialog.
 */
package com.privenex.common.dialog;

public enum FileManagerDialogType implements DialogSpec {
	CLOUD_ERROR(PhOneBtnFileManagerDialog.class);

	private Class dialogClass;

	private FileManagerDialogType(Class cls) {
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
