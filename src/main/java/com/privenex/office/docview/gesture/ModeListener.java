package com.privenex.office.docview.gesture;

/**
 * Mode switching and lifecycle contract for a gesture source whose behaviour depends on an int
 * mode.
 */
public interface ModeListener extends GestureSource {
	void setMode(int mode);
	boolean isVisible();
	boolean isActive();
	boolean isEnabled();
	void start();
	void stop();
	void reset();

	/** Selection type of the selected object, 0 while nothing is selected. */
	int getEditMode();
	boolean isObjectSelected();
	boolean isMultiSelectMode();
	void endMultiSelectMode();
	/** Whether Ctrl+Shift+V may turn format copy-paste on. */
	boolean canFormCopyPaste();
	void onFormCopyPasteOff();
}
