/*
 * One-method callback: callers invoke onDone, and implementers put the follow-up work there.
 */
package com.privenex.document.text.fragment;

public interface CompletionCallback {
    void onDone();
}
