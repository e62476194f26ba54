/*
 * UI message asking to show a dialog of a given type over a given screen. Each new event starts
 * with visible set to true.
 */
package com.solmetro.gd.utils;

public final class DialogEvent extends UiMessage {	
	
	public enum DialogType {
			UI_DIALOG_NONE,
			UI_DIALOG_DEVICE_WIPE_OR_RESET;
	}
	
	public ScreenId screen;
	public DialogType dialogType;
	public boolean visible;
	
	public DialogEvent(ScreenId screen, DialogType dialogType) {
		// The type 1045 lets receivers tell dialog messages apart from the other UiMessage kinds.
		this.messageType = 1045;
			this.dialogType = dialogType;
			this.screen = screen;
			this.visible = true;
    }

	@Override
	public final String toString() {
		return this.getClass().getSimpleName() + ":" + this.screen +
			":" + this.dialogType;
	}
}
