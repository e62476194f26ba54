/*
 * Word action bar that supplies its concrete parts: popups are ToolbarItemView objects, and the
 * action bar controller is a TextActionBar.
 */
package com.privenex.document.word;

import android.view.View;

import com.privenex.document.custom.actionbar.TextActionBar;
import com.privenex.document.custom.actionbar.ToolbarItemView;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.extension.actionbar.EditActionBarManager;

public final class WordActionBarFactory extends WordActionBar
{
    public WordActionBarFactory(WordEditorFragment wordactivity, ActionItemListener actionbarlistener)
    {
      super(wordactivity, actionbarlistener);
    }

    @Override
    protected final ActionPopupMenu createPopup(View view)
    {
        // Each popup is built from the given view and this bar's popup click listener.
        return new ToolbarItemView(fragment, view, popupClickListener);
    }

    @Override
    protected final EditActionBarManager createActionBarController(WordEditorFragment uiviewerbase)
    {
        // The same fragment fills both of the first two constructor arguments, and this bar is
        // passed as the third.
        return new TextActionBar(uiviewerbase, uiviewerbase, this);
    }
}
