/*
 * A plain row record for a list, holding its position, nesting level, label, hint, selection
 * state, flags and row type.
 */
package com.privenex.base.file;

public final class ListItem
{
	public int index;
	public int level;
	public String label;
	public String hint;
	public boolean selected;
	public int flags;
	/** The kind of row: -1 for a title-only row. */
	public int type;

	/**
	 * New rows start selected, with flags 1 and an empty hint. type is left at 0 until it is set.
	 */
	public ListItem(int index, int level, String label)
	{
		this.index = index;
		this.level = level;
		this.label = label;
		this.hint = "";
		this.selected = true;
		this.flags = 1;
	}
}
