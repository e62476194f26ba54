/*
 * Callback that receives the totals once a LocalPropertyThread has walked all its items.
 */
package com.privenex.filemanager.localstorage.thread;

public interface LocalPropertyThreadListener
{
    public void onCountFinished(int directoryCount, int fileCount, long totalSize);
}
