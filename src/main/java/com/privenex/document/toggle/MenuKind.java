/*
 * The two menu kinds that MenuToggleStore switches on and off.
 */
package com.privenex.document.toggle;

public enum MenuKind
{
	inline,
	tocuhTableMenu;
}
