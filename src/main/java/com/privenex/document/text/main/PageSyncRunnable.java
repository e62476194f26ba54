/*
 * Runs on the UI handler after a search and moves the editor to the activity's currentLine, used
 * as a page index, unless the editor is already on that page.
 */
package com.privenex.document.text.main;

final class PageSyncRunnable implements Runnable
{
    final SearchThread searchThread;

    PageSyncRunnable(SearchThread thread)
    {
        super();
        searchThread = thread;
    }

    public final void run()
    {
        if(searchThread.activity.editor.getPageIndex() != searchThread.activity.currentLine)
            searchThread.activity.editor.goToPage(searchThread.activity.currentLine, false);
    }
}
