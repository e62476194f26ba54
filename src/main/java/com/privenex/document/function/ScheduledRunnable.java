package com.privenex.document.function;

final class ScheduledRunnable implements Runnable
{

    final DocumentEditFunction editFunction;

    ScheduledRunnable(DocumentEditFunction docfunction1)
    {
    	editFunction = docfunction1;
    }

    @Override
    public final void run()
    {
        // pendingMode is read when run executes, not when this runnable was created.
        editFunction.showPanelFor(editFunction.pendingMode);
    }
}
