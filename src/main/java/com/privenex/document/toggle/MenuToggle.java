/*
 * Enables, disables and queries a menu by its MenuKind.
 */
package com.privenex.document.toggle;

public interface MenuToggle
{
	public void enable(MenuKind menu);
	public void disable(MenuKind menu);
	public boolean isEnabled(MenuKind menu);
}
