/*
 * Tree node with an expanded flag. Collapsing clears the flag on this node and on every descendant
 * recursively, while expanding sets it only on this node. toggle switches between the two.
 */
package com.privenex.uxcontrol.customwidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TreeNode {

	private List children = new ArrayList();
	private boolean expanded;
	private int depth;
	
	
	private void collapse() {
		
		Iterator iter = children.iterator();
		
		while (iter.hasNext()) {
			((TreeNode) iter.next()).collapse();
		}
		
		expanded = false;
	}
	
	public final int getDepth() {
		return depth;
	}
	
	public final int getChildCount() {
		return children.size();
	}
	
	public final boolean isExpanded() {
		return expanded;
	}
	
	public final void toggle() {
		
		if (expanded == true) {
			collapse();
		}
		else {
			expanded = true;
		}
	}
}
