/*
 * Bit flags that SearchImpl ORs into searchFlags for sheet find and replace; each value except
 * IN_VALUES is a distinct single bit.
 */
package com.privenex.engine.api.search;

public enum SearchOption {
	IN_VALUES(0x00),
	IN_FORMULAS(0x01),
	MATCH_CASE(0x02),
	MATCH_CELLS(0x04),
	BACKWARD(0x08),
	REPLACE_ALL(0x10),
	REPLACE_ONE(0x20),
	START_FIRST(0x40),
	FIND_COL(0x80),
	WHOLE_FIND(0x100),
	MEMO(0x200),
	FIND_ROW(0x400),
	FULL_WITDH(0x800);
	
	private final int value;
	
	private SearchOption(final int value) {
		this.value = value;
	}
	
	protected final int getValue() {
		return this.value;
	}
}
