/*
 * Width and height in pixels returned by PopoverMenuCtrl.computePopupSize.
 */
package com.privenex.document.text.control;

final class PopupSize {
	final PopoverMenuCtrl owner;
	
	PopupSize(PopoverMenuCtrl owner) {
		this.owner = owner;
	}

	public int width;
	public int height;
}
