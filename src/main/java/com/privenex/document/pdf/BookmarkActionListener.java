/*
 * Callbacks for bookmark list clicks, expand toggles, drag ends, moves, removals and deletions, by
 * position.
 */
package com.privenex.document.pdf;

import android.view.View;

public interface BookmarkActionListener {
    void onDragFinished(View view);
    void onItemClicked(int i);
    void onItemDeleted(int i);
    void onItemMoved(int i, int i2, boolean z);
    void onItemRemoved(int i);
    void onItemToggled(int i);
}
