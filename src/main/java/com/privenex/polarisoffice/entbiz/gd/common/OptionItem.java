/*
 * One row of the spell-check options list. It holds a key string naming the option, a string
 * resource id for its title, and mutable checked and enabled flags that the adapter and click
 * listener read and change.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

final class OptionItem {
	

	boolean enabled;
	String key;
	int titleResId;
	boolean checked;
	
	public OptionItem(SpellCheckOptionsDialog que, String key, int resId, boolean checked)
	{
		
		this.enabled = true;
		this.key = key;	
		this.titleResId = resId;
		this.checked = checked;
	}
	
	public OptionItem(SpellCheckOptionsDialog dialog, String key, int titleResId,
			boolean checked, boolean enabled) {
		
		this.enabled = true;
		this.key = key;	
		this.titleResId = titleResId;
		this.checked = checked;
		this.enabled = enabled;
	}
}
