/*
 * Primary popup actions for the first two items, where returning true dismisses the popup, plus a
 * dismissal notice.
 */
package com.privenex.document.word.popup;

public interface PopupCallback {
	public boolean onFirstAction();
	public boolean onSecondAction();
	public void onDismissed();
}
