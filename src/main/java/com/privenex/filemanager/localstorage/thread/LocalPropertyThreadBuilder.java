/*
 * Gathers the settings for a LocalPropertyThread. Its setters return this so calls can chain, and
 * build hands the builder to the thread constructor, which copies the values. rootType and
 * rootPath take the CloudStorageHelper static values at the time the builder is made, not when
 * build runs. Only the handler, listener and items have setters here. The three runnables stay
 * null unless code in the same package sets the fields.
 */
package com.privenex.filemanager.localstorage.thread;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.CloudStorageHelper;

import java.util.ArrayList;

public final class LocalPropertyThreadBuilder
{
    int rootType                                =   CloudStorageHelper.currentAccountIndex                ;
    String rootPath                             =   CloudStorageHelper.currentPath              ;
    /**
     * If items is left null, the thread counts nothing and reports arg1 -11 to the handler.
     */
    ArrayList items                             =   null            ;
    LocalPropertyThreadListener listener        =   null            ;

    Handler handler                             =   null            ;
    Runnable preRunnable                        =   null            ;
    Runnable postRunnable                       =   null            ;
    Runnable errorRunnable                      =   null            ;
    final Context context                                           ;
    public LocalPropertyThreadBuilder( final Context context )
    {
        this.context = context ;
    }

    /**
     * Each call makes a new thread with the current values. A Thread can be started only once, so
     * build again for a recount.
     */
    public LocalPropertyThread build()
    {
        return new LocalPropertyThread(this, (byte) 0) ;
    }

    public LocalPropertyThreadBuilder setHandler( final Handler handler )
    {
        this.handler = handler ;
        return this ;
    }

    public LocalPropertyThreadBuilder setListener( final LocalPropertyThreadListener listener )
    {
        this.listener = listener ;
        return this ;
    }

    /**
     * The list must hold FmFileItem elements, because the thread casts each one.
     */
    public LocalPropertyThreadBuilder setItems( final ArrayList items )
    {
        this.items = items ;
        return this ;
    }
}
