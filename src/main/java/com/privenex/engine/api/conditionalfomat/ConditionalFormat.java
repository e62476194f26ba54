/*
 * Lazily creates one shared SheetCFBridge through getInstance and declares the abstract operations
 * it provides: a count, setting sorted rule entries, reading a rule and applying data to a cell
 * range.
 */
package com.privenex.engine.api.conditionalfomat;

import com.privenex.engine.api.DocumentTypeHelper;
import com.privenex.engine.api.sheet.CellRange;

public abstract class ConditionalFormat extends DocumentTypeHelper {
	
	private static volatile ConditionalFormat singletone;

	ConditionalFormat() {}

	public static ConditionalFormat getInstance() {
		if(singletone == null) {
			synchronized(ConditionalFormat.class) {
				if(singletone == null) {
					singletone = new SheetCFBridge();
				}
			}
		}
		return singletone;
	}
	
	abstract public int getCount();
	abstract public void setRules(FormatEntry[] rule_entries_sorted);
	abstract public FormatRule getRule();
	abstract public void apply(SheetCFData rule_entries, CellRange range);
	
}
