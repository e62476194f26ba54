/*
 * Dispatches drag-and-drop messages for the bookmark list view. A long-press message calls the
 * list's static long-press handler, and a drop message calls startDrag. Other messages are
 * ignored.
 */
package com.privenex.document.pdf;

import android.os.Handler;
import android.os.Message;

final class DragNDropHandler extends Handler {
    final PdfBookmarkDragNDropListView listView;

    DragNDropHandler(PdfBookmarkDragNDropListView listView) {
        this.listView = listView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == PdfBookmarkDragNDropListView.longPressMsg) {
            PdfBookmarkDragNDropListView.handleLongPress(this.listView);
        } else if (msg.what == PdfBookmarkDragNDropListView.dropMsg) {
            this.listView.startDrag();
        }
    }
}
