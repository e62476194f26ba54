/*
 * Posted task that shows the soft keyboard for the editor's base view, and skips this while that
 * view is still null.
 */
package com.privenex.document.word;

import com.privenex.office.input.InputMethodHelper;

final class DocViewRefreshRunnable
    implements Runnable
{
    public void run()
    {
        if(editor.baseView != null)
            InputMethodHelper.showSoftInput(editor.baseView);
    }
    
    final WordEditorFragment editor;
    
    DocViewRefreshRunnable(WordEditorFragment editor)
    {
        this.editor = editor;
    }
}
