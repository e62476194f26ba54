package com.privenex.document.word;

import com.privenex.office.helper.InputMethodHelper;

final class DocViewRefreshRunnable
    implements Runnable
{
    public void run()
    {
        // baseView may be null by the time this posted task runs, so the keyboard is shown only
        // when it exists.
        if(editor.baseView != null)
            InputMethodHelper.showKeyboard(editor.baseView);
    }
    
    final WordEditorFragment editor;
    
    DocViewRefreshRunnable(WordEditorFragment editor)
    {
        this.editor = editor;
    }
}
