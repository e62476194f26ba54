/*
 * Groups a header item with a linked list of items. Collapsing deselects the header and every item
 * and marks the section collapsed; expanding selects them all and marks it expanded.
 */
package com.privenex.filemanager.formtype;

import java.util.LinkedList;
import java.util.List;

public final class ItemSection {
	private SelectableFileItem header;
	/**
	 * A new section starts expanded, but the selected flags of its header and items stay untouched
	 * until collapse or expand runs.
	 */
	private boolean expanded = true;
	private List<SelectableFileItem> items = new LinkedList<>();
	
	public ItemSection(SelectableFileItem header) {
		this.header = header;
	}
	
	public final void clear() {
		items.clear();
	}
	
	public final void add(SelectableFileItem entry) {
		items.add(entry);
	}

	/**
	 * Returns the section's own list rather than a copy, so changes made through it change the
	 * section.
	 */
	public final List getItems() {
		return items;
	} 
	
	public final int size() {
		return items.size();
	}

	public final SelectableFileItem getHeader() {
		return header;
	}
	
	public final boolean isExpanded() {
		return expanded;
	}
	
	public final void collapse() {
		for (SelectableFileItem item : items) {
			item.selected = false;
		}
		header.selected = false;
		expanded = false;
	}
	
	public final void expand() {
		for (SelectableFileItem item : items) {
			item.selected = true;
		}
		header.selected = true;
		expanded = true;
	}
}
