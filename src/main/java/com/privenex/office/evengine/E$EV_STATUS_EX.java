package com.privenex.office.evengine;

/**
 * This mask is separate from EV_STATUS. Bit 0x1 here means select-all, not redo, so the two words
 * must not be mixed.
 */
public interface E$EV_STATUS_EX 
{
	public static final int EV_EDITOR_EX_SELECTALL		= 0x00000001;
}
