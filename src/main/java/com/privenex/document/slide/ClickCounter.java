/*
 * Pairs an id with a hit count; setId also counts one hit, so a new counter whose id is set once
 * reports a count of 1.
 */
package com.privenex.document.slide;

final class ClickCounter
{
	final CounterList owner;
	private int id;
	private int count;

	ClickCounter(CounterList counter)
	{
		this.owner = counter;
		this.id = 0;
		this.count = 0;
	}

	public final int getId()
	{
		return this.id;
	}

	public final void setId(int id)
	{
		this.id = id;
		increment();
	}

	public final void increment()
	{
		this.count += 1;
	}

	public final int getCount()
	{
		return this.count;
	}
}
