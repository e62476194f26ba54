/*
 * UI message of type 1042 requesting a given screen. Unlike screen events, it stores no numeric
 * screen code.
 */
package com.solmetro.gd.utils;

public class ScreenRequest extends UiMessage {
	public ScreenId screen;
	public ScreenRequest(ScreenId screen) {
		this.messageType = 1042;
        this.screen = screen;
    }
    
    @Override
    public String toString()
    {
    	return this.getClass().getSimpleName() + ":" + screen;
    }
}
