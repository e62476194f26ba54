/*
 * Keeps a table of recently opened files and reads it back for the recent list. The writers,
 * addOrUpdateFile and saveFileInfo, first look the file up, insert a new row when none is found,
 * and otherwise refresh its size and times; saveFileInfo also refreshes the ids. Every write sets
 * last_accessed to the current time. getRecentFiles first trims the table to the MAX_RECORDS most
 * recently accessed rows, then returns up to MAX_FILES entries, skipping local files that no
 * longer exist. Each method opens and closes its own RecentFilesDb helper and wrapper, so no
 * connection is shared between calls. The lookup helpers return a row _id, -1 when nothing
 * matches, and -2 on a database error.
 */
package com.privenex.filemanager.database.recent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privenex.base.file.FileInfo;
import com.privenex.base.DebugLog;
import com.privenex.filemanager.database.RecentFilesDb;
import com.privenex.porting.DatabaseHelper;
import com.privenex.util.FileNameUtil;
import com.privenex.porting.SecureFileTree;
import com.privenex.porting.DatabaseWrapper;

import java.util.ArrayList;

public class RecentFileUtil
{
    // Database에 20개 레코드를 최대로 유지
    private static final int MAX_RECORDS = 20;

    // Recent 목록에는 20개 레코드까지만 제공
    private static final int MAX_FILES = 20;

    /**
     * Marked volatile so the double-checked lazy creation in getInstance publishes a fully built
     * object; all other members are static, so the instance holds no state.
     */
    private static volatile RecentFileUtil instance = null;

    /**
     * Double-checked locking: the unsynchronized first check avoids locking once the instance
     * exists, and the second check, made under the class lock, stops two threads from each
     * creating one.
     */
    public static RecentFileUtil getInstance() {
        if (instance == null) {
            synchronized (RecentFileUtil.class) {
                if (instance == null) {
                    instance = new RecentFileUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 최근 문서 DB에 레코드를 저장 (이미 동일한 레코드가 존재한다면, 크기, 수정 시간, 마지막 접근 시간을 업데이트)
     */
    public static void addOrUpdateFile(Context context, String fullPath) {
        // 해당 Path에 해당하는 레코드가 이미 존재하는지 확인
        SecureFileTree file = new SecureFileTree(fullPath);
        // The match is on the _data column against the path from file.getPath(), in both
        // leading-separator forms; a result of -2 means the lookup failed, and the method returns
        // without writing anything.
        int nTableIdx = findIdByFile(context, file);
        if(nTableIdx == -2) {
            DebugLog.debug();
            return;
        }

        // 해당 Path에 존재하지 않는다면...
        if (nTableIdx == -1) {
            // Database에 Insert
            DatabaseHelper dba = new RecentFilesDb(context);
            DatabaseWrapper db = null;
            try {
                db = dba.openWritable();

                // full path, file name, file path, file size, modified time, current time
                String sql_full_path = file.getAbsolutePath();

                String sql_file_name = file.getName();
                // The stored directory is everything before the last '/', so "/sdcard/a.doc" gives
                // "/sdcard". A path with no '/' makes substring(0, -1) throw; the exception is
                // caught below and no row is inserted.
                String sql_file_path = file.getPath().substring(0, file.getPath().lastIndexOf("/"));
                long sql_file_size = file.length();
                long sql_modified_date = file.lastModified();
                // last_accessed is the column that getRecentFiles orders and trims by, so a new
                // row starts as the newest entry.
                long sql_access_date = System.currentTimeMillis();
                ContentValues values = new ContentValues();

                values.put("_data", sql_full_path);
                values.put("filename", sql_file_name);
                values.put("path", sql_file_path);
                // The storage columns are left as empty strings, so getRecentFiles treats this row
                // as a local file and checks that it exists before listing it.
                values.put("storageid", "");
                values.put("storagename", "");
                values.put("fileid", "");
                values.put("parent_fileid", "");
                values.put("contentsrc", "");
                values.put("size", sql_file_size);
                values.put("last_modified", sql_modified_date);
                values.put("last_accessed", sql_access_date);
                db.insert("RecentFiles", values);
            } catch(Exception e) {
                new Throwable().getStackTrace();
                DebugLog.trace();
            } finally {
                // Closing happens in finally so the helper and the wrapper are released whether or
                // not the insert succeeded.
                dba.close();
                if (db != null) {
                    db.close();
                }
            }
        }
        else {
            // 해당 레코드가 존재하면 기존 레코드의 size, last_modified 변경 후, 최신 접근날짜 변경
            DatabaseHelper dba = new RecentFilesDb(context);
            DatabaseWrapper db = null;
            try {
                db = dba.openWritable();
                // Only numeric values are concatenated here, and nTableIdx is the _id that the
                // lookup above found, so the update touches exactly that row.
                String str = "UPDATE RecentFiles SET "+ "size=" + file.length() + ", last_modified=" + file.lastModified() + ", last_accessed=" + System.currentTimeMillis() + " WHERE _id=" + nTableIdx;
                db.execSql(str);
            } catch(Exception e) {
                new Throwable().getStackTrace();
                DebugLog.trace();
            } finally {
                dba.close();
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * 최근 문서 DB에 레코드를 저장 (이미 동일한 레코드가 존재한다면, 크기, fileid, contentsrc, 수정 시간, 마지막 접근 시간을 업데이트)
     */
	public static void saveFileInfo(Context context, String fullPath, long fileSize, long modifiedDate, String modifiedId, String contentUri) {
        // 해당 Path에 해당하는 레코드가 이미 존재하는지 확인
        int nTableIdx = findIdByFullPath(context, fullPath);
        // This lookup matches on the path and filename columns, split from fullPath the same way
        // as the insert below, rather than on _data as addOrUpdateFile does.
        if(nTableIdx == -2) {
            DebugLog.debug();
            return;
        }

        // 해당 Path에 존재하지 않는다면...
        if (nTableIdx == -1)
        {
            // Database에 Insert
            DatabaseHelper dba = new RecentFilesDb(context);
            DatabaseWrapper db = null;
            try {
                db = dba.openWritable();

                // full path, file name, file path, file size, current time
                String sql_full_path = fullPath;
                String sql_file_name;
                // Split at the last '/'. For "/docs/a.txt" the position is 5, so sql_file_name is
                // "/docs" and sql_file_path is "a.txt". For "/a.txt" they are "/" and "a.txt". For
                // "a.txt" the position is -1, giving "" and the whole string.
                int nNamePosition = fullPath.lastIndexOf("/");
                if (nNamePosition < 0) {
                    sql_file_name = "";
                } else if (nNamePosition == 0) {
                    sql_file_name = "/";
                } else {
                    sql_file_name = fullPath.substring(0, nNamePosition);
                }
                String sql_file_path = fullPath.substring(nNamePosition + 1, fullPath.length());
                long sql_file_size = fileSize;
                long sql_modified_date = modifiedDate;
                long sql_access_date = System.currentTimeMillis();
                // 컬럼 이름을 지정하여 Insert
                ContentValues values = new ContentValues();
                values.put("_data", sql_full_path);
                // The part after the last '/' goes into the filename column and the part before it
                // goes into path; findIdByFullPath queries those columns in the same layout.
                values.put("filename", sql_file_path);
                values.put("path", sql_file_name);
                values.put("storageid", "");
                values.put("storagename", "");
                // fileid and contentsrc take the caller's values, while storageid stays empty, so
                // getRecentFiles still applies the existence check to this row.
                values.put("fileid", modifiedId);
                values.put("parent_fileid", "");
                values.put("contentsrc", contentUri);
                values.put("size", sql_file_size);
                values.put("last_modified", sql_modified_date);
                values.put("last_accessed", sql_access_date);
                db.insert("RecentFiles", values);
            } catch(Exception e) {
                new Throwable().getStackTrace();
                DebugLog.trace();
            } finally {
                dba.close();
                if (db != null) {
                    db.close();
                }
            }
        }
        else
        {
            // 해당 레코드가 존재하면 기존 레코드의 size, fileid, contentsrc, last_modified 변경 후, 최신 접근날짜 변경
            DatabaseHelper dba = new RecentFilesDb(context);
            DatabaseWrapper db = null;
            try {
                db = dba.openWritable();
                // The two string values are wrapped in double quotes with any embedded double
                // quote doubled. String.valueOf turns a null argument into the text "null", and
                // the numeric fields are concatenated as they are.
                String str = "UPDATE RecentFiles SET "+ "size=" + fileSize + ", fileid=\"" + String.valueOf(modifiedId).replace("\"", "\"\"") + "\", contentsrc=\"" + String.valueOf(contentUri).replace("\"", "\"\"") + "\", last_modified=" + modifiedDate + ", last_accessed=" + System.currentTimeMillis() + " WHERE _id=" + nTableIdx;
                db.execSql(str);
            } catch(Exception e) {
                new Throwable().getStackTrace();
                DebugLog.trace();
            } finally {
                dba.close();
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * 저장된 최근 문서 중 실제로 존재하는 파일이 하나도 없으면 true 를 리턴함
     */
    public static boolean allFilesMissing(Context context) {
        // The flag starts true, so an empty table reports every file as missing.
        boolean bAllFilesMissing = true;
        Cursor c = null;
        DatabaseWrapper db = null;
        DatabaseHelper dba = new RecentFilesDb(context);
        try
        {
            db = dba.openReadable();
            c = db.rawQuery("SELECT *   FROM RecentFiles  ORDER BY last_accessed DESC");

            FileInfo fileInfo = new FileInfo();
            // Rows are visited newest-access first, and the loop stops at the first file found on
            // disk.
            while(c.moveToNext())
            {
                fileInfo = new FileInfo();
                fileInfo.directory = c.getString(getColumnIndexOrNeg(c, "path"));
                fileInfo.baseName = c.getString(getColumnIndexOrNeg(c, "filename"));

                fileInfo.storageId = null;
                if(fileInfo.storageId != null && fileInfo.storageId.length() != 0) {
                    bAllFilesMissing = false;
                    break;
                }

                // The file is checked at the full path that FileInfo builds from the path and
                // filename columns.
                SecureFileTree temp = new SecureFileTree(fileInfo.getFullPath());
                if (temp.exists() == false) {
                    bAllFilesMissing = true;
                } else {
                    bAllFilesMissing = false;
                    break;
                }
            }
        } catch(Exception e)
        {
            // Any failure, including being unable to open the database, is reported as everything
            // missing.
            bAllFilesMissing = true;
        }
        finally
        {
            if (c != null)
            {
                c.close();
            }

            dba.close();
            if (db != null) {
                db.close();
            }
        }
        return bAllFilesMissing;
    }

    /**
     * 저장된 최근 문서 목록을 반환함 (storage id 가 없고 실제로 존재하지 않는 파일은 목록에 포함되지 않음)
     */
    public static ArrayList<FileInfo> getRecentFiles(Context context) {
        ArrayList<FileInfo> recentFileInfoList = new ArrayList<FileInfo>();

        DatabaseHelper dba = new RecentFilesDb(context);
        DatabaseWrapper db = null;
        Cursor c = null;

        // 일단 기존 DB에 MAX_RECORDS 개 레코드를 넘어서는 경우에는 삭제
        DatabaseHelper deleteDba = new RecentFilesDb(context);
        DatabaseWrapper deleteDb = null;
        try {
            deleteDb = deleteDba.openWritable();
            // This keeps the MAX_RECORDS rows with the latest last_accessed. With 25 rows, the 20
            // newest stay and 5 are deleted. If the delete fails, the failure is logged and the
            // read below still runs.
            deleteDb.execSql("DELETE FROM RecentFiles  WHERE _id NOT IN (SELECT _id   FROM RecentFiles   ORDER BY last_accessed DESC LIMIT " + MAX_RECORDS + ")");
        } catch(Exception e) {
            new Throwable().getStackTrace();
            DebugLog.trace();
        } finally {
            deleteDba.close();
            if (deleteDb != null) {
                deleteDb.close();
            }
        }

        // 현재 DB에서 레코드를 최근 접근 순으로 읽어옴
        try {
            db = dba.openReadable();
            // Newest access comes first, so the list and the MAX_FILES cut-off favour recently
            // used files.
            c = db.rawQuery("SELECT *   FROM RecentFiles  ORDER BY last_accessed DESC");

            int nRealFileArrayInx = 0;

            while(c.moveToNext()) {
                int m_columnId = c.getInt(getColumnIndexOrNeg(c, "_id"));
                String m_columnFullPath = c.getString(getColumnIndexOrNeg(c, "_data"));
                String m_columnFileName = c.getString(getColumnIndexOrNeg(c, "filename"));
                String m_columnFilePath = c.getString(getColumnIndexOrNeg(c, "path"));
                String m_columnStorageId = c.getString(getColumnIndexOrNeg(c, "storageid"));
                String m_columnStorageName = c.getString(getColumnIndexOrNeg(c, "storagename"));
                String m_columnFileId = c.getString(getColumnIndexOrNeg(c, "fileid"));
                String m_columnParentFileId = c.getString(getColumnIndexOrNeg(c, "parent_fileid"));
                String m_columnContentsrc = c.getString(getColumnIndexOrNeg(c, "contentsrc"));
                long m_columnSize = c.getLong(getColumnIndexOrNeg(c, "size"));
                long m_columnLastModified = c.getLong(getColumnIndexOrNeg(c, "last_modified"));
                long m_columnLastAccess = c.getLong(getColumnIndexOrNeg(c, "last_accessed"));
                int m_columnDrmType = c.getInt(getColumnIndexOrNeg(c, "drm_type"));

                FileInfo fileInfo = new FileInfo();

                fileInfo.id = m_columnId;
                fileInfo.fileType = 1;
                fileInfo.isFolder = false;

                fileInfo.directory = m_columnFilePath;
                // The name is split at its last '.'. "report.final.doc" gives baseName
                // "report.final" and extension "doc", and a name with no '.' gets a null
                // extension. The content provider uses this extension for its icon lookup.
                int tempIndex = m_columnFileName.lastIndexOf(".");
                if(tempIndex == -1) {
                    fileInfo.baseName = m_columnFileName;
                    fileInfo.extension = null;
                } else {
                    fileInfo.baseName = m_columnFileName.substring(0, tempIndex);
                    fileInfo.extension = m_columnFileName.substring(tempIndex + 1);
                }
                fileInfo.size = m_columnSize;
                fileInfo.modifiedTime = m_columnLastModified;
                fileInfo.accessTime = m_columnLastAccess;

                // Only rows without a storage id must exist on disk. Rows with a storage id are
                // listed without any check.
                if(m_columnStorageId == null || m_columnStorageId.length() == 0) {
                    SecureFileTree temp = new SecureFileTree(fileInfo.getFullPath());
                    if(temp.exists() == false) {
                        continue;
                    }
                }

                // file list에 추가
                recentFileInfoList.add(fileInfo);
                // The counter counts kept rows only, so missing files that were skipped do not use
                // up any of the MAX_FILES slots.
                nRealFileArrayInx++;
                // 목록에는 MAX_FILES 개 레코드까지만 제공
                if(nRealFileArrayInx == MAX_FILES) {
                    break;
                }
            }
        } catch(Exception e) {
            // On an exception the method returns the entries collected before the failure, which
            // may be none.
            new Throwable().getStackTrace();
            DebugLog.trace();
        } finally {
            if (c != null) {
                c.close();
            }
            dba.close();
            if (db != null) {
                db.close();
            }
        }
        return recentFileInfoList;
    }

    public static void removeFile(Context context, String strFullPath) {
        // A missing row (-1) and a lookup error (-2) both end the call silently, without deleting
        // anything.
        int nTableIdx = findIdByPath(context, strFullPath);
        if (nTableIdx == -1) {
            return;
        } else if (nTableIdx == -2) {
            return;
        }

        DatabaseHelper dba = new RecentFilesDb(context);
        DatabaseWrapper db = null;
        try {
            db = dba.openWritable();
            // Only the single row whose _id was found is deleted, even if other rows store the
            // same path.
            db.execSql("DELETE FROM RecentFiles WHERE _id=" + nTableIdx);
        } catch(Exception e) {
            new Throwable().getStackTrace();
            DebugLog.trace();
        } finally {
            dba.close();
            if (db != null) {
                db.close();
            }
        }
    }

    public static void clearAll(Context context)
    {
        DatabaseHelper dba = new RecentFilesDb(context);
        DatabaseWrapper db = null;
        try
        {
            db = dba.openWritable();
            // Deletes every row; the next getRecentFiles then returns an empty list.
            db.execSql("DELETE FROM RecentFiles");
        }
        catch(Exception e)
        {
            new Throwable().getStackTrace();
            DebugLog.trace();
        }
        finally
        {
            dba.close();
            if (db != null)
            {
                db.close();
            }
        }
    }

    /**
     * Returns the _id of the first row whose _data equals strFullPath in either leading-separator
     * form, -1 when no row matches, and -2 if the query fails.
     */
    private static int findIdByPath(Context context, String strFullPath) {
        int nRet = -1;
        Cursor cursor = null;
        DatabaseHelper openHelper = new RecentFilesDb(context);
        DatabaseWrapper db = null;
        try {

            db = openHelper.openReadable();
            // Matches either form that FileNameUtil.adjustLeadingSeparator gives for true and for false, so a row
            // stored in either form is found. If several rows match, only the first _id is
            // returned.
            cursor = db.query("RecentFiles", null, "_data = ? OR _data = ?", new String[] {FileNameUtil.adjustLeadingSeparator(strFullPath, true),FileNameUtil.adjustLeadingSeparator(strFullPath, false)}, null);
            if(cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                nRet = cursor.getInt(getColumnIndexOrNeg(cursor, "_id"));
            }
        } catch(Exception e) {
            // -2 lets callers tell a failed query apart from a missing row.
            nRet = -2;
            new Throwable().getStackTrace();
            DebugLog.trace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            openHelper.close();
            if (db != null) {
                db.close();
            }
        }
        return nRet;
    }

    /**
     * Performs the same lookup as findIdByPath but takes the path from file.getPath(), which
     * addOrUpdateFile uses for its matching.
     */
    private static int findIdByFile(Context context, SecureFileTree file) {
        int nRet = -1;
        Cursor cursor = null;
        DatabaseHelper openHelper = new RecentFilesDb(context);
        DatabaseWrapper db = null;
        try {
            db = openHelper.openReadable();
            String strFullPath = file.getPath();
            cursor = db.query("RecentFiles", null, "_data = ? OR _data = ?", new String[] {FileNameUtil.adjustLeadingSeparator(strFullPath, true),FileNameUtil.adjustLeadingSeparator(strFullPath, false)}, null);

            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                nRet = cursor.getInt(getColumnIndexOrNeg(cursor, "_id"));
            }
        } catch(Exception e) {
            nRet = -2;
            new Throwable().getStackTrace();
            DebugLog.trace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            openHelper.close();
            if (db != null) {
                db.close();
            }
        }
        return nRet;
    }

    /**
     * Looks a row up by splitting strFullPath at its last '/' and matching the path and filename
     * columns, the same layout saveFileInfo writes. It returns -1 when nothing matches and -2 on
     * error.
     */
    private static int findIdByFullPath(Context context, String strFullPath) {
        int nRet = -1;
        Cursor cursor = null;
        DatabaseHelper openHelper = new RecentFilesDb(context);
        DatabaseWrapper db = null;
        try {
            db = openHelper.openReadable();

            int nNamePosition = strFullPath.lastIndexOf("/");
            String strFileName = "";
            if (nNamePosition < 0){
                strFileName = "";
            } else if (nNamePosition == 0) {
                strFileName = "/";

            } else {
                strFileName = strFullPath.substring(0, nNamePosition);
            }
            String strFilePath = strFullPath.substring(nNamePosition + 1, strFullPath.length());
            // For "/docs/a.txt" this matches path "/docs" and filename "a.txt"; when several rows
            // match, only the first _id is returned.
            cursor = db.query("RecentFiles", null, "path = ? AND filename = ?", new String[] {strFileName, strFilePath}, null);

            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                nRet = cursor.getInt(getColumnIndexOrNeg(cursor, "_id"));
        }
        } catch(Exception e) {
            nRet = -2;
            new Throwable().getStackTrace();
            DebugLog.trace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            openHelper.close();
            if (db != null) {
                db.close();
            }
        }
        return nRet;
    }

    /**
     * Returns -1 for a null cursor; otherwise it returns Cursor.getColumnIndex, which is also -1
     * when the column does not exist.
     */
    private static int getColumnIndexOrNeg(Cursor cursor, String columName) {
        if (cursor == null) {
            return -1;
        }
        return cursor.getColumnIndex(columName);
    }
}
