package com.privenex.filemanager.localstorage.thread;

import android.content.Context;
import android.os.Handler;

/**
* abstract thread.
*/
public abstract class LocalAbstractThread extends Thread
{
    public String name                          = null ;                /**< thread name */
    private boolean cancelled                   = false ;               /**< user cancelled thread run function */
    private boolean finished                    = false ;               /**< when thread process finished */
    protected Handler handler                   = null ;                /**< receives the thread's result messages */
    protected Runnable preRunnable              = null ;
    protected Runnable postRunnable             = null ;
    protected Runnable errorRunnable            = null ;
    protected Context context                   = null ;

    public LocalAbstractThread(String name)
    {
        // The given name becomes the Java thread name.
        super(name) ;
    }

    /**
     * marks the thread as cancelled.
     */
    public final void cancel()
    {
        // Only sets the flag; the running thread is not interrupted here.
        cancelled = true ;
    }

    /**
     * marks the thread's work as finished.
     */
    protected final void markFinished()
    {
        // Only subclasses can set this, and nothing shown ever clears it once set.
        finished = true ;
    }
}
