/*
 * Exposes the host's ThemeConfig to the screens as strings, a ColorScheme and a button background
 * drawable. The singleton captures Settings.themeConfig from SettingsHolder on first use and keeps
 * that reference. Every getter reads through it, so all of them need a non-null themeConfig.
 */
package com.privenex.sdk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

final public class ThemeManager {
	
	ThemeConfig config;
	private static ThemeManager instance = null;

	/**
	 * Public, so a new instance made here reads the current themeConfig, while getInstance keeps
	 * returning the first one.
	 */
	public ThemeManager()
	{
		config = SettingsHolder.getInstance().getSettings().themeConfig;
	}
	
	public static synchronized ThemeManager getInstance(){

		if (instance == null)
			instance = new ThemeManager();
		
		return instance;
	}
	
	public String getTitle() { return config.title; }
	public String getSubtitle() { return config.subtitle; }
	public ColorScheme getColorScheme() { return config.colorScheme; }

	public StateListDrawable createButtonBackground()
	{
		// config.color must be a string Color.parseColor accepts, such as "#RRGGBB". Pressed and
		// selected states get separate drawables of that colour, and every other state gets no
		// background.
		ColorDrawable pressedBg = new ColorDrawable(Color.parseColor(config.color));
		ColorDrawable selectedBg = new ColorDrawable(Color.parseColor(config.color));

		StateListDrawable bgStateListDrawable = new StateListDrawable();

		bgStateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedBg);
		bgStateListDrawable.addState(new int[] {android.R.attr.state_selected}, selectedBg);

		return bgStateListDrawable;
	}

	/** The colour names the editors use: the bar colour is the title's, the text colour the subtitle's. */
	public String getBackgroundColor() { return getTitle(); }
	public String getToolbarColor() { return getTitle(); }
	public String getTextColor() { return getSubtitle(); }
	public String getTitleTextColor() { return getSubtitle(); }

	public StateListDrawable getButtonBackground()
	{
		return createButtonBackground();
	}
}
