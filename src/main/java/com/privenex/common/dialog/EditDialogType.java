/*
 * Maps each edit-mode dialog kind to the dialog class that implements it, through the DialogSpec
 * methods. Several constants share one class; PhOneBtnEditDialog, for example, serves search and
 * replace results, edit protection and several sheet errors. The constant, not the class,
 * therefore tells the cases apart.
 */
package com.privenex.common.dialog;

public enum EditDialogType implements DialogSpec {
	SAVE_BROADCAST(PhThreeBtnEditDialog.class),
	SLIDE_TRANSITION_TIME(SlideTransitionTimeSettingDialog.class),
	SEARCH_RESULT(PhOneBtnEditDialog.class),
	REPLACE_RESULT(PhOneBtnEditDialog.class),
	SHEET_MERGE(PhTwoBtnEditDialog.class),
	SHEET_DELETE(PhTwoBtnEditDialog.class),
	EDIT_PROTECT(PhOneBtnEditDialog.class),
	INSERT_IMAGE(PhInsertImageDialog.class),
	CELL_EVENT(PhCellDialog.class),
	MODIFY_SHEET_TAP(PhOneBtnEditDialog.class),
	SHEET_INSERT_CELL_ERR(PhOneBtnEditDialog.class),
	SHEET_INSERT_STOCK_ERR(PhOneBtnEditDialog.class),
	SHEET_RESIZE_TABLE_ERR(PhOneBtnEditDialog.class), 
	SHEET_DELETE_ROW_ERR(PhOneBtnEditDialog.class),
	SHEET_DATAVALIDATION_ERROR(PhTwoBtnEditDialog.class);

	private Class dialogClass;

	private EditDialogType(Class cls) {
		dialogClass = cls;
	}

	@Override
	public Class getDialogClass() {
		return dialogClass;
	}

	@Override
	public String getDialogName() {
		// An enum's toString returns the constant's name, so CELL_EVENT yields "CELL_EVENT".
		return toString();
	}
}
