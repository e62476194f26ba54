/*
 * Completion callback that finishes the TextActivity given at construction when onDone is called.
 */
package com.privenex.document.text.fragment;

final class ActivityFinisher implements CompletionCallback {
    final TextActivity activity;
    
    ActivityFinisher(TextActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDone() {
        this.activity.finish();
    }
}
