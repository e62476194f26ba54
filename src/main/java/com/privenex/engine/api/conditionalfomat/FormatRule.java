/*
 * Holds a rule's type, index, count, priority and stop-if-true flag; entries stays null until
 * assigned.
 */
package com.privenex.engine.api.conditionalfomat;

public final class FormatRule {
	public FormatRule(ConditionalFormat interfece) {
		this.interfece = interfece;
		entries = null;
	}
	
	final ConditionalFormat interfece;
	public int type;
	public float index;
	public int count;
	public int priority;
	public boolean stopIfTrue;
	public FormatEntry[] entries;
}
