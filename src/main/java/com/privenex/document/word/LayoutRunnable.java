/*
 * Posted task that shows the memo panel with the result for the editor's refNoteIndex and the
 * given mode. When the editor cannot edit text, the panel is marked shown and the keyboard is
 * shown after a delay for the text content panel.
 */
package com.privenex.document.word;

import com.privenex.office.input.InputMethodHelper;

final class LayoutRunnable
    implements Runnable
{
    public void run()
    {
        editor.memoPanelController.showPanel();
        editor.memoPanelController.showResult(editor.refNoteIndex, mode);
        editor.memoPanelController.setShown(!editor.canEditText());
        if(!editor.canEditText())
            InputMethodHelper.showSoftInputDelayed(editor.textContentPanel, editor.getBaseView());
    }
    
    final WordEditorFragment editor;
    private final int mode;
    
    LayoutRunnable(WordEditorFragment fragment, int i)
    {
        editor = fragment;
        mode = i;
    }
}
