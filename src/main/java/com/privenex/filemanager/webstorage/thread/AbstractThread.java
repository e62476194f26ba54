/*
 * Base class for the web-storage worker threads: a caller configures a subclass through the
 * setters and setCallbacks, then starts it, and run() reads those plain fields on the new thread.
 * Writes made before start() are visible to run() under the Java thread-start rule, so
 * configuration has to finish before starting. Subclasses report their outcome by posting
 * onSuccess, onFailure or onCancel to handler and then calling markFinished. cancel() sets a flag
 * that subclasses read after a failed result to choose between the cancel and failure callbacks.
 */
package com.privenex.filemanager.webstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.FmFileItem;

import java.util.ArrayList;

public abstract class AbstractThread extends Thread { 	
    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------
	protected int operationType = -1;
	protected String targetPath = null;
    protected String destinationPath = null;
	protected String remotePath = null;
	protected String remoteId = null;
	/**
	 * Volatile because cancel() is called from a different thread than the one running run().
	 */
	private volatile boolean cancelRequested = false;
    protected Handler handler = null;
    protected Runnable onSuccess = null;
    protected Runnable onFailure = null;
    protected Runnable onCancel = null;
    protected Context context = null;
    protected ArrayList fileItems = null;
    protected String localDir = null; 
    protected FmFileItem fileItem = null;
	private boolean finished = false;
	
	public String threadName = null;
	
    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------
	public AbstractThread(String name) {
        super(name);
	}
	
    // ------------------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------------------
	public final void cancel() {
	    this.cancelRequested = true; 
	}

	/**
	 * Callbacks are posted to this handler, so they run on the handler's thread rather than the
	 * worker thread; a non-null callback needs a non-null handler, since run() posts to it
	 * directly.
	 */
	public final void setCallbacks(final Handler handler, final Runnable onSuccess,
								   final Runnable onFailure, final Runnable onCancel,
								   final Context context) {
        this.handler = handler;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onCancel = onCancel;
        this.context = context;
    }
	
	public final void setFileItem(final FmFileItem fileItem) {
	    this.fileItem = fileItem;
	}

	public final void setDestinationPath(final String destinationPath) {
	    this.destinationPath = destinationPath;
	}
		
	public final void setFileItems(final ArrayList fileItems) {
	    this.fileItems = fileItems;
	}
		
	public final void setLocalDir(final String localDir) {
	    this.localDir = localDir;
	}
	
	public final boolean isCancelled() { return cancelRequested; }

	/**
	 * Each subclass here calls this as the last step of run(), on success, failure and cancel
	 * alike.
	 */
	protected final void markFinished() { this.finished = true; }

	public final boolean isFinished() { return finished; }
}
