/*
 * Keeps one on/off flag per MenuKind, both off at the start; enable and disable set the flag, and
 * isEnabled reads it. A null menu throws NullPointerException at the switch.
 */
package com.privenex.document.toggle;

public final class MenuToggleStore implements MenuToggle
{
	boolean inlineOn = false;
	boolean tableMenuOn = false;
	
	@Override
	public final void enable(MenuKind menu) 
	{
		switch(menu)
		{
		case inline:
			inlineOn = true;
			break;
		case tocuhTableMenu:
			tableMenuOn = true;
			break;
		default:
			break;
		}
	}

	@Override
	public final void disable(MenuKind menu) 
	{
		switch(menu)
		{
		case inline:
			inlineOn = false;
			break;
		case tocuhTableMenu:
			tableMenuOn = false;
			break;
		default:
			break;
		}
	}

	@Override
	public final boolean isEnabled(MenuKind menu) 
	{
		// Stays false for any kind not matched below.
		boolean flag = false;
		
		switch(menu)
		{
		case inline:
			flag = inlineOn;
			break;
		case tocuhTableMenu:
			flag = tableMenuOn;
			break;
		default:
			break;
		}
		
		return flag;
	}
}
