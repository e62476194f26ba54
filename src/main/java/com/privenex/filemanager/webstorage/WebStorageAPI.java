/*
 * Serves as the process-wide entry point for cloud storage operations. Most operations fetch the
 * WebStorageData cached for a storage type and account and call one method on it. They turn the
 * outcome into an int code: 1 for success, usually 0 for missing data or a general failure, a
 * negative code for each failure kind, and -6 for a cancellation. The public *Tracked wrappers
 * store the calling AbstractThread in currentThread for the length of the call and clear it
 * afterwards, which lets cancelThread, logout and the cancellation checks reach it. The class also
 * carries parallel per-storage attribute lists, which it writes to a Parcel in a fixed order.
 */
package com.privenex.filemanager.webstorage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.filemanager.CloudStorageHelper;
import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.MediaFileManager;
import com.privenex.filemanager.webstorage.cache2.WebStorageDataCache;
import com.privenex.filemanager.webstorage.objects.FolderProperty;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.filemanager.webstorage.thread.AbstractThread;
import com.privenex.filemanager.webstorage.thread.CopyThread;
import com.privenex.filemanager.webstorage.thread.DownloadThread;
import com.privenex.filemanager.webstorage.thread.LoginThread;
import com.privenex.filemanager.webstorage.thread.MoveThread;
import com.privenex.filemanager.webstorage.thread.UploadThread;
import com.privenex.porting.SecureFileTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.auth.AuthenticationException;

public class WebStorageAPI implements Parcelable
{
	private static WebStorageAPI instance;
	/**
	 * Emptied by clearSession; nothing in this class adds entries to either map.
	 */
	private HashMap sessionMap;
	private HashMap sessionInfoMap;
	public static FmFileItem sourceItem;
	public static FmFileItem targetItem;
	/**
	 * Also set by clearSession and loginTracked; isThreadAlive nulls it once the thread has
	 * finished.
	 */
	private AbstractThread currentThread;
	/**
	 * Records a cancel that arrived while no thread was tracked; loginTracked consumes it and
	 * createThread clears it.
	 */
	private boolean cancelRequested;
	/**
	 * names is indexed by storage type, as names.get(type) in requestLogin shows; writeToParcel
	 * sends every list prefixed by its size.
	 */
	public ArrayList names;
	public ArrayList thumbnails;
	public ArrayList previews;
	public ArrayList icons;
	public ArrayList largeIcons;
	public ArrayList smallIcons;
	public ArrayList labels;
	public ArrayList flags;
	public ArrayList paths;
	public ArrayList urls;
	public ArrayList flagList;

	public static final Parcelable.Creator CREATOR;

	static
	{
		WebStorageAPI.instance = null;
		WebStorageAPI.sourceItem = null;
		WebStorageAPI.targetItem = null;
		CREATOR = new WebStorageAPICreator();
	}

	private WebStorageAPI()
	{
		this.sessionMap = new HashMap();
		this.sessionInfoMap = new HashMap();
		this.currentThread = null;
		this.cancelRequested = false;
		this.names = new ArrayList();
		this.thumbnails = new ArrayList();
		this.previews = new ArrayList();
		this.icons = new ArrayList();
		this.largeIcons = new ArrayList();
		this.smallIcons = new ArrayList();
		this.labels = new ArrayList();
		this.flags = new ArrayList();
		this.paths = new ArrayList();
		this.urls = new ArrayList();
		this.flagList = new ArrayList();
	}

	WebStorageAPI(final byte marker)
	{
		this();
	}

	/**
	 * Sends the item to its new place through data.move. Returns 1, or -6 if the shared cancelled
	 * flag is set while a thread is tracked, -20 on WebStorageException, and 0 when no data is
	 * cached or an argument is rejected.
	 */
	private int copyFile(final Context context, final int type, final String account, final FmFileItem source, final FmFileItem destination)
	{
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return 0;
		}
		String targetPath;
		// Avoids a doubled slash at the root: destination "/" with source "a.txt" gives "/a.txt",
		// and destination "/docs" gives "/docs/a.txt".
		if (destination.getFullPath().equals("/"))
		{
			targetPath = "/" + source.getFullName();
		}
		else
		{
			targetPath = destination.getFullPath() + "/" + source.getFullName();
		}
		try
		{
			// the MOVE thread's request (1015)
			data.move(context, source.sourcePath, source.getFullPath(), destination.sourcePath, targetPath, source.directory);
			if (this.currentThread != null && WebStorageData.cancelled)
			{
				return -6;
			}
			return 1;
		}
		catch (IllegalArgumentException e)
		{
			return 0;
		}
		catch (WebStorageException e)
		{
			return -20;
		}
	}

	/**
	 * Uploads item to the remote path. A path with no slash or a null item is rejected with 0
	 * before any request, and a WebStorageException maps to -10.
	 */
	private int createItem(final Context context, final int type, final String account, final FmFileItem item, final String path)
	{
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return 0;
		}
		if (path.lastIndexOf("/") == -1 || item == null)
		{
			return 0;
		}
		try
		{
			data.uploadFile(context, item, path);
			if (this.currentThread != null && WebStorageData.cancelled)
			{
				return -6;
			}
			return 1;
		}
		catch (IllegalArgumentException e)
		{
			return 0;
		}
		catch (WebStorageException e)
		{
			return -10;
		}
	}

	/**
	 * Loads the account's data into the cache with the given password, treating a null password as
	 * empty. Returns 1 on success and -6 if the tracked thread was cancelled meanwhile. Returns 0
	 * on AuthenticationException or most WebStorageExceptions, -1 for the message "404", and -5
	 * for a null account or the message "403".
	 */
	private int login(final Context context, final int type, final String account, String password)
	{
		int result = -5;
		if (account != null)
		{
			if (password == null)
			{
				password = "";
			}
			final WebStorageDataCache instance = WebStorageDataCache.getInstance();
			instance.getData(type, account);
			try
			{
				// lets the checked exception below be caught
				if (false)
				{
					throw (AuthenticationException) null;
				}
				instance.loadData(context, account, password, type);
				result = 1;
			}
			catch (AuthenticationException e)
			{
				result = 0;
			}
			catch (WebStorageException e)
			{
				if (e.getMessage() != null)
				{
					// a "403" message leaves the result at -5
					if (e.getMessage().toString().compareTo("403") != 0)
					{
						if (e.getMessage().toString().compareTo("404") == 0)
						{
							result = -1;
						}
						else
						{
							result = 0;
						}
					}
				}
				else
				{
					result = 0;
				}
			}
			if (result == 1)
			{
				if (this.currentThread != null && this.currentThread.isCancelled())
				{
					result = -6;
				}
				else if (this.currentThread != null && this.currentThread.isCancelled())
				{
					result = -6;
				}
			}
		}
		return result;
	}

	/**
	 * Fills folderProperty through data.getProperty. A WebStorageException whose message is "4004"
	 * yields -12 and any other yields 0; no cancellation check is made.
	 */
	private static int transferWithOptions(final Context context, final int type, final String account, final String id, final String path, final FolderProperty folderProperty)
	{
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return 0;
		}
		try
		{
			data.getProperty(context, id, path, folderProperty);
			return 1;
		}
		catch (WebStorageException e)
		{
			if (e.getMessage() != null && e.getMessage().equals(Integer.toString(4004)))
			{
				return -12;
			}
			return 0;
		}
	}

	/**
	 * Creates folder name under path; uses the same result codes as transferWithOptions.
	 */
	public static int transferFile(final Context context, final int type, final String account, final String id, final String path, final String name)
	{
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return 0;
		}
		try
		{
			data.createFolder(context, id, path, name);
			return 1;
		}
		catch (WebStorageException e)
		{
			if (e.getMessage() != null && e.getMessage().equals(Integer.toString(4004)))
			{
				return -12;
			}
			return 0;
		}
	}

	/**
	 * Renames through data.rename, passing flag along; uses the same result codes as
	 * transferWithOptions.
	 */
	private static int transferFileFlagged(final Context context, final int type, final String account, final String id, final String path, final String name, final boolean flag)
	{
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return 0;
		}
		try
		{
			data.rename(context, id, path, name, flag);
			return 1;
		}
		catch (WebStorageException e)
		{
			if (e.getMessage() != null && e.getMessage().equals(Integer.toString(4004)))
			{
				return -12;
			}
			return 0;
		}
	}

	/**
	 * Fills list with the folder's entries. When nothing is cached for the type and account, it
	 * asks the cache to build data from CloudStorageHelper's current href and id. The messages
	 * "4008" and "6002" map to -18, "4004" to -12, and any other to 0.
	 */
	public static int transferList(final Context context, final int type, final String account, final String id, final String path, final ArrayList list)
	{
		final WebStorageDataCache instance = WebStorageDataCache.getInstance();
		WebStorageData updateData;
		if ((updateData = instance.getData(type, account)) == null)
		{
			updateData = instance.updateData(account, CloudStorageHelper.currentHref, CloudStorageHelper.currentId, type);
		}
		if (updateData == null)
		{
			return 0;
		}
		try
		{
			updateData.getFileList(context, id, path, list);
			return 1;
		}
		catch (WebStorageException e)
		{
			if (e.getMessage() != null && (e.getMessage().equals(Integer.toString(4008)) || e.getMessage().equals(Integer.toString(6002))))
			{
				return -18;
			}
			if (e.getMessage() != null && e.getMessage().equals(Integer.toString(4004)))
			{
				return -12;
			}
			return 0;
		}
	}

	/**
	 * Deletes through data.deleteFile, passing flag along; uses the same result codes as
	 * transferWithOptions.
	 */
	private static int transferFlag(final Context context, final int type, final String account, final String id, final String path, final boolean flag)
	{
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return 0;
		}
		try
		{
			data.deleteFile(context, id, path, flag);
			return 1;
		}
		catch (WebStorageException e)
		{
			if (e.getMessage() != null && e.getMessage().equals(Integer.toString(4004)))
			{
				return -12;
			}
			return 0;
		}
	}

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static WebStorageAPI getInstance()
	{
		if (WebStorageAPI.instance == null)
		{
			WebStorageAPI.instance = new WebStorageAPI();
		}
		return WebStorageAPI.instance;
	}

	/**
	 * Drops the text from the last dot on, but only for names of five or more characters. "a.txt"
	 * gives "a", "ab.c" and "readme" come back unchanged, and null gives an empty string.
	 */
	public static String stripExtension(String name)
	{
		if (name == null)
		{
			name = "";
		}
		else
		{
			final int lastIndex = name.lastIndexOf(".");
			if (lastIndex != -1 && name.length() >= 5)
			{
				return name.substring(0, lastIndex);
			}
		}
		return name;
	}

	/**
	 * Passes source and target, plus the source size, to data.getFileInfo. Returns 1, or -6 on
	 * cancellation while a thread is tracked, -19 on WebStorageException, and 0 otherwise; the
	 * target path is built as in copyFile.
	 */
	private int moveItem(final Context context, final int type, final String account, final FmFileItem source, final FmFileItem destination)
	{
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return 0;
		}
		String targetPath;
		if (destination.getFullPath().equals("/"))
		{
			targetPath = "/" + source.getFullName();
		}
		else
		{
			targetPath = destination.getFullPath() + "/" + source.getFullName();
		}
		try
		{
			// the COPY thread's request (1014): the plug-in answers with the new item
			data.getFileInfo(context, source.sourcePath, source.getFullPath(), source.size, destination.sourcePath, targetPath);
			if (this.currentThread != null && WebStorageData.cancelled)
			{
				return -6;
			}
			return 1;
		}
		catch (IllegalArgumentException e)
		{
			return 0;
		}
		catch (WebStorageException e)
		{
			return -19;
		}
	}

	/**
	 * Downloads item into a hidden sibling of localPath and then moves it into place, so a failed
	 * transfer never leaves a partial file at localPath. Returns 1 after a successful rename, -11
	 * on WebStorageException and -6 on cancellation. Returns 0 for missing data, a path with no
	 * slash, a rejected argument or a failed rename. Each failure after the download starts
	 * removes the temporary file.
	 */
	private int downloadToPath(final Context context, final int type, final String account, final FmFileItem item, final String localPath)
	{
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return 0;
		}
		final int lastIndex = localPath.lastIndexOf("/");
		if (lastIndex == -1)
		{
			return 0;
		}
		// download into a hidden file next to the target first
		final String tempPath = localPath.substring(0, lastIndex + 1) + "." + localPath.substring(lastIndex + 1);
		try
		{
			data.downloadFile(context, item, tempPath);
		}
		catch (IllegalArgumentException e)
		{
			if (tempPath != null)
			{
				final SecureFileTree tempFile = new SecureFileTree(tempPath);
				if (tempFile.exists())
				{
					tempFile.delete();
				}
			}
			return 0;
		}
		catch (WebStorageException e)
		{
			if (tempPath != null)
			{
				final SecureFileTree tempFile = new SecureFileTree(tempPath);
				if (tempFile.exists())
				{
					tempFile.delete();
				}
			}
			return -11;
		}
		if (this.currentThread != null && WebStorageData.cancelled)
		{
			if (tempPath != null)
			{
				final SecureFileTree tempFile = new SecureFileTree(tempPath);
				if (tempFile.exists())
				{
					tempFile.delete();
				}
			}
			return -6;
		}
		if (tempPath != null)
		{
			final SecureFileTree tempFile = new SecureFileTree(tempPath);
			final SecureFileTree targetFile = new SecureFileTree(localPath);
			// Any existing file at localPath is deleted before the rename; if the rename then
			// fails, the temporary file is removed too and 0 is returned.
			targetFile.delete();
			if (tempFile.renameTo(targetFile))
			{
				final String path = targetFile.getPath();
				// Files under the web temp directory are not passed to the media scanner.
				if (path != null && !path.contains(FileManagerConfig.WEB_TEMP_DIR))
				{
					MediaFileManager.scanFile(path);
				}
				return 1;
			}
			if (tempFile.exists())
			{
				tempFile.delete();
			}
		}
		return 0;
	}

	/**
	 * Returns the text after the last dot: "a.tar.gz" gives "gz", while "notes" and null both give
	 * "".
	 */
	public static String getExtension(String name)
	{
		if (name == null)
		{
			name = "";
		}
		else
		{
			final int lastIndex = name.lastIndexOf(".");
			if (lastIndex < 0)
			{
				name = "";
			}
			else
			{
				name = name.substring(lastIndex + 1);
			}
		}
		return name;
	}

	/**
	 * Sets the shared cancelled flag before sending the service request, so tracked operations
	 * report cancellation from then on. Returns false when nothing is cached for type and account
	 * or on WebStorageException.
	 */
	private static boolean requestLogin(final Context context, final int type, final String account)
	{
		boolean requested = true;
		final WebStorageData data = WebStorageDataCache.getInstance().getData(type, account);
		if (data == null)
		{
			return false;
		}
		try
		{
			// lets the checked exception below be caught
			if (false)
			{
				throw (WebStorageException) null;
			}
			WebStorageData.cancelled = true;
			final Intent intent = new Intent(data.serviceAction);
			// The target package is looked up by the entry at index type in names, so names must
			// hold one for this type.
			intent.setPackage(WebStorageRegistry.getInstance(context).getPackage((String) WebStorageAPI.getInstance().names.get(type)));
			intent.putExtra("com.privenex.filemanager.webstorage.FM_PACKAGE", context.getPackageName());
			intent.putExtra("com.privenex.filemanager.webstorage.FM_ACTION", "com.privenex.filemanager.webstorage.FM_BASE_ACTION");
			intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1012);
			intent.putExtra("com.privenex.filemanager.webstorage.LOGINID", data.userId);
			context.startService(intent);
			data.listener.start();
		}
		catch (WebStorageException e)
		{
			requested = false;
		}
		return requested;
	}

	public final int copyFileTracked(final Context context, final int type, final String account, final FmFileItem source, final FmFileItem destination, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		final int copyFile = this.copyFile(context, type, account, source, destination);
		// The private operation catches its handled exceptions and returns a code, so for those
		// outcomes this reset still runs.
		this.currentThread = null;
		return copyFile;
	}

	public final int createItemTracked(final Context context, final int type, final String account, final FmFileItem item, final String path, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		final int items = this.createItem(context, type, account, item, path);
		this.currentThread = null;
		return items;
	}

	/**
	 * If cancelThread ran while no thread was tracked, the login is skipped: the pending flag is
	 * cleared, the passed thread is cancelled and -6 is returned, leaving currentThread set to
	 * that thread. Otherwise the login runs and currentThread is reset.
	 */
	public final int loginTracked(final Context context, final int type, final String account, final String password, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		int login;
		if (this.cancelRequested)
		{
			this.cancelRequested = false;
			this.currentThread.cancel();
			login = -6;
		}
		else
		{
			login = this.login(context, type, account, password);
			this.currentThread = null;
		}
		return login;
	}

	public final int transferWithOptionsTracked(final Context context, final int type, final String account, final String id, final String path, final FolderProperty folderProperty, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		final int transferWithOptions = WebStorageAPI.transferWithOptions(context, type, account, id, path, folderProperty);
		this.currentThread = null;
		return transferWithOptions;
	}

	public final int transferFileFlaggedTracked(final Context context, final int type, final String account, final String id, final String path, final String name, final boolean flag, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		final int transferFileFlagged = WebStorageAPI.transferFileFlagged(context, type, account, id, path, name, flag);
		this.currentThread = null;
		return transferFileFlagged;
	}

	public final int transferFlagTracked(final Context context, final int type, final String account, final String id, final String path, final boolean flag, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		final int transferFlag = WebStorageAPI.transferFlag(context, type, account, id, path, flag);
		this.currentThread = null;
		return transferFlag;
	}

	/**
	 * Maps an operation name to a new worker thread for the type and account: "LOGIN", "UPLOAD",
	 * "DOWNLOAD", "COPY" or "MOVE". Any other name yields null. A non-null name also clears a
	 * pending cancel request, while a null name returns null and leaves the request alone.
	 */
	public final AbstractThread createThread(final String name, final int type, final String account)
	{
		AbstractThread abstractThread;
		if (name == null)
		{
			abstractThread = null;
		}
		else
		{
			this.cancelRequested = false;
			if (name.compareTo("LOGIN") == 0)
			{
				abstractThread = new LoginThread(type, account);
			}
			else if (name.compareTo("UPLOAD") == 0)
			{
				abstractThread = new UploadThread(type, account);
			}
			else if (name.compareTo("DOWNLOAD") == 0)
			{
				abstractThread = new DownloadThread(type, account);
			}
			else if (name.compareTo("COPY") == 0)
			{
				abstractThread = new CopyThread(type, account);
			}
			else
			{
				abstractThread = null;
				if (name.compareTo("MOVE") == 0)
				{
					return new MoveThread(type, account);
				}
			}
		}
		return abstractThread;
	}

	/**
	 * Takes over the other instance's list objects rather than their contents, so later changes
	 * made through either instance show in both.
	 */
	public final void copyFrom(final WebStorageAPI webStorageAPI)
	{
		this.names = webStorageAPI.names;
		this.thumbnails = webStorageAPI.thumbnails;
		this.previews = webStorageAPI.previews;
		this.icons = webStorageAPI.icons;
		this.largeIcons = webStorageAPI.largeIcons;
		this.smallIcons = webStorageAPI.smallIcons;
		this.labels = webStorageAPI.labels;
		this.flags = webStorageAPI.flags;
		this.paths = webStorageAPI.paths;
		this.urls = webStorageAPI.urls;
		this.flagList = webStorageAPI.flagList;
	}

	/**
	 * Empties both session maps and reports whether the cache still holds data for the type and
	 * account; the given thread is tracked only while this runs.
	 */
	public final boolean clearSession(final int type, final String account, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		this.sessionMap.clear();
		this.sessionInfoMap.clear();
		final WebStorageDataCache instance = WebStorageDataCache.getInstance();
		boolean b = false;
		if (instance.getData(type, account) != null)
		{
			b = true;
		}
		this.currentThread = null;
		return b;
	}

	/**
	 * Sends the service request through requestLogin, which also sets the shared cancelled flag,
	 * and on success cancels and interrupts the tracked thread. With no tracked thread,
	 * cancelThread instead leaves a pending cancel for the next loginTracked.
	 */
	public final boolean logout(final Context context, final int type, final String account)
	{
		final boolean requested = requestLogin(context, type, account);
		if (requested)
		{
			this.cancelThread();
			if (this.currentThread != null)
			{
				this.currentThread.interrupt();
			}
		}
		return requested;
	}

	public final int moveItemTracked(final Context context, final int type, final String account, final FmFileItem source, final FmFileItem destination, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		final int moveItem = this.moveItem(context, type, account, source, destination);
		this.currentThread = null;
		return moveItem;
	}

	public final int downloadToPathTracked(final Context context, final int type, final String account, final FmFileItem item, final String localPath, final AbstractThread currentThread)
	{
		this.currentThread = currentThread;
		final int downloadToPath = this.downloadToPath(context, type, account, item, localPath);
		this.currentThread = null;
		return downloadToPath;
	}

	/**
	 * True while the tracked thread has not finished; a finished thread is dropped from
	 * currentThread as a side effect.
	 */
	public final boolean isThreadAlive()
	{
		final AbstractThread thread = this.currentThread;
		if (thread != null)
		{
			if (!thread.isFinished())
			{
				return true;
			}
			this.currentThread = null;
			return false;
		}
		else
		{
			return false;
		}
	}

	/**
	 * True only when a tracked, unfinished thread is named "LOGIN".
	 */
	public final boolean isLoginRunning()
	{
		if (!this.isThreadAlive())
		{
			return false;
		}
		final AbstractThread thread = this.currentThread;
		return thread != null && thread.getName().compareTo("LOGIN") == 0;
	}

	/**
	 * Cancels the tracked thread, or records the request in cancelRequested when none is tracked.
	 */
	public final void cancelThread()
	{
		if (this.currentThread != null)
			this.currentThread.cancel();
		else
			this.cancelRequested = true;
	}

	/**
	 * With a tracked thread this only cancels it and returns false, leaving the cache intact;
	 * otherwise it clears WebStorageDataCache and returns true.
	 */
	public final boolean stopServices()
	{
		if (this.currentThread != null)
		{
			this.currentThread.cancel();
			return false;
		}
		WebStorageDataCache.getInstance().clear();
		return true;
	}

	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes the lists in a fixed order, each preceded by its size: names, thumbnails, previews,
	 * icons, largeIcons, smallIcons, labels, flags, paths, urls, flagList. The reading side must
	 * follow the same order. Bitmap lists go through writeParcelable, and the two Boolean lists
	 * become boolean arrays.
	 */
	public void writeToParcel(final Parcel parcel, final int parcelableFlags)
	{
		parcel.writeInt(this.names.size());
		for (final String name : (ArrayList<String>) this.names)
		{
			parcel.writeString(name);
		}
		parcel.writeInt(this.thumbnails.size());
		final Iterator<Bitmap> thumbnailIterator = (Iterator<Bitmap>)this.thumbnails.iterator();
		while (thumbnailIterator.hasNext())
		{
			parcel.writeParcelable((Parcelable)thumbnailIterator.next(), parcelableFlags);
		}
		parcel.writeInt(this.previews.size());
		final Iterator<Bitmap> previewIterator = (Iterator<Bitmap>)this.previews.iterator();
		while (previewIterator.hasNext())
		{
			parcel.writeParcelable((Parcelable)previewIterator.next(), parcelableFlags);
		}
		parcel.writeInt(this.icons.size());
		final Iterator<Bitmap> iconIterator = (Iterator<Bitmap>)this.icons.iterator();
		while (iconIterator.hasNext())
		{
			parcel.writeParcelable((Parcelable)iconIterator.next(), parcelableFlags);
		}
		parcel.writeInt(this.largeIcons.size());
		final Iterator<Bitmap> largeIconIterator = (Iterator<Bitmap>)this.largeIcons.iterator();
		while (largeIconIterator.hasNext())
		{
			parcel.writeParcelable((Parcelable)largeIconIterator.next(), parcelableFlags);
		}
		parcel.writeInt(this.smallIcons.size());
		final Iterator<Bitmap> smallIconIterator = (Iterator<Bitmap>)this.smallIcons.iterator();
		while (smallIconIterator.hasNext())
		{
			parcel.writeParcelable((Parcelable)smallIconIterator.next(), parcelableFlags);
		}
		parcel.writeInt(this.labels.size());
		for (final String label : (ArrayList<String>) this.labels)
		{
			parcel.writeString(label);
		}
		parcel.writeInt(this.flags.size());
		// Each entry is unboxed, so a null entry in flags throws NullPointerException here;
		// writeBooleanArray also records the array length itself, after the size already written.
		final boolean[] flagArray = new boolean[this.flags.size()];
		for (int i = 0; i < this.flags.size(); ++i)
		{
			new StringBuilder("WebStorageAPI WSNoSize : ").append(this.flags.get(i));
			flagArray[i] = (Boolean)this.flags.get(i);
		}
		parcel.writeBooleanArray(flagArray);
		parcel.writeInt(this.paths.size());
		for (final String path : (ArrayList<String>) this.paths)
		{
			parcel.writeString(path);
		}
		parcel.writeInt(this.urls.size());
		final Iterator<String> urlIterator = (Iterator<String>)this.urls.iterator();
		while (urlIterator.hasNext())
		{
			parcel.writeString((String)urlIterator.next());
		}
		parcel.writeInt(this.flagList.size());
		final boolean[] flagListArray = new boolean[this.flagList.size()];
		for (int j = 0; j < this.flagList.size(); ++j)
		{
			new StringBuilder("WebStorageAPI WSNoSize : ").append(this.flagList.get(j));
			flagListArray[j] = (Boolean)this.flagList.get(j);
		}
		parcel.writeBooleanArray(flagListArray);
	}
}
