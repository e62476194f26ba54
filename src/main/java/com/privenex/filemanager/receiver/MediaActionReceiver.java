/*
 * Tracks storage mount state from system media broadcasts and updates the file list and the
 * storage tree. An eject or mount broadcast records the affected path and the mounted flag. A
 * later scanner-finished broadcast uses them, either resuming the favorites fragment or toggling
 * the matching storage entry through the tree listener. That last step only happens once
 * setRootListener has been called. Unmounted and scanner-started broadcasts only reach the base
 * listener notification.
 */
package com.privenex.filemanager.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.privenex.config.AppPaths;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FmFavoriteFileListActivity;
import com.privenex.filemanager.folder.TreeListView;
import com.privenex.filemanager.folder.UiLocalFileList;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

public class MediaActionReceiver extends IFmBroadcastReceiver
{
	private boolean mounted = false;
	private TreeListView rootListener = null;
    private String mountedPath = null;

	private Context context4 = null;
	
	@Override
	public final IntentFilter getIntentFilter()
	{
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
		filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED );
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
		// Media broadcasts carry a file: URI as their data, so without this scheme the filter
		// would match none of them.
		filter.addDataScheme("file");
		return filter;
	}
	
	public final void setRootListener(TreeListView pListener)
	{
		rootListener = pListener;
	}
	
	public MediaActionReceiver(Context context, UiLocalFileList pFileList)
	{
		super(context, pFileList);
		context4 = context;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
		
		String action = intent.getAction();
        Uri data = intent.getData();
        String path = data.getPath();

		if( Intent.ACTION_MEDIA_EJECT.compareTo(action) == 0)
		{
            mounted = false;
            
        	if( fileList != null )
        	{
                mountedPath = data.getPath();

        	    // Skipped in operator type 4; otherwise the vendor-specific default folder is
        	    // passed to checkPathExists and the whole list is refreshed.
        	    if(fileList.getOperatorType() != 4)
        		{
                	fileList.checkPathExists(MdmVendorPolicy.vendor == MdmVendor.GOOD ? AppPaths.documentsPath : com.privenex.common.AppPaths.sdCardDir);
                    fileList.refreshAll();	
        		}
        	}
		}
		else if( Intent.ACTION_MEDIA_MOUNTED.compareTo(action) == 0 )
		{
            mounted = true;
        	if( fileList != null )
        	{
                mountedPath = data.getPath();
        	}
		}
		else if( Intent.ACTION_MEDIA_SCANNER_FINISHED.compareTo(action) == 0 )
		{
		    if(context4 instanceof FmFavoriteFileListActivity)
		    {
                ((FmFavoriteFileListActivity)context4).getFileListFragment().onResume();
		    }
		    else if(fileList.getOperatorType() == 0)
		    {
			    if(rootListener != null)
			    {
				    // Example: ejecting /mnt/extSdCard leaves mounted false, so the next
				    // scan-finished hides that entry; a mount followed by a scan shows it again.
				    if(mountedPath != null && mountedPath.equalsIgnoreCase("/mnt/extSdCard") == true)
				    {
				        rootListener.setStorageVisible("/mnt/extSdCard", mounted);
				    }
                    if(mountedPath != null && mountedPath.equalsIgnoreCase(FileManagerConfig.getRootPath()) == true)
                    {
                        rootListener.setStorageVisible(FileManagerConfig.getRootPath(), mounted);
                    }
		 			// The path is cleared only on this branch, so each recorded path is used by a
		 			// single scan-finished broadcast.
		 			mountedPath = null;
				 }
			}
		}
	}
}
