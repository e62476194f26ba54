/*
 * Holds one format list entry: its label and its format type number.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

final class FormatItem {
	public String text;
	public int formatType;

	final SheetFormatListPanel panel;

	FormatItem(SheetFormatListPanel mPanel) {
		panel = mPanel;
	}
}
