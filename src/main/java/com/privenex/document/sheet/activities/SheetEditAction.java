/*
 * Names five sheet edit operations: delete, insert, table insert, and deleting a row or a column.
 */
package com.privenex.document.sheet.activities;

public enum SheetEditAction {
	DELETE,
	INSERT,
	TABLE_INSERT,
	DELETE_ROW,
	DELETE_COL,
}
