/*
 * Timed screen event carrying a title, a subtitle and UiElement content for a screen, with the
 * timeout passed through to TimedScreenEvent.
 */
package com.solmetro.gd.utils;

import com.solmetro.gd.ui.UiElement;

public final class ScreenDataEvent extends TimedScreenEvent {
	public String title;
	public String subtitle;
	public UiElement content;

	public ScreenDataEvent(ScreenId screen, String title, String subtitle, UiElement content, long timeout) {
		super(screen, timeout);

		this.title = title;
		this.subtitle = subtitle;
		this.content = content;
	}
}
