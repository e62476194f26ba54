/*
 * Runnable that gives the sheet input view focus if it lacks it, then hides the soft keyboard.
 * Focus is kept on the input view without the keypad showing.
 */
package com.privenex.document.sheet;

import com.privenex.util.DocumentDialog;

final class SecSheetEditRefocusRunnable implements Runnable {
    final SecSheetEditFragment fragment;

    SecSheetEditRefocusRunnable(SecSheetEditFragment editFragment) {
        fragment = editFragment;
    }

    @Override
    public final void run() {
        if (!fragment.inputView.isFocused()) {
            fragment.inputView.requestFocus();
        }
        DocumentDialog.hideKeyboard(fragment.getActivity());
    }
}
