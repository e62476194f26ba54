/*
 * Editor action bar that supplies the concrete parts its HwpEditorActionBar base asks for: a
 * TextActionBar as the controller and a ToolbarItemView for each popup.
 */
package com.privenex.document.hwp;

import android.view.View;

import com.privenex.document.custom.actionbar.TextActionBar;
import com.privenex.document.custom.actionbar.ToolbarItemView;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.extension.actionbar.EditActionBarManager;

public final class HwpActionBarFactory extends HwpEditorActionBar
{
    public HwpActionBarFactory(HwpEditorFragment editorFragment, ActionItemListener listener)
    {
        super(editorFragment, listener);
    }

    @Override
    protected final EditActionBarManager createActionBarController(HwpEditorFragment editorFragment)
    {
        // The fragment fills both of the first two constructor arguments, and this action bar is
        // passed as the third.
        return new TextActionBar(editorFragment, editorFragment, this);
    }

    @Override
    protected final ActionPopupMenu createPopup(View view)
    {
        // fragment and popupClickListener are inherited from the base class; each popup is
        // anchored to the view it is given.
        return new ToolbarItemView(fragment, view, popupClickListener);
    }
}
