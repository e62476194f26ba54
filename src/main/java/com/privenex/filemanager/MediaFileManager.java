/*
 * Keeps a reference-counted MediaStoreHelper and updates it, and the thumbnail cache, after file
 * system changes. acquire must run before any update call, which otherwise returns 5, and release
 * clears the helper once the count reaches zero. Each update first checks with SecureFileTree that
 * the file system is in the state the change should have left. The codes are 1 for done, 0 for a
 * null path, 6 for a path that should exist but does not, and 7 for a source that still exists.
 */
package com.privenex.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.privenex.filemanager.database.MediaStoreHelper;
import com.privenex.porting.SecureFileTree;
import com.privenex.thumbnail2.ThumbnailCache;

public final class MediaFileManager {
	
    private static Context context = null;
    private static BroadcastReceiver receiver = null;
    
    private static boolean initialized = false;
    private static boolean ready = false;
    private static int refCount = 0;
    private static MediaStoreHelper database = null;
    private static Context appContext = null;
    static MediaScannerConnection scanner = null;

    /**
     * Returns 4 for a null context. The first context is kept for broadcasts until the count
     * reaches zero, and later contexts only raise the count.
     */
    public static int acquire(Context context) {
    	if (context == null) return 4;

    	if (database == null) {
    		appContext = context;
    		database = new MediaStoreHelper(context);
    	}

    	refCount++;
    	return 1;
    }

    /**
     * Extra release calls cannot leave the count negative, since it is reset to 0, and the next
     * acquire then builds a new helper.
     */
    public static int release() {
    	// State is cleared once the count drops to zero or below.
    	refCount--;
    	if (refCount <= 0) {
    		appContext = null;
    		refCount = 0;
    		database = null;
    	}
    	return 1;
    }    
	
    public static int scanFile(String path) {
    	if (database == null) return 5;
    	if (path == null) return 0;
    	if (!(new SecureFileTree(path)).exists()) return 6;

    	FmFileItem item = new FmFileItem();
    	item.setNameAndExtension(path, null);
    	// Media files go to the system media scanner by broadcast, skipped when no context is
    	// held; other files are added through the helper.
    	if (MediaStoreHelper.isMediaFile(path)) {
    		if (appContext != null) appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
    	} else {
			database.addFile(path);
    	}
    	
    	return 1;
    }

    public static int copyFile(String oldPath, String newPath) {
    	if (database == null) return 5;
    	if (oldPath == null) return 0;
    	if (! (new SecureFileTree(oldPath).exists())) return 6;
    	if (newPath == null) return 0;
    	if (! (new SecureFileTree(newPath).exists())) return 6;

    	// The thumbnail path is only updated when the database copy reports success.
    	if (database.copyFile(oldPath, newPath)) ThumbnailCache.getInstance().updatePath(oldPath, newPath);
    	return 1;
    }

    public static int removeFile(String path) {
    	if (database == null) return 5;
    	if (path == null) return 0;
    	// A removal is only recorded once the file is gone; 7 means it still exists.
    	if (new SecureFileTree(path).exists()) return 7;

    	if (database.deleteFile(path)) ThumbnailCache.getInstance().removeDiskThumbnail(path);
    	return 1;
    }

    public static int addFile(String path) {
    	if (database == null) return 5;
    	if (path == null) return 0;
    	if (!(new SecureFileTree(path).exists())) return 6;
    	
    	// Unlike scanFile, the path goes straight to insertFolder without the media check.
    	database.insertFolder(path);
    	return 1;
    }

    public static int moveFile(String oldPath, String newPath) {
    	if (database == null) return 5;
    	if (oldPath == null) return 0;
    	// A move needs the old path gone and the new one present, and the cached thumbnail is
    	// re-keyed only if the database move succeeds.
    	if (new SecureFileTree(oldPath).exists()) return 7;
    	if (newPath == null) return 0;
    	if (!(new SecureFileTree(newPath).exists())) return 6;

    	if (database.moveFile(oldPath, newPath)) ThumbnailCache.getInstance().putPath(oldPath, newPath);
    	return 1;
    }

    public static int renameFile(String oldPath, String newPath) {
    	if (database == null) return 5;
    	if (oldPath == null) return 0;
    	if (new SecureFileTree(oldPath).exists()) return 7;
    	if (newPath == null) return 0;
    	if (!(new SecureFileTree(newPath).exists())) return 6;

    	// Same checks as moveFile, but the thumbnail cache is not touched.
    	database.renamePath(oldPath, newPath);
    	return 1;
    }
    
}
