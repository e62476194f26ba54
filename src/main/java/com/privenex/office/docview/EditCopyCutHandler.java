package com.privenex.office.docview;

/**
 * Holds the listener for copy/cut events.
 */
public final class EditCopyCutHandler {
    private EditActionListener listener;

    /**
     * Does nothing when no listener is set.
     */
    final void dispatchEditCopy() {
        if( listener != null ) {
            EditActionListener current = listener;
        }
    }
}
