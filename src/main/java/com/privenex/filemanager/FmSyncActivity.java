/*
 * Runs one sync step between a local file and a cloud folder, driven entirely by the intent extras
 * read in onCreate, and finishes at once if there are none. It shows a confirm dialog, then takes
 * one of two paths. If a local file path was passed, it builds a folder item for the remote target
 * and posts SyncCompleteRunnable. Otherwise it builds an item for the remote file and posts
 * SyncTitleRunnable. The static saveFileTransactionEx uploads currentFilePath into syncFilePath
 * through a FileTransferController, and the activity's fields are the state that these pieces
 * share.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.privenex.common.Utils;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.webstorage.cache.WebFileCache;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.PLActivity;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uicontrol.common.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class FmSyncActivity extends PLActivity {
	
	String tag = "FileSyncActivity";
	
	/**
	 * Local file path from "key_current_file"; when it is non-null onCreate takes the first-sync
	 * branch, and it is the upload source.
	 */
	String currentFilePath;
	/**
	 * Remote folder path from "key_sync_file_path"; the value "/" is treated as the root.
	 */
	String syncFilePath;
	private String syncTargetId;
	private String syncFileId;
	private String storageId;	
	private String contentSrc;
	private long updateTime;
	
	private String rootPath = "/";
	private String syncDisplayName = null;
	private String syncCurrentFile = null;
	private long syncSize = 0;	
	private int syncRetryLimit = 10;
	
	/**
	 * This starting value is always overwritten in onCreate when extras exist, with
	 * WebStorageCodes.NOT_SET if the extra is absent.
	 */
	private int serviceType = 1;
	private int storageMode = 2;
	private int syncStatus = 0;
	boolean saveAs = false;
	
	private Context context = null;	
	
	private Handler handler = new Handler();
	FmFileItem currentItem = null;
		
	private Toast toast = null;
	
	public int languageCode = 0;
	private int pendingFlags = 0;
	
	/**
	 * Built in onCreate on either branch, and currentItem is set to this same object.
	 */
	FmFileItem syncItem = null;	
	String syncTitle = null;
	
	private ConfirmDialog confirmDialog = null;
	
	/**
	 * Uploads the file at currentFilePath into syncFilePath and does nothing if that local file is
	 * missing. Mode 3 is used when the cache already holds the same name and this is not a save-as;
	 * otherwise mode 4 is used.
	 */
	static void saveFileTransactionEx(FmSyncActivity activity)
	{
		// Operators 6 and 7 are reused from OperatorManager and created only when it holds none; 7
		// goes to the controller as its first operator and 6 as its second.
		FileOperator cachedOperator = OperatorManager.getInstance().getOperator(6);
		FileOperator operator = cachedOperator == null ? OperatorManager.getInstance().createOperator(activity, 6) : cachedOperator;
		FileOperator localOperator = OperatorManager.getInstance().getOperator(7);
		FileTransferController transfer = new FileTransferController(activity, localOperator == null ? OperatorManager.getInstance().createOperator(activity, 7) : localOperator, operator);
		// Transfer results are reported to a SyncResultHandler bound to this activity.
		transfer.listener = new SyncResultHandler(activity);
		List<FmFileItem> fileList = new ArrayList<FmFileItem>();
		
		SecureFileTree localFile = new SecureFileTree(activity.currentFilePath);
		if(localFile.exists())
		{
			FmFileItem item = new FmFileItem();
			item.parentPath = Utils.getParentPath(activity.currentFilePath);
			item.size = localFile.length();
			item.baseName = Utils.getFileName(activity.currentFilePath);
			item.typeCode = FileManagerUtils.getFileType(item.getFullName());
			item.setTypeFromExtension(item.extension);
			fileList.add(item);
			transfer.fileItems = fileList;
			// The returned instance is not kept; the lookup below goes through the static
			// existsIgnoreCase.
			WebFileCache.getInstance(activity);
			
			// Avoids a double slash at the root: "/" gives "/a.doc", while "/Docs" gives
			// "/Docs/a.doc".
			String targetFolder = activity.syncFilePath.equals("/") ? activity.syncFilePath : activity.syncFilePath + "/";
			// The cache lookup uses the account index and path held in CloudStorageHelper's static
			// state, not this activity's serviceType or storageId.
			int accountServiceType = CloudStorageHelper.currentAccountIndex;
			String accountStorageId = CloudStorageHelper.currentPath;
			String targetName = targetFolder + item.baseName;
			boolean exists;
			
			if(targetName != null && targetName.length() != 0 && !targetName.equals("/"))
			{
				String extension = "";
				int slashIndex = targetName.lastIndexOf("/");
				String folderPath;
				if(slashIndex < 0)
				{
					folderPath = "";
				}
				else
				{
					// Example: "/Docs/report.docx" splits into folderPath "/Docs" and name
					// "report.docx"; for "/a.doc" the slash is at 0, so the empty folder becomes
					// "/".
					folderPath = targetName.substring(0, slashIndex);
					slashIndex++;
					targetName = targetName.substring(slashIndex);
					if(folderPath == null || folderPath.length() == 0)
						folderPath = "/";
				}
				
				// only an extension of at most four characters is split off the name
				int dotIndex = targetName.lastIndexOf(".");
				// "report.docx" has length 11 with the dot at 6, and 6 >= 6, so it splits into
				// "report" and "docx". "archive.backup" has its dot at 7, and 7 < 9, so it stays
				// whole. dotIndex > 0 keeps names that start with a dot unsplit.
				if(dotIndex > 0 && dotIndex >= targetName.length() - 5)
				{
					extension = targetName.substring(dotIndex + 1);
					// A name ending in a dot gives an empty extension and keeps its trailing dot.
					if(extension.length() != 0)
						targetName = targetName.substring(0, dotIndex);
				}
				exists = WebFileCache.existsIgnoreCase(accountServiceType, accountStorageId, folderPath, targetName, extension);
			}
			else
			{
				exists = false;
			}
			
			if(!activity.saveAs && exists)
				transfer.uploadFile(FileManagerUtils.appendTrailingSlash(activity.syncFilePath), 3);
			else
				transfer.uploadFile(FileManagerUtils.appendTrailingSlash(activity.syncFilePath), 4);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Without extras the activity finishes before any dialog, item or content view is set up.
		Bundle extras = getIntent().getExtras();		
		if (extras != null) 
		{
			currentFilePath = extras.getString("key_current_file");
			syncCurrentFile = extras.getString("key_sync_current_file");			
			syncFilePath = extras.getString("key_sync_file_path");
			syncTargetId = extras.getString("key_sync_target_id");
			syncFileId = extras.getString("key_sync_file_id");
			storageId = extras.getString("key_sync_storage_id");
			contentSrc = extras.getString("key_contentsrc");
			// A missing service type falls back to WebStorageCodes.NOT_SET.
			serviceType = extras.getInt("key_sync_service_type", WebStorageCodes.NOT_SET);
			updateTime = extras.getLong("key_sync_updatetime", 0);						
			syncSize = extras.getLong("key_sync_size", 0);
			saveAs = extras.getBoolean("key_saveas", false);
						
		}
		else
		{
			finish();
			return;
		}
		
		context = this;
		
		confirmDialog = new ConfirmDialog(this);		
		confirmDialog.show(getText(StringIds.sync_dialog_message), false);		
		confirmDialog.setTitleAndMessage(getText(StringIds.sync_dialog_title), getText(StringIds.sync_dialog_message));		
		// The dialog is registered as the active view with FileOperationDisplay before the content
		// view exists.
		FileOperationDisplay.setActiveView(confirmDialog, null);	
		
		// 로컬 파일 패스가 넘어 왔을 경우 최초 싱크 동기화
		if(currentFilePath != null)
		{
			SecureFileTree localFile = new SecureFileTree(currentFilePath);			
			FmFileItem localItem = new FmFileItem();			
			localItem.parentPath = localFile.getParent();
			localItem.lastModified = localFile.lastModified();
			
			syncItem = new FmFileItem();				
			
			// syncFilePath must be present on this branch or this call throws. Root matching
			// against "/" ignores case.
			if(syncFilePath.equalsIgnoreCase(rootPath))
			{
				syncItem.sourcePath = null;
			}
			else
			{
				// A non-root folder takes its sourcePath from the cached folder entry, falling
				// back to the raw syncTargetId when the cache has none.
				FmFileItem tempItem = WebFileCache.getInstance(this).getFolder(serviceType, storageId, syncFilePath, syncTargetId);					
					
				if(tempItem != null)
					syncItem.sourcePath = tempItem.sourcePath;
				else
					syncItem.sourcePath = syncTargetId;
			}
			
			syncItem.directory = true;
			syncItem.remoteId = storageId;
			syncItem.parentPath = syncFilePath;
			syncItem.serviceIndex = serviceType;
			// On this branch downloadPath carries the remote file id.
			syncItem.downloadPath = syncFileId;	
			
			currentItem = syncItem;			
			// Posting defers the runnable until after onCreate returns, so setContentView below
			// has already run when it executes.
			handler.post(new SyncCompleteRunnable(this));
		}
		else
		{		
			// This item describes the remote file itself, using its id, update time and content
			// source from the extras.
			syncItem = new FmFileItem();				
			syncItem.parentPath = syncFilePath;
			syncItem.serviceIndex = serviceType;
			syncItem.remoteId = storageId;
			syncItem.sourcePath = syncFileId;
			syncItem.lastModified = updateTime;
			syncItem.thumbnailPath = contentSrc;
			
			// use file path (split into name and extension)
			int path_index = syncCurrentFile.lastIndexOf("/");			
			String filePath = syncCurrentFile.substring(path_index + 1);			
			int extension_index = filePath.lastIndexOf(".");
			String filename = FileManagerUtils.removeExtension(filePath);
			String extension = extension_index < 0 ? "" : filePath.substring(extension_index + 1);
			
			syncItem.setFileName(filename);
			syncItem.setTypeFromExtension(extension);
					
			currentItem = syncItem;				      
			// The language code is computed only on this branch, before SyncTitleRunnable runs.
			languageCode = Utils.getLanguageCode(getResources());
			handler.post(new SyncTitleRunnable(this));	
		}				
		
		setContentView(LayoutIds.fm_sync);		
	}	
	
	@Override	 
	protected void onDestroy() 
	{ 	    
		super.onDestroy();	
	}	
}
