/*
 * Carries a sheet's name and four integer flags, starting as an empty name and zeros.
 */
package com.privenex.engine.api.sheet;

public final class SheetInfo {

	final SheetApi owner;
	public String sheetName;
	public int protectSheet;
	public int frozen;
	public int pageBreak;
	public int arabic;

	public SheetInfo(final SheetApi sheetApi) {
		this.owner = sheetApi;
		this.sheetName = new String();
	}
}
