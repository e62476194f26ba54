/*
 * Client side of a request and reply exchange with a per-service storage plug-in: each operation
 * builds a service Intent carrying the service index, login id and two auth tokens, starts that
 * service, then blocks the calling thread on the listener until signal() is called. After waking,
 * the operation reads listener.result and, for some requests, the public fields fileList,
 * property, uploadParcel or downloadParcel, so those must be filled before signal() is called.
 * Login and listing can start a TimeoutThread that signals 4004 after about 30 seconds. One
 * listener and one set of reply fields serve every call, so overlapping requests on one instance
 * would share a single result.
 */
package com.privenex.filemanager.webstorage.objects;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.WebStorageException;
import com.privenex.filemanager.webstorage.WebStorageRegistry;
import com.privenex.filemanager.webstorage.common.WebStorageCodes;
import com.privenex.filemanager.webstorage.parcel.FileInfo;
import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;
import com.privenex.filemanager.FileManagerUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class WebStorageData
{
	public String logTag = "WebStorageData";

	/**
	 * Used by buildIntent as an index into the WebStorageAPI labels and names lists, so setService
	 * or login must set it before any request is made.
	 */
	public int serviceType = -1;
	public String userId = null;
	/**
	 * Both tokens are copied into every request intent, and setAuthToken always replaces them
	 * together.
	 */
	public String authToken1 = null;
	public String authToken2 = null;

	/**
	 * Read by getProperty after a 1010 request succeeds; if it is still null then, the
	 * NullPointerException catch turns this into a WebStorageException.
	 */
	public FolderProperty property = null;
	/**
	 * Raw FileInfoParcel entries from a listing reply, which getFileList converts into FmFileItem
	 * objects; a null list ends up as a WebStorageException through that method's
	 * NullPointerException catch.
	 */
	public ArrayList fileList;

	/**
	 * Reply of getFileInfo; when it holds info, WebStorageAPI.targetItem is rebuilt from it.
	 */
	public FileInfoParcel downloadParcel;
	/**
	 * Reply of uploadFile; when it holds info, WebStorageAPI.sourceItem is rebuilt from it to
	 * describe the uploaded entry.
	 */
	public FileInfoParcel uploadParcel;

	/**
	 * Static, so it is shared by every instance; most requests reset it to false when they start.
	 */
	public static boolean cancelled = false;

	/**
	 * One listener per instance; every request blocks on it, and the watchdog wakes it with result
	 * 4004 when time runs out.
	 */
	public WebStorageListener listener = new WebStorageListener(this);

	
	//////////////////////////////////////////////////////////////////
	//WEBSTORAGE INTENT 초기화
	//////////////////////////////////////////////////////////////////

	public String serviceAction = null;

	/**
	 * The action string is the label for serviceType, and the target package is the one the
	 * registry returns for that service's name. The extras carry the caller's package, the action
	 * category, the service index, the login id and both tokens. As a side effect, the label is
	 * stored in serviceAction, which getFileList later matches back to an index.
	 */
	private Intent buildIntent(Context context, int actionNo)
	{
		Intent intent;

		serviceAction = (String) WebStorageAPI.getInstance().labels.get(serviceType);
		intent = new Intent(serviceAction);
		// A service intent must name its app (Android 5+): the plug-in of this service.
		intent.setPackage(WebStorageRegistry.getInstance(context).getPackage((String) WebStorageAPI.getInstance().names.get(serviceType)));
		intent.putExtra("com.privenex.filemanager.webstorage.FM_PACKAGE", context.getPackageName());

		String action = null;

		// 0 to 3 select the init, account, file and sync categories, and any other number leaves
		// the FM_ACTION extra null; login passes 1 and every file operation passes 2.
		switch(actionNo)
		{
		case 0:
			action = "com.privenex.filemanager.webstorage.FM_INIT_ACTION";
			break;
		case 1:
			action = "com.privenex.filemanager.webstorage.FM_ACCOUNT_ACTION";
			break;
		case 2:
			action = "com.privenex.filemanager.webstorage.FM_FILE_ACTION";
			break;
		case 3:
			action = "com.privenex.filemanager.webstorage.FM_SYNC_ACTION";
			break;
		default:
			action = null;
		}

		intent.putExtra("com.privenex.filemanager.webstorage.FM_ACTION", action);
		intent.putExtra("com.privenex.filemanager.webstorage.SERVICE", serviceType);
		intent.putExtra("com.privenex.filemanager.webstorage.LOGINID", userId);
		intent.putExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1", authToken1);
		intent.putExtra("com.privenex.filemanager.webstorage.AUTHTOKEN2", authToken2);
		
		return intent;
	}
	
	/**
	 * Never started; it exists so that signal() can clear a running flag before any real watchdog
	 * has been created, and startTimeout replaces it.
	 */
	TimeoutThread timeoutThread = new TimeoutThread(this, 0);

	// starts a 30 second watchdog that reports a timeout to the waiting request
	private void startTimeout()
	{
		// The field starts non-null, so each call normally replaces it with a newly started
		// watchdog; the else branch runs only when the field is already null, and it leaves it
		// null.
		if(timeoutThread != null)
		{
			timeoutThread = new TimeoutThread(this, 30);
			timeoutThread.start();
		}
		else
		{
			timeoutThread = null;
		}
	}

	//////////////////////////////////////////////////////////////////
	//USER INFO SETTER
	//////////////////////////////////////////////////////////////////

	private static boolean isRootPath(String path)
	{
		// null, empty and "/" all count as the root; callers then send "/" as PATH and a null
		// FILEID.
		return path == null || path.length() == 0 || path.equals("/");
	}

	/**
	 * Stores the index and id that buildIntent copies into every later request.
	 */
	public final void setService(int service, String id)
	{
		serviceType = service;
		userId = id;
	}

	public final void setAuthToken(String token1, String token2)
	{
		authToken1 = token1;
		authToken2 = token2;
	}

	//////////////////////////////////////////////////////////////////
	//WEBSTORAGE METHOD RUNNER
	//////////////////////////////////////////////////////////////////
	
	public final void login(Context context, String id, String password, int service) throws WebStorageException
	{
		// The service and id are recorded even when no request follows, so later calls still
		// target this service.
		cancelled = false;
		setService(service, id);

		// If both id and password are empty, nothing is sent and the method returns without error;
		// if only one is empty, the request still goes out.
		if (TextUtils.isEmpty(id) && TextUtils.isEmpty(password))
			return;

		Intent intent = null;
		intent = buildIntent(context, 1);
		// 1000 is the login request code; the password is sent only with this request and is not
		// kept in a field.
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1000);
		intent.putExtra("com.privenex.filemanager.webstorage.PASSWORD", password);
		context.startService(intent);

		try
		{
			// The watchdog runs only when this service's flagList entry is false; when it is true,
			// login waits with no time limit.
			if(!(Boolean) WebStorageAPI.getInstance().flagList.get(service))
				startTimeout();

			// Takes exactly one pending signal, blocking until one is available.
			listener.await();

			// 4004 is the watchdog's timeout code, but 4001 and every other code except 4000 fail
			// in the same way, each carrying the result as the exception message.
			if(listener.result == 4004)
				throw new WebStorageException(Integer.toString(4004));
			else if(listener.result == 4001)
			    throw new WebStorageException(Integer.toString(listener.result));
			else if(listener.result != 4000)
				throw new WebStorageException(Integer.toString(listener.result));
		}
		catch (InterruptedException e)
		{
			// Interruption while waiting is wrapped, so callers handle only WebStorageException.
			throw new WebStorageException(e);
		}
	}

	/**
	 * Request 1005 asks the plug-in to fetch item into localPath: FILEID is the item's sourcePath,
	 * PATH is its full path, and its thumbnailPath and both extensions are passed as well. No
	 * watchdog is started, so the call waits until a signal arrives.
	 */
	public final void downloadFile(Context context, FmFileItem item, String localPath) throws WebStorageException
	{
		cancelled = false;
		Intent intent = null;

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1005);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", item.sourcePath);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", item.getFullPath());
		intent.putExtra("com.privenex.filemanager.webstorage.FILE_PATH", localPath);
		intent.putExtra("com.privenex.filemanager.webstorage.CONTENT_SOURCE", item.thumbnailPath);
		intent.putExtra("com.privenex.filemanager.webstorage.EXT", item.extension);
		intent.putExtra("com.privenex.filemanager.webstorage.EXT2", item.altExtension);

		context.startService(intent);

		try
		{
			listener.await();

			// Any code other than 4000 fails; the 4001 branch throws the same exception as the
			// general one.
			if (listener.result == 4001)
				throw new WebStorageException(Integer.toString(listener.result));
			else if (listener.result != 4000)
				throw new WebStorageException(Integer.toString(listener.result));
		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
	}

	/**
	 * Request 1006 uploads localPath into the folder described by item; on success,
	 * WebStorageAPI.sourceItem is rebuilt from uploadParcel to describe the new remote entry.
	 */
	public final void uploadFile(Context context, FmFileItem item, String localPath) throws WebStorageException
	{
		cancelled = false;
		Intent intent = null;
		String parent = item.getFullPath();
		String location = item.sourcePath;
		
		// A root target is sent as PATH "/" with a null FILEID, so a full path of "" or "/" gives
		// ("/", null); any other target uses item.sourcePath as the folder id.
		if (isRootPath(parent))
		{
			parent = "/";
			location = null;
		}

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1006);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", location);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", parent);
		intent.putExtra("com.privenex.filemanager.webstorage.FILE_PATH", localPath);

		context.startService(intent);

		try
		{
			listener.await();

			// 4001, 4005 and 4006 are named, but every result other than 4000 throws in the same
			// way.
			if(listener.result == 4001 || listener.result == 4005 || listener.result == 4006)
			    throw new WebStorageException(Integer.toString(listener.result));
			else if(listener.result != 4000)
				throw new WebStorageException(Integer.toString(listener.result));
			
			// If the reply left no parcel or no info, the upload still counts as a success and
			// sourceItem keeps its previous value.
			if(uploadParcel != null && uploadParcel.getInfo() != null)
			{
				FileInfo info = uploadParcel.getInfo();
				String parentPath = item.sourcePath;
				
				// sourceItem is a static on WebStorageAPI, so each successful upload from any
				// instance replaces it with a new object.
				WebStorageAPI.sourceItem = new FmFileItem();
				WebStorageAPI.sourceItem.remoteId = userId;
				WebStorageAPI.sourceItem.sourcePath = info.fileName;
				// downloadPath holds the id of the folder uploaded into, or "" when the item had
				// none.
				if(parentPath == null || parentPath.length() == 0)
					WebStorageAPI.sourceItem.downloadPath = "";
				else
					WebStorageAPI.sourceItem.downloadPath = parentPath;
				WebStorageAPI.sourceItem.directory = info.isFolder;
				WebStorageAPI.sourceItem.mode = 2;
				WebStorageAPI.sourceItem.size = info.size;
				WebStorageAPI.sourceItem.serviceIndex = serviceType;
				WebStorageAPI.sourceItem.lastModified = info.modifiedTime;
				WebStorageAPI.sourceItem.thumbnailPath = info.etag;
				WebStorageAPI.sourceItem.parentPath = info.parentPath;
				// baseName and extension come from the file path, and altExtension comes from the
				// thumbnail URL; the branch below then gives folders the whole path as baseName
				// and passes both strings to setNameAndAlias for files.
				WebStorageAPI.sourceItem.baseName = WebStorageAPI.stripExtension(info.filePath);
				WebStorageAPI.sourceItem.extension = WebStorageAPI.getExtension(info.filePath);
				WebStorageAPI.sourceItem.altExtension = WebStorageAPI.getExtension(info.thumbnailUrl );

				if(WebStorageAPI.sourceItem.directory)
					WebStorageAPI.sourceItem.baseName = info.filePath;
				else
					WebStorageAPI.sourceItem.setNameAndAlias(info.filePath, info.thumbnailUrl);
				
				WebStorageAPI.sourceItem.parentPath = info.parentPath;
			}
		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
	}

	/**
	 * Request 1002 lists one remote folder, and then one FmFileItem is appended to itemList for
	 * each FileInfoParcel in fileList; itemList is not cleared first.
	 */
	public final void getFileList(Context context, String location, String parent, ArrayList itemList) throws WebStorageException
	{
		cancelled = false;
		Intent intent = null;
		
		// Same root rule as uploadFile; the location set to null here also leaves every listed
		// item's downloadPath as "".
		if (isRootPath(parent))
		{
			parent = "/";
			location = null;
		}

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1002);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", location);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", parent);
		context.startService(intent);

		// The watchdog always starts here, so a listing fails with 4004 when no reply arrives
		// within about 30 seconds.
		startTimeout();

		try
		{
			listener.await();

			// 6002 is reported as 4008, so callers see one code for both; other failures keep
			// their own code.
			if(listener.result == 4008 || listener.result == 6002)
				throw new WebStorageException(Integer.toString(4008));
			else if(listener.result == 4004)
				throw new WebStorageException(Integer.toString(4004));
			else if(listener.result == 4001)
			    throw new WebStorageException(Integer.toString(listener.result));	
			else if(listener.result != 4000)
				throw new WebStorageException(Integer.toString(listener.result));

			// index of the current service action, or NOT_SET when no label matches
			final int service_type;
			int notSet = WebStorageCodes.NOT_SET;
			int i;
			// Maps serviceAction back to its position in labels by case-insensitive match: with
			// labels [A, B] and action "b", the index is 1, and with no match it becomes
			// WebStorageCodes.NOT_SET. Listed items get this index, while uploadFile and
			// getFileInfo use serviceType directly.
			for(i = 0; i < WebStorageAPI.getInstance().labels.size() ; i++)
			{
				if(serviceAction.equalsIgnoreCase((String) WebStorageAPI.getInstance().labels.get(i)))
				{
					break;
				}
			}
			if(i >= WebStorageAPI.getInstance().labels.size())
				i = notSet;
			service_type = i;

			// Each entry is cast to FileInfoParcel; an entry of another type throws
			// ClassCastException, which neither catch below handles.
			for(Iterator iter = fileList.iterator(); iter.hasNext(); )
			{
			    FileInfoParcel parcel = (FileInfoParcel)iter.next();
				FileInfo info = parcel.getInfo();
				FmFileItem item = new FmFileItem();
		
				item.sourcePath = info.fileName;
				item.directory = info.isFolder;
				item.mode = 2;
				item.parentPath = info.parentPath;
				item.size = info.size;
				item.serviceIndex = service_type;
				item.lastModified = info.modifiedTime;

				if(item.directory)
					item.baseName = info.filePath;
				else
					item.setNameAndAlias(info.filePath, info.thumbnailUrl);
			    
				if(location == null || location.length() == 0)
					item.downloadPath = "";
				else
					item.downloadPath = location;

				// A missing or empty etag becomes "", so thumbnailPath is never null for listed
				// items.
				if(info.etag == null || info.etag.length() == 0)
					item.thumbnailPath = "";
				else
					item.thumbnailPath = info.etag;

				item.typeCode = FileManagerUtils.getFileType(item.getFullName());
				item.setTypeFromExtension(item.extension);
				itemList.add(item);
			}

		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
		catch(NullPointerException e)
		{
			// This catches a null fileList, a parcel without info, or a null serviceAction, and
			// reports each as a WebStorageException.
			throw new WebStorageException(e);
		}
	}

	/**
	 * Request 1014 asks for one remote entry; on 4000 with a filled downloadParcel,
	 * WebStorageAPI.targetItem is rebuilt with fullpath as its downloadPath. Unlike most requests,
	 * it neither resets cancelled nor starts a watchdog.
	 */
	public final void getFileInfo(Context context, String location, String parent, long size, String fullpath, String downLogParent) throws WebStorageException
	{
		Intent intent = null;

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1014);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", location);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", parent);
		intent.putExtra("com.privenex.filemanager.webstorage.TARGETID", fullpath);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH2", downLogParent);
		intent.putExtra("com.privenex.filemanager.webstorage.SIZE", size);

		context.startService(intent);

		try
		{
			listener.await();

			// 4001 throws an exception with no message, while every other failure carries its
			// result code as the message.
			if(listener.result == 4001 || listener.result == 4000)
			{
				if(listener.result == 4001)
					throw new WebStorageException();
				else if(downloadParcel != null && downloadParcel.getInfo() != null)
				{
					FileInfo info = downloadParcel.getInfo();
	                
	                WebStorageAPI.targetItem = new FmFileItem();
	                WebStorageAPI.targetItem.remoteId = userId;
	                WebStorageAPI.targetItem.sourcePath = info.fileName;
	                // An empty or null fullpath gives "", otherwise fullpath is used as given.
	                if(fullpath == null || fullpath.length() == 0)
						WebStorageAPI.targetItem.downloadPath = "";
					else
						WebStorageAPI.targetItem.downloadPath = fullpath;
	                WebStorageAPI.targetItem.directory = info.isFolder;
	                WebStorageAPI.targetItem.mode = 2;
	                WebStorageAPI.targetItem.size = info.size;
	                WebStorageAPI.targetItem.serviceIndex = serviceType;
	                WebStorageAPI.targetItem.lastModified = info.modifiedTime;
	                WebStorageAPI.targetItem.thumbnailPath = info.etag;
	                WebStorageAPI.targetItem.parentPath = info.parentPath;
	                WebStorageAPI.targetItem.baseName = WebStorageAPI.stripExtension(info.filePath);
	                WebStorageAPI.targetItem.extension = WebStorageAPI.getExtension(info.filePath);
	                WebStorageAPI.targetItem.altExtension = WebStorageAPI.getExtension(info.thumbnailUrl );

	                if(WebStorageAPI.targetItem.directory)
	                	WebStorageAPI.targetItem.baseName = info.filePath;
	                else
	                	WebStorageAPI.targetItem.setNameAndAlias(info.filePath, info.thumbnailUrl);

	                WebStorageAPI.targetItem.parentPath = info.parentPath;
				}
			}
			else
			{
				throw new WebStorageException(Integer.toString(listener.result));
			}
		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
	}

	public final void createFolder(Context context, String location, String parent, String name) throws WebStorageException
	{
		cancelled = false;
		Intent intent = null;

		if (isRootPath(parent))
		{
			parent = "/";
			location = null;
		}

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1003);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", location);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", parent);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH2", name);

		context.startService(intent);

		try
		{
			listener.await();

			if(listener.result == 4001)
				throw new WebStorageException(Integer.toString(listener.result));
			else if(listener.result != 4000)
				throw new WebStorageException(Integer.toString(listener.result));
		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
	}

	/**
	 * Request 1015: location and parent identify the source, path goes as TARGETID and path2 as
	 * PATH2. As in getFileInfo, cancelled is not reset and no watchdog runs.
	 */
	public final void move(Context context, String location, String parent, String path, String path2, boolean isFolder) throws WebStorageException
	{
		Intent intent = null;

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1015);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", location);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", parent);
		intent.putExtra("com.privenex.filemanager.webstorage.TARGETID", path);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH2", path2);
		intent.putExtra("com.privenex.filemanager.webstorage.ISFOLDER", isFolder);

		context.startService(intent);

		try
		{
			listener.await();

			// Only 4000 returns normally; 4001 throws with no message, and any other code throws
			// with the code as its message.
			if(listener.result == 4001 || listener.result == 4000)
			{
				if(listener.result == 4001)
					throw new WebStorageException();
			}
			else
			{
				throw new WebStorageException(Integer.toString(listener.result));
			}
		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
	}

	/**
	 * Request 1004; location and parent identify the entry, and isFolder tells the plug-in which
	 * kind it is.
	 */
	public final void deleteFile(Context context, String location, String parent, boolean isFolder) throws WebStorageException
	{
		cancelled = false;
		Intent intent = null;

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1004);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", location);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", parent);
		intent.putExtra("com.privenex.filemanager.webstorage.ISFOLDER", isFolder);

		context.startService(intent);

		try
		{
			listener.await();

			// Any result except 4000, including 4001, throws with the code as its message.
			if (listener.result != 4000)
				throw new WebStorageException(Integer.toString(listener.result));
		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
	}

	/**
	 * Request 1007; the new name travels in PATH2, and only a 4000 result returns normally.
	 */
	public final void rename(Context context, String location, String parent, String newName, boolean isFolder) throws WebStorageException
	{
		cancelled = false;
		Intent intent = null;

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1007);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", location);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", parent);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH2", newName);
		intent.putExtra("com.privenex.filemanager.webstorage.ISFOLDER", isFolder);

		context.startService(intent);

		try
		{
			listener.await();

			if(listener.result == 4001)
				throw new WebStorageException(Integer.toString(listener.result));
			else if(listener.result != 4000)
				throw new WebStorageException(Integer.toString(listener.result));
		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
	}

	/**
	 * Request 1010; on success, the three counters are copied from property into the caller's pt,
	 * so pt changes only when the request succeeds.
	 */
	public final void getProperty(Context context, String location, String parent, FolderProperty pt) throws WebStorageException
	{
		cancelled = false;
		Intent intent = null;

		intent = buildIntent(context, 2);
		intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1010);
		intent.putExtra("com.privenex.filemanager.webstorage.FILEID", location);
		intent.putExtra("com.privenex.filemanager.webstorage.PATH", parent);
		context.startService(intent);

		try
		{
			listener.await();

			if (listener.result == 4001)
				throw new WebStorageException();
			else if (listener.result != 4000)
				throw new WebStorageException(Integer.toString(listener.result));

			// A null property or a null pt throws NullPointerException before any counter is
			// written, and the catch below reports it as a WebStorageException.
			pt.folderCount = property.folderCount;
			pt.fileCount = property.fileCount;
			pt.size = property.size;
		}
		catch (InterruptedException e)
		{
			throw new WebStorageException(e);
		}
		catch(NullPointerException e)
		{
			// The NullPointerException is wrapped so that callers handle only WebStorageException.
			throw new WebStorageException(e);
		}
	}

	/**
	 * A counting semaphore: signal adds a permit and wakes one waiter, and await takes a permit,
	 * blocking while there are none. A signal raised before await is kept, so a reply that comes
	 * before the caller starts waiting is not lost.
	 */
	public static class WebStorageListener extends Thread
	{
		public WebStorageListener(final WebStorageData owner)
		{
			super();
			this.owner = owner;
		}

		public final synchronized void await()
		throws InterruptedException
		{
			// The loop guards against spurious wakeups and against another waiter taking the
			// permit first.
			while(signals == 0)
				wait();
			signals--;
		}

		// stops the timeout watchdog and wakes the waiting request
		public final synchronized void signal()
		{
			// Clears the flag of whatever watchdog the field holds, so a reply that arrives first
			// ends the watchdog after its current sleep, before it can report 4004.
			this.owner.timeoutThread.running = false;
			signals++;
			notify();
		}

		final WebStorageData owner;
		// signals not yet consumed by await; each releases one await, as notify wakes one waiter
		private int signals = 0;
		// result code of the last request; 4000 means success
		public int	result = 4001;
	}
}
