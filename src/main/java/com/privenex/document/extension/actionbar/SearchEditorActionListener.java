package com.privenex.document.extension.actionbar;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// Editor action listener for the find/replace search field.
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final FindReplaceBar owner;

    SearchEditorActionListener(FindReplaceBar findReplaceBar) {
        owner = findReplaceBar;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Whether the editor action was handled.
        boolean consumed = true;

        // Only search and next are handled. Any other action returns false so default IME handling
        // still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Dismiss the soft keyboard (nothing happens when it is not showing).
            owner.documentFragment.hideInputMethod();

            owner.restoreFocus();

            // Search now, or after a delay while the document is busy.
            if (!owner.documentFragment.isTotalLoadComplete() || owner.documentFragment.getSurfaceView2().getState() == 5) {
                // Adds 200 ms to the click path's delay; for example, a 300 ms post delay becomes
                // 500 ms.
                new Handler().postDelayed(new DelayedEditorHideRunnable(this), owner.getPostDelay() + 200);
            } else {
                owner.performSearch(false);
            }
        } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Next moves focus to the replace field instead of searching.
            owner.replaceEditText.requestFocus();
        } else {
            consumed = false;
        }

        return consumed;
    }
}
