/*
 * Holds a suffix counter starting at 1 for a SheetTabDragger.
 */
package com.privenex.document.sheet.functions.tabs;

final class NameCounter {
	final SheetTabDragger owner;
	
	int nextSuffix;

	public NameCounter(SheetTabDragger owner) {
		this.owner = owner;
		nextSuffix = 1;
	}
}
