/*
 * Worker task that marks a macro bind as in progress, waits ten seconds, then sends message 1 to
 * the macro's handler, which dismisses the dialog and finishes the activity, and finally clears
 * the flag. An interrupted sleep only logs a trace and continues.
 */
package com.privenex;

import com.privenex.base.DebugLog;

final class BindTimeoutTask implements Runnable
{
	final OfficeEventMacro macro;
	
	BindTimeoutTask(OfficeEventMacro officeeventmacro)
	{
		super();
		macro = officeeventmacro;
	}
	
    @Override
    public final void run()
    {
        OfficeEventMacro.bindingInProgress = true;
        try
        {
            Thread.sleep(10000L);
        }
        catch(InterruptedException interruptedexception)
        {
            Throwable throwable = new Throwable();
            throwable.getStackTrace();
            DebugLog.logTrace();
        }
        macro.handler.sendEmptyMessage(1);
        OfficeEventMacro.bindingInProgress = false;
    }
}
