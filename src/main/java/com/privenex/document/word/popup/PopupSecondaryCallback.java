/*
 * Actions for the third and fourth popup items; returning true dismisses the popup.
 */
package com.privenex.document.word.popup;

public interface PopupSecondaryCallback {

	public boolean onPrimaryAction();
	public boolean onSecondaryAction();
}
