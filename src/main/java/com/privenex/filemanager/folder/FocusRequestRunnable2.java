package com.privenex.filemanager.folder;

/**
 * Task that puts focus back on the list content view when it runs.
 */
final class FocusRequestRunnable2 implements Runnable
{
	final UiLocalFileList fileList;

	FocusRequestRunnable2(UiLocalFileList uilocalfilelist)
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
