package com.privenex.document.function;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the looper it was created with. Only what == 1 hides the edit panel, and only if
 * one is set.
 */
final class FunctionHandler extends Handler
{
    final DocumentEditFunction editFunction;

    FunctionHandler(DocumentEditFunction docfunction1)
    {
    	editFunction = docfunction1;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            if(editFunction.panelController != null)
                editFunction.panelController.hide();
            break;

        default:
            break;
        }
    }
}
