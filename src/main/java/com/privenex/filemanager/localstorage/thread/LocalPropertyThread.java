/*
 * Counts the folders, files and total bytes under a list of selected items on a worker thread,
 * then reports the totals. The only way to create it is LocalPropertyThreadBuilder: its
 * constructor is private, and the package-visible overload is what build calls. run visits each
 * item. A directory item is walked recursively by countEntries, which adds to three counters
 * shared with run. A plain file item adds its stored size without touching the disk. When the walk
 * is done, run sets the OperationState phase, calls the listener and then sends the handler a
 * message, in that order.
 */
package com.privenex.filemanager.localstorage.thread;

import android.content.Context;
import android.os.Message;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.porting.SecureFileTree;

import java.util.ArrayList;

/**
* calculate folders and files count.
*/
public class LocalPropertyThread extends LocalAbstractThread
{
    /**
     * The three counters are shared by run and countEntries and add up across all items. Nothing
     * resets them, so each thread object yields one count.
     */
    private int directoryCount            =   0               ;
    private int fileCount                 =   0               ;
    /**
     * This is a long because it is the sum of every file length, which can pass the int range.
     */
    private long totalSize                =   0               ;
    /**
     * The builder's context is kept here. The inherited context field is left unset.
     */
    private final Context context2                            ;
    private final int rootType                                ;
    private final String rootPath                             ;
    /**
     * This is a raw list. run casts it to a list of FmFileItem, so every element must be one.
     */
    private final ArrayList items                             ;
    private final LocalPropertyThreadListener listener        ;

    /**
     * Copies the builder's values once, so later changes to the builder do not reach this thread.
     */
    private LocalPropertyThread(final LocalPropertyThreadBuilder builder)
    {
        super("PROPERTY") ;

        context2 = builder.context ;
        rootType = builder.rootType ;
        rootPath = builder.rootPath ;
        items = builder.items ;
        listener = builder.listener ;
        handler = builder.handler ;
        preRunnable = builder.preRunnable ;
        postRunnable = builder.postRunnable ;
        errorRunnable = builder.errorRunnable ;
    }

    /**
     * The byte parameter only tells this overload apart from the private constructor. The builder
     * passes (byte) 0.
     */
    LocalPropertyThread(final LocalPropertyThreadBuilder builder, final byte unused)
    {
        this(builder) ;
    }

    /**
     * Walks the tree depth-first. Each subdirectory adds one and is descended into, and each file
     * adds one plus its length. The directory passed in is not counted itself. For example, a
     * folder holding a.txt (10 bytes) and sub/ holding b.txt (5 bytes) adds 1 directory, 2 files
     * and 15 bytes.
     */
    private void countEntries(final SecureFileTree path)
    {
        final SecureFileTree[] files = path.listSecureFiles() ;
        for (final SecureFileTree file : files)
        {
            if (file.isDirectory() == true)
            {
                ++directoryCount ;
                countEntries(file) ;
            }
            else
            {
                ++fileCount ;
                totalSize += file.length() ;
            }
        }

        return ;
    }

    @Override
    public void run()
    {
        // With no list, nothing is counted and the listener is not called. Only the phase -3 and
        // the handler message with arg1 -11 report the outcome.
        if ( items == null )
        {
            OperationState.setPhase(-3);

            if (handler != null)
            {
                final Message message = Message.obtain() ;
                message.what = 29 ;
                // no item list
                message.arg1 = -11 ;
                handler.sendMessage(message) ;
            }

            super.markFinished();
            return ;
        }

        // Unchecked cast: an element that is not an FmFileItem throws ClassCastException here.
        for ( final FmFileItem item : (ArrayList<FmFileItem>)items)
        {
            if (item.directory)
            {
                final SecureFileTree current = new SecureFileTree(item.getFullPath()) ;
                countEntries(current) ;
            }
            else
            {
                // A plain file item uses the size already stored on the item instead of reading
                // the file.
                ++fileCount ;
                totalSize += item.size ;
            }
        }

        // The phase is set before either notification, so both see the finished state.
        OperationState.setPhase(0);

        // The listener runs on the thread that executes run, not on the thread that built this
        // object.
        if (listener != null)
            listener.onCountFinished(directoryCount, fileCount, totalSize);

        // Message.obtain takes a pooled message. arg1 0 marks success, against -11 when no list
        // was given.
        if (handler != null)
        {
            final Message message = Message.obtain() ;
            message.what = 29 ;
            message.arg1 = 0 ;
            handler.sendMessage(message) ;
        }

        // The thread is marked finished only after both the listener and the handler have been
        // told.
        super.markFinished();
    }
}
