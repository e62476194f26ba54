/*
 * Keeps screen events in a Vector whose last element is the top. Each push, pop and removal sets a
 * changed flag that stays set until clearChanged resets it.
 */
package com.solmetro.gd.service.events;

import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenRequest;
import com.solmetro.gd.utils.UiMessage;

import java.util.Vector;

final class ViewStack
{
	private Vector views = new Vector();
	private boolean changed = false;

	public ScreenBaseEvent getView(int index)
	{
		return (ScreenBaseEvent) this.views.elementAt(index);
	}

	public void push(ScreenBaseEvent view)
	{
		this.views.addElement(view);
		this.changed = true;
	}

	public void pop()
	{
		// Throws ArrayIndexOutOfBoundsException on an empty stack; callers check isEmpty first.
		this.views.removeElementAt(-1 + this.views.size());
		this.changed = true;
	}

	public ScreenBaseEvent peek()
	{
		// Throws NoSuchElementException on an empty stack.
		return (ScreenBaseEvent) this.views.lastElement();
	}

	/**
	 * Compares only screen ids with the top entry; other message types return false, and an empty
	 * stack throws.
	 */
	public boolean matchesTop(UiMessage message)
	{
		if (message instanceof ScreenRequest)
		{
			ScreenRequest closeEvent = (ScreenRequest) message;

			return closeEvent.screen ==
					((ScreenBaseEvent) this.views.get(-1 + this.views.size())).screen;
		}
		else if (message instanceof ScreenBaseEvent)
		{
			ScreenBaseEvent screenEvent = (ScreenBaseEvent) message;
			return (screenEvent.screen == ((ScreenBaseEvent) this.views.get(this.views.size() - 1)).screen);
		}

		return false;
	}

	public void removeAt(int index)
	{
		this.views.removeElementAt(index);
		this.changed = true;
	}

	public boolean isEmpty()
	{
		return this.views.isEmpty();
	}

	public int size()
	{
		return this.views.size();
	}

	public boolean isChanged()
	{
		return this.changed;
	}

	public void clearChanged()
	{
		this.changed = false;
	}
}
