/*
 * Holds the title, subtitle, colour scheme and colour string that ThemeManager exposes to the
 * screens.
 */
package com.privenex.sdk;

final public class ThemeConfig{

	public String title;
	public String subtitle;
	
	public ColorScheme colorScheme;
	public String color;
 }
