package com.privenex;

/**
 * Stores a target and two ints: the code handed back to the target, and the intent command.
 */
public final class PendingEntry
{
	final PolarisApplication app;
	private Object target;
	private int firstValue;
	private int secondValue;
	
	public PendingEntry(PolarisApplication polarisapplication, Object obj, int i, int j)
	{
		super();
		app = polarisapplication;
		target = obj;
		firstValue = i;
		secondValue = j;
	}
	
	/**
	 * The code handed back to the target: the engine handle, or 123456789 for the text editor.
	 */
	public final int getCode() {
		return firstValue;
	}

	public final int getSecondValue() {
		return secondValue;
	}
	
	public final Object getTarget() {
		return target;
	}
}
