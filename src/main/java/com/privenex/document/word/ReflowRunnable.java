/*
 * Posted task that asks the editor's document function to run DOC_REFLOW, reaching the editor
 * through its message handler.
 */
package com.privenex.document.word;

import com.privenex.office.EngineCommand;

final class ReflowRunnable
    implements Runnable
{
    public void run()
    {
        handler.editor.docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);
    }
    
    final WordEditorMessageHandler handler;
    
    ReflowRunnable(WordEditorMessageHandler handler)
    {
        this.handler = handler;
    }
}
