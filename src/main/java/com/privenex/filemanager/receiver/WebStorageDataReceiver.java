/*
 * Delivers replies from the web storage broadcast to the cached WebStorageData for the current
 * account and path. Each broadcast carries a request code, a response code and optional extras.
 * The switch on the request code copies any payload into the cached data, then stores the response
 * in its listener and calls signal() so the party waiting on that request can proceed. Progress
 * replies are instead forwarded as handler messages without signalling. When there is no cache
 * entry, the broadcast is dropped entirely.
 */
package com.privenex.filemanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileOperationDisplay;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.filemanager.webstorage.cache2.WebStorageDataCache;
import com.privenex.filemanager.webstorage.objects.FolderProperty;
import com.privenex.filemanager.webstorage.objects.WebStorageData;

public class WebStorageDataReceiver extends BroadcastReceiver
{
	/**
	 * Static, unlike the IFmBroadcastReceiver subclasses, so callers can build the filter without
	 * an instance.
	 */
	public static IntentFilter getIntentFilter()
	{
		IntentFilter filter = new IntentFilter("com.privenex.filemanager.webstorage.FM_FILE_ACTION");
		
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(intent.getAction().equalsIgnoreCase("com.privenex.filemanager.webstorage.FM_FILE_ACTION"))
		{
			// A missing extra reads as -1, which falls to the default case and is passed on as the
			// result.
			int requestFromApk = intent.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", -1);
			int responseFromApk = intent.getIntExtra("com.privenex.filemanager.webstorage.RESPONSE", -1);
			int serviceTypeFromApk = intent.getIntExtra("com.privenex.filemanager.webstorage.SERVICE", -1);
			String loginIdFromApk = intent.getStringExtra("com.privenex.filemanager.webstorage.LOGINID");
			
            // The lookup key is the helper's current account index and path, not the service type
            // or login id carried in the broadcast.
            int serviceType = CloudStorageHelper.currentAccountIndex;
            String userId = CloudStorageHelper.currentPath;
		    
		    WebStorageData mLastWebStorageData = WebStorageDataCache.getInstance().getData(serviceType, userId);
		    
            // Returning here also discards progress broadcasts for any operation that has no
            // cached entry.
            if(mLastWebStorageData == null)
                return;

			switch(requestFromApk)
			{		
				case 1002:
				case 1008:
				{
					try
	    			{   
	    			    if(responseFromApk == 4000)
	    			    {
	    			        try
	    			        {
	    			            // Only response 4000 replaces the file list; every other response
	    			            // leaves the earlier list in place.
	    			            mLastWebStorageData.fileList = intent.getParcelableArrayListExtra("com.privenex.filemanager.webstorage.FILE_LIST");
	    			        }
	    			        catch(Exception e)
	    			        {
	    			            mLastWebStorageData.listener.result = 4001;
	    			            mLastWebStorageData.listener.signal();
	    			            e.printStackTrace();
	    			            // This break leaves the switch, so the 4001 set above is not
	    			            // overwritten by the assignment at the end of the case.
	    			            break;
	    			        }
	    			    }
	    			    
	    			    mLastWebStorageData.listener.result = responseFromApk;
	    			    mLastWebStorageData.listener.signal();
	    			}
	    			catch(Exception e)
	    			{
	    				e.printStackTrace();
	    			}
					break;
				}
				case 1005:
				{
					try 
					{
						// Progress update: pass the transferred size on to the operation handler.
						if(responseFromApk == 4010)
						{	
							int size = intent.getIntExtra("com.privenex.filemanager.webstorage.SIZE", 0);
							// Progress goes to the operation handler as message 18, with the size
							// in arg1; when no handler is registered, the update is dropped.
							Handler handler = OperationState.getHandler();
							
							if(handler != null)
							{	
								Message msg = Message.obtain();
								msg.what = 18;
								msg.arg1 = size;
								handler.sendMessage(msg);
							}

							// Leaving here without signal() keeps the listener unsignalled until a
							// non-progress response for the request arrives.
							break;
						}
						
						mLastWebStorageData.listener.result = responseFromApk;
						mLastWebStorageData.listener.signal();
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
					break;
				}
				
				case 1006:
				{
				    try
                    {
                        // Progress update: pass the transferred size on to the operation handler.
                        if(responseFromApk == 4010)
                        {   
                            int size = intent.getIntExtra("com.privenex.filemanager.webstorage.SIZE", 0);
                            Handler handler = OperationState.getHandler();
                            if(handler != null)
                            {
                                Message msg = Message.obtain();
                                msg.what = 18;
                                msg.arg1 = size;
                                handler.sendMessage(msg);
                            }
                            
                            break; 
                        }
                        
                        // The upload info is stored before the result is set, so it is already in
                        // place when the signalled side reads it.
                        if(responseFromApk == 4000&& mLastWebStorageData != null)
                        {
                            mLastWebStorageData.uploadParcel = intent.getParcelableExtra("com.privenex.filemanager.webstroage.FILE_INFO" );
                        }

                        mLastWebStorageData.listener.result = responseFromApk;
                        mLastWebStorageData.listener.signal();
                    } 
                    catch (Exception e) 
                    { 
                        e.printStackTrace();
                    }
				    break;
				}
				
				case 1003: 
				case 1004:
				case 1007:
				case 1009:
				{    		    
                    try
                    {                   
                        mLastWebStorageData.listener.result = responseFromApk;
                        mLastWebStorageData.listener.signal();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    
                    break;
				}
				
                case 1012:
                {
                    try
                    {
                        // A reply to this request only has an effect when the shared cancelled
                        // flag is set. In that case the operation is stopped and reset, the
                        // displays are hidden, and the listener is signalled with 4001.
                        if(WebStorageData.cancelled == true)
                        {
                            OperationState.stop();
                            OperationState.reset();
                            FileOperationDisplay.hideAll();
                            
                            mLastWebStorageData.listener.result = 4001;
                            mLastWebStorageData.listener.signal();
                        }
                    }
	    			catch(Exception e)
	    			{
	    				e.printStackTrace();
	    			}
                    
                    break;
                }
				
				case 1014:
				{
	    			try
					{
	    			    // Same pattern as the upload case, but it fills downloadParcel instead of
	    			    // uploadParcel.
	    			    if(responseFromApk == 4000 && mLastWebStorageData != null)
                        {
                            mLastWebStorageData.downloadParcel = intent.getParcelableExtra("com.privenex.filemanager.webstroage.FILE_INFO" );
                        }
                        mLastWebStorageData.listener.result = responseFromApk;
                        mLastWebStorageData.listener.signal();
	    			}
	    			catch(Exception e)
	    			{
	    				e.printStackTrace();
	    			}	
					break;
				}
				
                case 1010:
                {
                    try
                    {
                        if(responseFromApk == 4000 )
                        {
                            try
                            {
                                // A new FolderProperty replaces any earlier one; the count extras
                                // default to 0 and the size is read as a long.
                                mLastWebStorageData.property = new FolderProperty();
                                mLastWebStorageData.property.folderCount = intent.getIntExtra("com.privenex.filemanager.webstorage.FOLDER_COUNT", 0);
                                mLastWebStorageData.property.fileCount = intent.getIntExtra("com.privenex.filemanager.webstorage.FILE_COUNT", 0);
                                mLastWebStorageData.property.size = intent.getLongExtra("com.privenex.filemanager.webstorage.SIZE", 0);
                            }
                            catch(Exception e)
                            {
                                // A failure while reading the extras reports 4001 and breaks out
                                // before the result can be overwritten.
                                mLastWebStorageData.listener.result = 4001;
                                mLastWebStorageData.listener.signal();
                                e.printStackTrace();
                                break;
                            }
                        }
                        
                        mLastWebStorageData.listener.result = responseFromApk;
                        mLastWebStorageData.listener.signal();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    
                    break;
                }
                // Request 1011 is ignored: no result is stored and the listener is not signalled.
                case 1011:
                    break;
                default:
                {
                    try
                    {
                        // Any other request code, including -1 from a missing extra, just stores
                        // the response and signals.
                        mLastWebStorageData.listener.result = responseFromApk;
                        mLastWebStorageData.listener.signal();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                }
			}
		}
	}
}
