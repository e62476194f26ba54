/*
 * A plain holder for one list row: text, secondary text, an integer value and an enabled flag.
 */
package com.privenex.uxcontrol.uiunit;

public final class ListItemData {

	public String text;
	public String subText;
	public int value;
	public boolean enabled;
 
	
}
