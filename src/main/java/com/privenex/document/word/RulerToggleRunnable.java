/*
 * Posted task that sends action bar event 98 only when it was built with true and the editor
 * cannot edit text at run time.
 */
package com.privenex.document.word;

final class RulerToggleRunnable
    implements Runnable
{
    public void run()
    {
        if(isOn && !editor.canEditText())
            editor.onActionBarEvent(98);
    }
    
    final WordEditorFragment editor;
    private final boolean isOn;
    
    RulerToggleRunnable(WordEditorFragment fragment, boolean flag)
    {
        editor = fragment;
        isOn = flag;
    }
}
