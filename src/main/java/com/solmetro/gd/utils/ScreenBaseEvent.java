/*
 * Base screen event with message type 1041. It stores the screen and its numeric code and starts
 * neither dismissed nor interactive.
 */
package com.solmetro.gd.utils;

public class ScreenBaseEvent extends UiMessage {
	public ScreenId screen;
	public int screenCode;
	public boolean dismissed;
	public boolean interactive;

	public ScreenBaseEvent(ScreenId screen) {
		this.messageType = 1041;
        this.screen = screen;
        // The screen must not be null, or the getCode call throws a NullPointerException.
        this.screenCode = screen.getCode();
        this.dismissed = false;
        this.interactive = false;
    }

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + ":" + screen;
	}
}
