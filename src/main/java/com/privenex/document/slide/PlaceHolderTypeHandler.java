/*
 * Turns a posted message into a request to the engine to insert a placeholder. The message code
 * becomes the placeholder type, and the box has a fixed size placed relative to the content view.
 */
package com.privenex.document.slide;

import android.os.Handler;
import android.os.Message;

/**
 * Placeholder type selection handler for slide layout editing
 *
 */
final class PlaceHolderTypeHandler extends Handler {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new handler
     *
     * @param fragment the parent fragment
     */
    PlaceHolderTypeHandler(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes 0 to 4 are passed through unchanged as the type, and any other code does nothing.
        // Each branch asks for a 200 by 200 box at x = width/2 - 100 and y = height/2 - 200. On a
        // 1000 by 800 content view it starts at (400, 200), so it is centred horizontally and its
        // bottom edge sits on the vertical centre.
        if (msg.what == 0) {
            fragment.evInterface.ISetInsertPlaceHolderType(0,
                    (fragment.contentView.getWidth() / 2 - 100),
                    (fragment.contentView.getHeight() / 2 - 200), 200, 200);

        } else if (msg.what == 1) {
            fragment.evInterface.ISetInsertPlaceHolderType(1,
                    (fragment.contentView.getWidth() / 2 - 100),
                    (fragment.contentView.getHeight() / 2 - 200), 200, 200);

        } else if (msg.what == 2) {
            fragment.evInterface.ISetInsertPlaceHolderType(2,
                    (fragment.contentView.getWidth() / 2 - 100),
                    (fragment.contentView.getHeight() / 2 - 200), 200, 200);

        } else if (msg.what == 3) {
            fragment.evInterface.ISetInsertPlaceHolderType(3,
                    (fragment.contentView.getWidth() / 2 - 100),
                    (fragment.contentView.getHeight() / 2 - 200), 200, 200);

        } else if (msg.what == 4) {
            fragment.evInterface.ISetInsertPlaceHolderType(4,
                    (fragment.contentView.getWidth() / 2 - 100),
                    (fragment.contentView.getHeight() / 2 - 200), 200, 200);
        }
    }
}
