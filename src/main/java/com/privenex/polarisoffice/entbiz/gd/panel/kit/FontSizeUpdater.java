/*
 * Stores a new font size on the button and reflects it in the button's preset list and size wheel,
 * all inside a block synchronized on the button's defaultSize field. The preset list is cleared
 * first, so a size that is not one of the presets ends with nothing selected, while the wheel
 * always receives the size.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

final class FontSizeUpdater implements Runnable {
	final FontSizeButton button;
	private final int size;

	FontSizeUpdater(FontSizeButton button, int size) {
		this.button = button;
		this.size = size;
	}

	@Override
	public final void run() {
		synchronized (button.defaultSize) {
			button.defaultSize = size;

			// Clearing first means a size that matches no case below, such as 11, leaves no preset
			// highlighted.
			button.textButton.clearSelection();

			// Panel type 3 offers a larger preset list (12 to 44) than the other panels (9 to 20),
			// so the same size can map to different positions, for example 12 selects index 0 here
			// but index 2 below.
			if (button.panelType == 3) {
				switch (button.defaultSize) {
					case 12: button.textButton.setSelection(0); break;
					case 14: button.textButton.setSelection(1); break;
					case 20: button.textButton.setSelection(2); break;
					case 24: button.textButton.setSelection(3); break;
					case 32: button.textButton.setSelection(4); break;
					case 44: button.textButton.setSelection(5); break;
					default: break;
				}
			} else {
				switch (button.defaultSize) {
					case 9: button.textButton.setSelection(0); break;
					case 10: button.textButton.setSelection(1); break;
					case 12: button.textButton.setSelection(2); break;
					case 14: button.textButton.setSelection(3); break;
					case 16: button.textButton.setSelection(4); break;
					case 20: button.textButton.setSelection(5); break;
					default: break;
				}
			}

			button.sizeWheel.setIntValue(button.defaultSize, true);
		}
	}
}
