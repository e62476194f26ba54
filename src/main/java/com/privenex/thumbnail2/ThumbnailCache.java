/*
 * Static front for thumbnail lookup. A ThumbnailDatabase on disk maps file paths to stored
 * thumbnail files, ThumbnailBitmapCache keeps decoded bitmaps, and a ThumbnailManager holds the
 * loaders and per-type listeners. init(context) must run first, because requestThumbnails skips
 * all work while the database is null. For each path, requestThumbnails serves a cached bitmap,
 * decodes a stored file or asks the manager to generate one, and the rename and copy methods keep
 * database entries in step with file moves.
 */
package com.privenex.thumbnail2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privenex.AppManager;
import com.privenex.porting.SecureFileTree;

import java.util.ArrayList;

public final class ThumbnailCache {
    private static final ThumbnailCache instance = new ThumbnailCache();
    private static ThumbnailDatabase diskCache;
    /**
     * Neither field has an initializer, so the value the constructor stores while the class
     * initializes is kept, and memCache is set before any static method runs.
     */
    private static ThumbnailManager memCache;

    private ThumbnailCache() {
        if (memCache == null) {
            memCache = new ThumbnailManager();
            ThumbnailBitmapCache.getInstance();
        }
    }

    public static ThumbnailCache getInstance() {
        return instance;
    }

    public static void setPriority(int type) {
        if (memCache != null) {
            // Clears slots 0 to 7, every type below defaultType, then passes the type to loaders 0
            // and 1.
            for (int i = 0; i < ThumbnailTypeIds.defaultType; i++) {
                memCache.clearSlot(i);
            }
            memCache.getLoader(0).setMode(type);
            memCache.getLoader(1).setMode(type);
        }
    }

    public static void init(Context context) {
        if (diskCache == null) {
            diskCache = new ThumbnailDatabase(context);
        }

        // Calling init again reuses the existing database but sets it on both loaders again.
        memCache.getLoader(0).setPathProvider(diskCache);
        memCache.getLoader(1).setPathProvider(diskCache);
    }

    public static void resetCache(int type) {
        if (memCache != null) {
            memCache.moveSlot(type, 0);
        }
    }

    public static void cancelRequests(int type) {
        memCache.createSlot(type);
    }

    public static boolean requestThumbnails(int type, ArrayList paths) {
        boolean isInterrupted = false;
        if (diskCache != null) {
            int count = paths.size();
            for (int i = 0; i < count; i++) {
                // Set before sleeping, so an interrupt during the 30 ms pause returns true; with
                // 20 paths the pauses alone take at least 600 ms.
                isInterrupted = true;
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    return isInterrupted;
                }
                if (Thread.currentThread().isInterrupted()) {
                    return true;
                }
                String filePath = (String) paths.get(i);
                if (diskCache != null) {
                    String result = diskCache.validateThumbnail(filePath);
                    new StringBuilder("[requestThumbnail] a_eRequestType: ").append(type).append(", a_strFilePath: ").append(filePath);
                    if (result == null) {
                        // New thumbnails are requested only while AppManager reports no activity;
                        // otherwise the path is skipped.
                        if (!AppManager.hasActivity()) {
                            memCache.requestThumbnail(type, filePath, type, 2000);
                        }
                    } else {
                        Bitmap bitmap = ThumbnailBitmapCache.getInstance().getBitmap(filePath);
                        if (bitmap != null) {
                            // Uses the type stored with the cached bitmap, which can differ from
                            // the requested type.
                            memCache.postThumbnail(ThumbnailBitmapCache.getInstance().getType(filePath), filePath, bitmap, 1);
                        } else if (new SecureFileTree(result).exists()) {
                            bitmap = BitmapFactory.decodeFile(result);
                            if (bitmap != null) {
                                ThumbnailBitmapCache.getInstance().put(filePath, result, bitmap, type);
                                memCache.postThumbnail(type, filePath, bitmap, 1);
                            } else {
                                // A stored file that no longer decodes has its database row
                                // removed, and no bitmap is posted for it.
                                long rowId = diskCache.getIdByPath(filePath);
                                if (rowId >= 0) {
                                    diskCache.deleteById(rowId);
                                }
                            }
                        } else if (!AppManager.hasActivity()) {
                            diskCache.deleteById(diskCache.getIdByPath(filePath));
                            memCache.requestThumbnail(type, filePath, type, 2000);
                        }
                    }
                }
            }
            // Also reached with an empty list, which returns true without any lookup.
            memCache.refresh();
            return true;
        }
        return isInterrupted;
    }

    public static void addCallback(int type, ThumbnailCallback callback) {
        if (memCache != null) {
            memCache.setListener(type, callback);
        }
    }

    public static boolean removeDiskThumbnail(String filePath) {
        if (diskCache != null && filePath != null && !filePath.equals("")) {
            diskCache.deleteThumbnail(filePath);
        }
        // Returns false in every case, whether or not a delete ran.
        return false;
    }

    public static boolean putPath(String oldFilePath, String newFilePath) {
        boolean success = false;
        if (diskCache != null && oldFilePath != null && !oldFilePath.equals("") && newFilePath != null && !newFilePath.equals("")) {
            diskCache.renamePath(oldFilePath, newFilePath);
            success = true;
        }
        // true means only that the arguments passed the checks, not that the database changed.
        return success;
    }

    public static boolean updatePath(String oldFilePath, String newFilePath) {
        boolean success = false;
        if (diskCache != null && oldFilePath != null && !oldFilePath.equals("") && newFilePath != null && !newFilePath.equals("")) {
            diskCache.copyThumbnail(oldFilePath, newFilePath);
            success = true;
        }
        return success;
    }
}
