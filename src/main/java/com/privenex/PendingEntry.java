package com.privenex;

/**
 * Stores a target and two ints. Only target and secondValue have getters.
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
	
	public final int getSecondValue() {
		return secondValue;
	}
	
	public final Object getTarget() {
		return target;
	}
}
