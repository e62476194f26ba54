/*
 * Posted task that, when run, sends CHANGE_SCREEN_FIRST with no arguments to the editor's action
 * bar listener.
 */
package com.privenex.document.word;

import com.privenex.document.extension.actionbar.ActionBarEvent;

final class ChangeScreenRunnable
    implements Runnable
{
    public void run()
    {
        editor.actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN_FIRST, new Object[0]);
    }
    
    final WordEditorFragment editor;
    
    ChangeScreenRunnable(WordEditorFragment editor)
    {
        this.editor = editor;
    }
}
