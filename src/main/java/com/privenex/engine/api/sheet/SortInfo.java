/*
 * Holds sort settings; keyArray stays null until it is filled, and the other fields keep their
 * defaults.
 */
package com.privenex.engine.api.sheet;

public final class SortInfo {

	final SheetApi owner;
	public boolean keyInfo;
	public int handle;
	public boolean caseSensitive;
	public boolean columnSort;
	public int[] keyArray;
	public int keyCount;

	public SortInfo(final SheetApi sheetApi) {
		this.owner = sheetApi;
	}
}
