/*
 * Runnable that starts a new SaveThread for the fragment, with 0 as its second argument.
 */
package com.privenex.document.text.fragment;

final class TextTaskStarter implements Runnable {
    final TextEditorFragment fragment;

    TextTaskStarter(TextEditorFragment e) {
        this.fragment = e;
    }
    
    @Override
    public final void run() {
        new SaveThread(this.fragment, 0).start();
    }
}
