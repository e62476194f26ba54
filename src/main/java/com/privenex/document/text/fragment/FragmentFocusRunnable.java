/*
 * Runnable that, when run, asks the fragment's overlay view to take input focus.
 */
package com.privenex.document.text.fragment;

final class FragmentFocusRunnable implements Runnable
{
    final TextEditorFragment fragment;
    
    FragmentFocusRunnable(TextEditorFragment textEditorfragment) {
        super();
        this.fragment = textEditorfragment;
    }
    
    @Override
    public final void run() {
        this.fragment.overlayView.requestFocus();
    }
}
