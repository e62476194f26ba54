/*
 * Screen event for the NOC selection screen, defaulting to showAll true and allowNoc false.
 */
package com.solmetro.gd.utils;

public final class NocSelectionEvent extends ScreenBaseEvent {
	public boolean allowNoc = false;
	public boolean showAll = true;
	
	public NocSelectionEvent() {
		super(ScreenId.UI_SCREEN_NOC_SELECTION);
	}
	
	
}
