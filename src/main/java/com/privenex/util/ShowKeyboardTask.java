/*
 * Runnable that DocumentDialog posts for its delayed show; running it calls showKeyboard.
 */
package com.privenex.util;

final class ShowKeyboardTask implements Runnable {
	final DocumentDialog keyboardHelper;

	ShowKeyboardTask(DocumentDialog keyboardHelper) {
		this.keyboardHelper = keyboardHelper;
	}

	@Override
	public final void run() {
		keyboardHelper.showKeyboard();
	}
}
