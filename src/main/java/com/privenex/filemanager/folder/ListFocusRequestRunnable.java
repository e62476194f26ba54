/*
 * A runnable that, when run, requests input focus for the list view held by fileList.listControl.
 */
package com.privenex.filemanager.folder;

final class ListFocusRequestRunnable implements Runnable
{
	final UiLocalFileList fileList;

	ListFocusRequestRunnable(UiLocalFileList uilocalfilelist)
	{

		fileList = uilocalfilelist;
	}

   /*
    * (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   @Override
   public final void run() {
	   fileList.listControl.getListView().requestFocus();
   }
	
}
