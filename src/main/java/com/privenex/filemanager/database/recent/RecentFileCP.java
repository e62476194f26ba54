/*
 * Exposes the recent-files list as a read-only content provider. query builds an in-memory
 * MatrixCursor with one row per entry returned by RecentFileUtil.getRecentFiles, while insert,
 * update and delete change nothing and report nothing changed. Each row carries the entry id, the
 * file name, a date-and-size description, this app's package name, an icon resource id and an
 * intent string built from the full path. getType maps the two registered URI patterns to a
 * directory type and an item type.
 */
package com.privenex.filemanager.database.recent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.privenex.base.file.FileInfo;
import com.privenex.base.DebugLog;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.util.FileNameUtil;

import java.util.ArrayList;

public class RecentFileCP extends ContentProvider {
    /**
     * query compares against this URI as a whole string, so only this exact form returns rows.
     */
    static final Uri recentFilesUri = Uri.parse("content://com.privenex.polarisoffice.entbiz.gd/recent_files");
    static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 is the list pattern and code 2 the single-item pattern; getType relies on these
        // numbers.
        uriMatcher.addURI("com.privenex.polarisoffice.entbiz.gd", "/recent_files", 1);
        uriMatcher.addURI("com.privenex.polarisoffice.entbiz.gd", "/recent_file/*", 2);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Any URI matching neither pattern gets a null type.
        if(uriMatcher.match(uri) == 1) {
            return "vnd.privenex.cursor.dir/recent_files";
        } else if(uriMatcher.match(uri) == 2) {
            return "vnd.privenex.cursor.item/recent_file";
        } else {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        String columns[] = new String[] {
                "_id",
                "name",
                "description",
                "icon_package",
                "icon_resource",
                "intent"
        };
        MatrixCursor cursor = new MatrixCursor(columns);
        try {
            // One array is refilled and passed to addRow for every file, with each of the six
            // slots overwritten per row.
            Object [] objArray = new Object[] {"","","","","",""};

            // The returned instance is discarded; the call is made before the loop performs its
            // static resourceIdFor lookups.
            FileIconRegistry.getInstance(getContext());

            // An item URI or any other URI skips the loop and gets a cursor that has the columns
            // but no rows.
            if (uri.toString().equals(recentFilesUri.toString())) {
                RecentFileUtil rfu = RecentFileUtil.getInstance();
                  ArrayList<FileInfo> fileList = rfu.getRecentFiles(getContext());
                for(FileInfo info : fileList) {
                    objArray[0] = info.id;
                    objArray[1] = info.getFileName();
                    // The description is the formatted modified date, a comma and a space, then
                    // the formatted size.
                    objArray[2] = FileNameUtil.formatDate(getContext(), info.modifiedTime) + ", " + FileNameUtil.formatFileSize(info.size) ;
                    objArray[3] = getContext().getPackageName();
                    objArray[4] = FileIconRegistry.resourceIdFor(info.extension);
                    // The intent string is a custom scheme followed by the file's full path.
                    objArray[5] = "polaris_office_recent://" + info.getFullPath();
                    cursor.addRow(objArray);
                }
            }
            // Setting the notification URI lets observers registered on the same URI be told to
            // requery.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        } catch(Exception e) {
            new Throwable().getStackTrace();
            DebugLog.trace();
        }
        // This is reached only after an exception, so the cursor holds the rows added before the
        // failure and has no notification URI.
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }
}
