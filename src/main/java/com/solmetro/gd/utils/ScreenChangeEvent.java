/*
 * UI message of type 1043 announcing a screen change. It caches screen.getCode(), so the screen
 * must not be null.
 */
package com.solmetro.gd.utils;

public class ScreenChangeEvent extends UiMessage {
	public ScreenId screen;
	public int screenCode;

	public ScreenChangeEvent(ScreenId screen) {
		this.messageType = 1043;
		this.screen = screen;
		this.screenCode = screen.getCode();
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + ":" + screen;
	}
}
