/*
 * Handles the web storage status broadcast while the file list is in operator type 4. Only the
 * status "login_fail" has an effect. It hides the operation displays and shows the login-failed
 * toast. It then runs the same cloud storage teardown sequence as the network receiver and
 * finishes the screen.
 */
package com.privenex.filemanager.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.MediaFileManager;
import com.privenex.filemanager.folder.UiLocalFileList;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public class WebStorageStatusReceiver extends IFmBroadcastReceiver
{
    public WebStorageStatusReceiver(Context context, UiLocalFileList pFileList)
    {
        super(context, pFileList);
    }
        
    @Override
    public final IntentFilter getIntentFilter()
    {
        IntentFilter filter = new IntentFilter("com.privenex.filemanager.webstorage.WebStorageAction.STATUS_CHANGED");
        
        return filter;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        super.onReceive(context, intent);        
        
        // Broadcasts in any other operator type are ignored here, although the base class has
        // already notified its listener.
        if(fileList.getOperatorType() == 4)
        {   
            if(intent.getAction().equals("com.privenex.filemanager.webstorage.WebStorageAction.STATUS_CHANGED"))
            {
                String connectType = intent.getStringExtra("status");
                
                if(connectType.equals("login_fail"))
                {
                    FileOperationDisplay.hideAll();
                    
                    Resources resources = context.getResources();
                    String message = resources.getString(StringIds.loginFailed);
                     
                    showToast(message);
                    
                    // After the teardown, the screen is closed through a cast of the context held
                    // since construction, so that context must be an Activity.
                    CloudStorageHelper.reconnect(context);
                    CloudStorageHelper.clearSelection();
                    OperationState.stop();
                    OperationState.reset();
                    MediaFileManager.release();
                    FileOperationDisplay.reset();
                    
                    ((Activity)this.context).finish();
                }
            }
        }
    }
}
