/*
 * Handles the recover-all button: for each resolved target it rebuilds the backup path in the save
 * folder and a unique destination, copies the backups that exist, then clears all backup records
 * and closes the activity with RESULT_CANCELED.
 */
package com.privenex.filemanager.recovery;

import android.content.DialogInterface;

import com.privenex.config.AppPaths;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.porting.SecureFileTree;

final class RecoverAllListener implements DialogInterface.OnClickListener
{
    final OfficeRecoveryActivity activity;

    RecoverAllListener(OfficeRecoveryActivity activity)
	{
		this.activity = activity;
	}

	@Override	
	public final void onClick(DialogInterface dialog, int which) 
	{
        String currentPath, sourcePath, parentPath;
        String extension;
        SecureFileTree source;
        SecureFileTree dstPath;
        int i = 0;

        for(i=0; i<activity.resolvedPaths.size(); i++)
		{
            currentPath = (String)activity.resolvedPaths.get(i);
			if(currentPath != null)
			{
				int sepIndex = currentPath.lastIndexOf("/");
				// A slash at index 0 maps to the root; for "/sdcard/docs/a.xlsx" the parent is
				// "/sdcard/docs".
				parentPath = ( sepIndex == 0 ? "/" : currentPath.substring(0, sepIndex));


				String fileName = currentPath.substring(currentPath.lastIndexOf("/") + 1);
				String title  = FileManagerUtils.removeExtension(fileName);
				extension = fileName.substring(title.length());

                sourcePath = AppPaths.savePath + "/" + fileName;
                dstPath = new SecureFileTree(activity.makeUniquePath(parentPath, title, extension));

                source = new SecureFileTree(sourcePath);
				// A missing backup is skipped without ending the run.
				if(!source.exists())
				{
					continue;
				}
				
                // The boolean result is not checked, so the loop moves on to the next path either
                // way.
                activity.recoverFile(source, dstPath);
			}
		}
		
        activity.clearRecoveryFiles();
        activity.setResult(android.app.Activity.RESULT_CANCELED);
        activity.finish();
	}
}
