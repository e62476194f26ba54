/*
 * Describes one popover row. Type, title, icon, code and the enabled flag are set only by the
 * constructors, while check state and extra can change later.
 */
package com.privenex.common;

public final class ListItem {

	private PopoverType type;
	private int code;
	private String title;
	private int iconRes;
	private int extra;
	private boolean enabled;
	private CheckState state;

	{
		// Runs before every constructor, so constructors without an enabled argument leave the
		// item enabled.
		enabled = true;
	}

	public ListItem(PopoverType type, int code, String title, int iconRes) 
	{
		this.type = type;
		this.title = title;
		this.iconRes = iconRes;
		this.code = code;
	}
	
	/**
	 * Code stays 0 with this constructor.
	 */
	public ListItem(PopoverType type, String title, int iconRes) 
	{
		this.type = type;
		this.title = title;
		this.iconRes = iconRes;
	}
	
	/**
	 * No icon is given here, so iconRes stays 0.
	 */
	public ListItem(PopoverType type, String title, int code, int extra, boolean enabled) 
	{
		this.type = type;
		this.title = title;
		this.code = code;
		this.extra = extra;
		this.enabled = enabled;
	}
	
	public ListItem(PopoverType type, int code, String title, int iconRes, boolean enabled) 
	{
		this.type = type;
		this.title = title;
		this.code = code;
		this.iconRes = iconRes;
		this.enabled = enabled;
	}
	
	public final int getIconRes() {
		return iconRes;
	}
	
	public final void setExtra(int extra) {
		this.extra = extra;
	}
	
	public final void setState(CheckState state) {
		this.state = state;
	}
	
	public final int getCode() {
		return this.code;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final PopoverType getType() {
		return type;
	}
	
	/**
	 * Null until setState is called, since no constructor sets it.
	 */
	public final CheckState getState() {
		return state;
	}
}
