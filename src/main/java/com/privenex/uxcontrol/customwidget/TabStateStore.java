/*
 * Keeps a tab index so MemorableTabHost can restore it on reattach.
 */
package com.privenex.uxcontrol.customwidget;

public interface TabStateStore
{
	void saveTab(int tab);
	int	getSavedTab();
}
