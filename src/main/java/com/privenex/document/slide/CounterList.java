/*
 * Keeps one ClickCounter per distinct id, in first-seen order, and reads ids and counts back by
 * list position.
 */
package com.privenex.document.slide;

import java.util.ArrayList;

public final class CounterList
{
	final Object owner;
	private ArrayList<ClickCounter> counters;

	public CounterList(Object owner)
	{
		this.owner = owner;
		this.counters = new ArrayList<ClickCounter>();
	}

	/**
	 * Linear search by id: a repeated id increments its existing counter, a new id appends a
	 * counter that setId starts at 1; e.g. add(4), add(4) leaves one entry with count 2.
	 */
	public final void add(int id)
	{
		for (int i = 0; i < this.counters.size(); i++)
		{
			ClickCounter counter = (ClickCounter) this.counters.get(i);
			if (counter.getId() == id)
			{
				((ClickCounter) this.counters.get(i)).increment();
				return;
			}
		}

		ClickCounter c = new ClickCounter(this);
		c.setId(id);
		this.counters.add(c);
	}

	public final int getId(int index) {
		int id = 0;
		// An index at or past the size gives 0, so a missing entry cannot be told apart from an id
		// of 0.
		if ((this.counters != null) && (this.counters.size() > index)) {
			id = ((ClickCounter) this.counters.get(index)).getId();
		}
		return id;
	}

	public final int getCount(int index) {
		int count = 0;
		if ((this.counters != null) && (this.counters.size() > index)) {
			count = ((ClickCounter) this.counters.get(index)).getCount();
		}
		return count;
	}
}
