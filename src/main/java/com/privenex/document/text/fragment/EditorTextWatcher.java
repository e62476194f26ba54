/*
 * Forwards editor edits to the overlay view, split into a removal reported before the change and
 * an insertion reported after it. The fragment's fileChanged flag links the two callbacks, and
 * every finished edit refreshes the fragment's view.
 */
package com.privenex.document.text.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.privenex.base.DebugLog;
import com.privenex.porting.MdmVendorPolicy;

final class EditorTextWatcher implements TextWatcher {
    final TextEditorFragment fragment;

    EditorTextWatcher(final TextEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        this.fragment.refreshView();
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Only shrinking or same-size edits report here, as count removed and 0 added; replacing 3
        // characters with 2 gives handleTextChanged(s, start, 3, 0).
        if (!this.fragment.overlayView.isInputLocked() && this.fragment.overlayView.isTextWatcherEnabled() && count >= after) {
            this.fragment.fileChanged = true;
            this.fragment.overlayView.handleTextChanged(s, start, count, 0);
        }
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, int before, final int count) {
        if (this.fragment.fileChanged) {
            try {
                if (!this.fragment.overlayView.isInputLocked()) {
                    // The removal was already reported, so only the insertion is passed; the same
                    // edit then gives handleTextChanged(s, start, 0, 2).
                    before = 0;
                }
                this.fragment.overlayView.handleTextChanged(s, start, before, count);
            }
            catch (StringIndexOutOfBoundsException e) {
                new Throwable().getStackTrace();
                DebugLog.logError();
                return;
            }
            finally {
                // The flag is cleared in finally, so a failed update cannot leave the next edit
                // treated as split.
                this.fragment.fileChanged = false;
            }
        }
        else {
            // Growing edits, such as typing one character (before 0, count 1), arrive here whole.
            try {
                this.fragment.overlayView.handleTextChanged(s, start, before, count);
            }
            catch (StringIndexOutOfBoundsException ex) {
                new Throwable().getStackTrace();
                DebugLog.logError();
                return;
            }
        }
        if (MdmVendorPolicy.hasPolicyH()) {
            MdmVendorPolicy.loadPolicyH();
        }
    }
}
