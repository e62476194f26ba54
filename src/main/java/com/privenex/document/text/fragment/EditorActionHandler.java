/*
 * Maps the keyboard's action key in a find/replace text field to app behaviour.
 */
package com.privenex.document.text.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionHandler implements TextView.OnEditorActionListener {
    final TextEditorFragment fragment;

    EditorActionHandler(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Search starts a new FindTextThread each time.
            new FindTextThread(this.fragment, 0).start();
        } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Next jumps focus to the replace-with input.
            fragment.editBarController.replaceWithInput.requestFocus();
        } else {
            // Other actions stay unconsumed.
            return false;
        }
        return true;
    }
}
