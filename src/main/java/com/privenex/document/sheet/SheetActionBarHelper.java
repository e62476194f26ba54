/*
 * Sheet action bar that supplies concrete widgets. createToolbarView returns a TextActionBar built
 * from the fragment. createPopup returns a ToolbarItemView anchored to the given view and using
 * the inherited popupClickListener.
 */
package com.privenex.document.sheet;

import android.view.View;

import com.privenex.document.custom.actionbar.TextActionBar;
import com.privenex.document.custom.actionbar.ToolbarItemView;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.extension.actionbar.EditActionBarManager;
import com.privenex.document.sheet.activities.SheetEditorFragment;

public final class SheetActionBarHelper extends SheetActionBar {

    public SheetActionBarHelper(SheetEditorFragment fragment, ActionItemListener listener) {
        super(fragment, listener);
    }

    @Override
    protected final EditActionBarManager createToolbarView(SheetEditorFragment fragment) {
        // The same fragment fills the first two constructor arguments of TextActionBar.
        return new TextActionBar(fragment, fragment, this);
    }

    @Override
    protected final ActionPopupMenu createPopup(View anchor) {
        return new ToolbarItemView(fragment, anchor, popupClickListener);
    }
}
