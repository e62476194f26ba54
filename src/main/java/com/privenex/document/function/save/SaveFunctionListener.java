package com.privenex.document.function.save;

import com.privenex.document.function.ExportFunction;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;

/**
 * Contract for save functions. execute() expects an Integer result code in args[0]. handleEvent()
 * routes engine events, handleDocumentEvent() takes command results, and requestRefresh() triggers
 * the close handler.
 */
public interface SaveFunctionListener
{
    /**
     * @param subFunc export function
     * @param args result code and additional data
     */
    void execute(ExportFunction subFunc, Object... args);

    /**
     * @param engineEvent event to proceed
     */
    void handleEvent(EngineEvent engineEvent);

    /**
     * @param command an engine command to proceed
     * @param extra additional extra data
     */
    void handleDocumentEvent(EngineCommand command, Object... extra);

    /** call handler manually */
    void requestRefresh();
}
