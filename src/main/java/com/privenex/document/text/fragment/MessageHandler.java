/*
 * On message 0, copies the fragment's replaceText into the find input and places the cursor after
 * its last character; other what values do nothing.
 */
package com.privenex.document.text.fragment;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final TextEditorFragment fragment;

    MessageHandler(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            // For example, "abc" gives position 3.
            int position = this.fragment.replaceText.length();
            this.fragment.editBarController.findInput.setText(this.fragment.replaceText);
            this.fragment.editBarController.findInput.setSelection(position);
        }
    }
}
