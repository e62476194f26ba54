/*
 * Find-and-replace bar for the word editor. It fills itself with the default items, uses a
 * one-second post delay, and maps a popup choice to toggleItem, or to setPopupSize when a value
 * comes with it.
 */
package com.privenex.document.word;

import com.privenex.document.extension.actionbar.FindReplaceBar;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public class WordEditorActionBar extends FindReplaceBar {
    
    @Override
    protected final long getPostDelay() {
        return 1000L;
    }
    
    public WordEditorActionBar(EvBaseViewerFragment fragment) {
        super(fragment);
    }

    @Override
    protected final void onPopupItemSelected(int id) {
        toggleItem(id);
    }

    @Override
    protected final void onPopupItemSelected(int id, int value) {
        setPopupSize(id, value);
    }

    @Override
    protected final void populateItems() {
        createDefaultItems();
    }
}
