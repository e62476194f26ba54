/*
 * Static helpers for a file manager: copying, moving and deleting files and folders with progress
 * sent to a Handler, plus path, name, size and type utilities, sharing through Android intents,
 * and storage and network checks. A copy or move run works on shared static state. collectFiles
 * walks the selection to total its sizes and fill the item lists, and it needs currentPath set
 * through setCurrentPath first. checkCopyOrMove creates target folders and queues destination
 * directories in pendingPaths, and copyOrMove moves the bytes of one file. Each copy loop polls
 * the cancelled flag set by setCancelled, and progress goes out as messages with what 18 to
 * progressHandler. Copies and moves pass their paths to BookClipStore and MediaFileManager, and
 * deleteFile and deleteRecursive report removals to MediaFileManager and FileDbManager.
 */
package com.privenex.filemanager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.drm.DrmManagerClient;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.privenex.common.FileItem;
import com.privenex.fileicon.FileIconRegistry;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;
import com.privenex.filemanager.bookclip.BookClipStore;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.EncryptedStatFs;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uiunit.DocType;
import com.privenex.uxcontrol.uiunit.UiCommand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static, so the counters, lists and flags below persist across calls until the
 * matching reset or setter methods run.
 */
public final class FileManagerUtils
{
    /**
     * Receives every progress message: what is 18 and arg1 is either the whole percent gained
     * since the last message or 100. While it is null, progress is dropped silently, because each
     * send checks for null first.
     */
    public static Handler progressHandler;
    private static String currentPath;
    /**
     * Set by setCancelled and polled by collectFiles, checkCopyOrMove, the copy loops and the
     * delete walks. It stays set until it is cleared, so later calls also stop early.
     */
    private static boolean cancelled = false;
    /**
     * Running count of the files and directories seen by collectFiles across calls; only
     * resetFileCount clears it, and collectFiles returns its current value.
     */
    private static int fileCount = 0;
    /**
     * Sum of the file sizes found by collectFiles; directories add nothing of their own.
     */
    private static long totalBytes = 0L;
    /**
     * Holds bytes that have been copied but not yet reported as a whole percent. copyOrMove adds
     * each chunk and subtracts the share it reports, so any leftover carries into the next chunk
     * and into the next file.
     */
    private static long copiedBytes = 0L;
    private static long scannedBytes = 0L;
    private static long reservedLongA = 0L;
    private static long reservedLongB = 0L;
    private static long reservedLongC = 0L;
    private static int copyMode = 0;
    /**
     * Chunk size in bytes (128 KiB) for each read or copyTo in copyOrMove; enableThrottle and
     * resetThrottle both set it back to this value.
     */
    private static int bufferSize = 131072;
    /**
     * Pause before each chunk in copyOrMove; 0 means no pause.
     */
    private static int throttleMillis = 0;
    /**
     * The first overwrite conflict of a run sees this false, sets it and returns -3; later
     * conflicts go ahead, in both copyOrMove and checkCopyOrMove. resetSpaceWarning clears it
     * again.
     */
    private static boolean spaceWarningShown = false;
    /**
     * FmFileItem entries gathered by collectFiles, with each directory added before its contents;
     * getFileItems hands out this same list.
     */
    private static ArrayList fileItems = new ArrayList();
    /**
     * FIFO of destination directory paths, filled by collectPaths and drained by pollPendingPath.
     */
    private static ArrayList pendingPaths = new ArrayList();
    /**
     * Source directories seen by collectFiles, added in move mode only.
     */
    private static ArrayList directoryItems = new ArrayList();
    /**
     * A single Toast is reused so that a new message replaces the one on screen; it is created
     * with the first context passed to showToast.
     */
    private static Toast toast = null;
    private static boolean hasWordApp = false;
    private static boolean hasSheetApp = false;
    private static boolean hasSlideApp = false;
    private static boolean suppressNotify = false;

    /**
     * Copies or moves one file and returns 0 on success or a negative code. The codes are -18 when
     * a generated name passes 60 characters, -3 on the first overwrite conflict, -13 when free
     * blocks fall short, -22 when the storage stat cannot be built or the run is cancelled, and -1
     * on I/O errors. A move first tries renameTo and falls back to a copy followed by deleting the
     * source.
     */
    public static int copyOrMove(SecureFileTree src, SecureFileTree dest, boolean isCopy)
    {
        String srcDir = src.getParent();
        String destDir = dest.getParent();

        // Copy into the same directory - pick a free "Copy_" name
        if (isCopy && srcDir.compareTo(destDir) == 0 && dest.exists())
        {
            // Trailing slash check
            String newName;
            String newPath;
            if (destDir.charAt(destDir.length() - 1) == '/')
            {
                // Example: an existing target report.docx in /sdcard/ gives Copy_report.docx. Both
                // branches build the same name and differ only in whether a '/' is inserted before
                // it.
                newName = "Copy_" + dest.getName();
                newPath = destDir + newName;
            }
            else
            {
                newName = "Copy_" + dest.getName();
                newPath = destDir + "/" + newName;
            }

            // The 60-character limit applies to the file name alone, not to the full path.
            if (newName.length() > 60)
            {
                return -18;
            }

            SecureFileTree tempDest = new SecureFileTree(newPath);
            // getExtension on a bare name returns the text after its last dot, or null when there
            // is none. The extension is cut off newName so that the counter can go before it.
            String extension = getExtension(newName);
            int retryCount = 1;

            if (extension != null)
            {
                newName = newName.substring(0, newName.length() - (extension.length() + 1));
            }

            // Tries Copy_report.docx first, then Copy_report (2).docx, then Copy_report (3).docx
            // and so on, because retryCount is raised to 2 before the first check. Inside this
            // branch srcDir already equals destDir, so the loop ends as soon as the candidate path
            // does not exist.
            while (true)
            {
                retryCount++;

                if (srcDir.compareTo(destDir) != 0 || !tempDest.exists())
                {
                    dest = tempDest;
                    break;
                }

                String indexedName;
                String indexedPath;

                if (destDir.charAt(destDir.length() - 1) == '/')
                {
                    if (extension != null)
                    {
                        indexedName = newName + " (" + retryCount + ")." + extension;
                    }
                    else
                    {
                        indexedName = newName + " (" + retryCount + ")";
                    }
                    indexedPath = destDir + indexedName;
                }
                else
                {
                    if (extension != null)
                    {
                        indexedName = newName + " (" + retryCount + ")." + extension;
                    }
                    else
                    {
                        indexedName = newName + " (" + retryCount + ")";
                    }
                    indexedPath = destDir + "/" + indexedName;
                }

                // Each indexed candidate is held to the same 60-character limit, so a counter that
                // lengthens the name can end the search with -18.
                if (indexedName.length() > 60)
                {
                    return -18;
                }

                tempDest = new SecureFileTree(indexedPath);
            }
        }
        else if (srcDir.compareTo(destDir) != 0 && dest.exists())
        {
            if (!spaceWarningShown)
            {
                spaceWarningShown = true;
                return -3;
            }
            deleteFile(dest.getPath());
        }

        if (!isCopy)
        {
            // Try fast rename (same filesystem)
            EncryptedStatFs stat1 = null;
            int blocks1;
            int blockSize;
            // If the EncryptedStatFs constructor throws, stat1 stays null and -22 is returned; if
            // one of the later getters throws instead, -13 is returned.
            try
            {
                stat1 = new EncryptedStatFs(dest.getParent());
                blocks1 = stat1.getAvailableBlocks();
                blockSize = stat1.getBlockSize();
            }
            catch (IllegalArgumentException e)
            {
                if (stat1 == null) return -22;
                return -13;
            }
            long fileSize = src.length();
            long headroom;
            // Required free space is 1.5 times the file size, capped at 7864320 bytes for files
            // over 5242880 bytes. Example: 2,000,000 bytes need 3,000,000, which is 732 blocks of
            // 4096 bytes; fewer available blocks return -13.
            if (fileSize > 5242880L)
            {
                headroom = 7864320L;
            }
            else
            {
                headroom = fileSize / 2L + fileSize;
            }
            long requiredBlocks = headroom / blockSize;
            if (blocks1 < requiredBlocks)
            {
                return -13;
            }

            try
            {
                // Cancellation is checked only once, before the rename, because a rename has no
                // chunks to loop over.
                if (cancelled) return -22;
                if (!src.renameTo(dest))
                {
                    // Rename failed: copy, then delete the source
                    int result = copyOrMove(src, dest, true);
                    if (result == 0)
                    {
                        deleteFile(src.getAbsolutePath());
                    }
                    return result;
                }
                // A rename counts the whole file as copied at once. Example: with no leftover, a
                // 4096-byte file gives 4096*100/4096 = 100, so one message carrying 100 is sent
                // and the 4096 bytes are subtracted again.
                copiedBytes += fileSize;
                // A zero-byte file would divide by zero in the percent formula, so it reports 100
                // directly.
                if (fileSize == 0L)
                {
                    Message msg = Message.obtain();
                    msg.what = 18;
                    msg.arg1 = 100;
                    if (progressHandler != null) progressHandler.sendMessage(msg);
                }
                else
                {
                    int percent = (int) (copiedBytes * 100L / fileSize);
                    if (percent > 0)
                    {
                        copiedBytes -= fileSize * percent / 100L;
                        Message msg = Message.obtain();
                        msg.what = 18;
                        msg.arg1 = percent;
                        if (progressHandler != null) progressHandler.sendMessage(msg);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return -1;
            }
            // Update bookmark/recent links
            BookClipStore bookClipStore = new BookClipStore();
            bookClipStore.rename(src.getPath(), dest.getPath());
            MediaFileManager.moveFile(src.getPath(), dest.getPath());
            return 0;
        }
        else
        {
            // Copy mode
            EncryptedStatFs stat1 = null;
            int blocks2;
            int bSize;
            try
            {
                stat1 = new EncryptedStatFs(dest.getParent());
                blocks2 = stat1.getAvailableBlocks();
                bSize = stat1.getBlockSize();
            }
            catch (IllegalArgumentException e)
            {
                if (stat1 == null) return -22;
                dest.delete();
                return -13;
            }

            // Below Integer.MAX_VALUE the size fits an int, and CopyingInputStream.copyTo moves
            // each chunk. Larger files fall through to the byte-buffer loop further down.
            if (src.length() < 2147483647L)
            {
                // File size fits in an int - let the stream copy chunks itself
                CopyingInputStream fis = null;
                PLFileOutputStream fos = null;
                try
                {
                    fis = new CopyingInputStream(src);
                    fos = new PLFileOutputStream(dest);

                    // The int arithmetic below cannot overflow, because sizes above 5242880 take
                    // the fixed 7864320 instead of being multiplied.
                    int totalSize = (int) src.length();
                    int spaceNeeded;
                    if (totalSize > 5242880)
                    {
                        spaceNeeded = 7864320;
                    }
                    else
                    {
                        spaceNeeded = totalSize / 2 + totalSize;
                    }
                    long requiredBlocks = spaceNeeded / bSize;
                    if (blocks2 < requiredBlocks)
                    {
                        fis.close();
                        fos.close();
                        dest.delete();
                        return -13;
                    }

                    int copied = 0;
                    // An empty file sends 100 once and never enters the loop.
                    if (totalSize == 0)
                    {
                        Message msg = Message.obtain();
                        msg.what = 18;
                        msg.arg1 = 100;
                        if (progressHandler != null) progressHandler.sendMessage(msg);
                    }
                    // Each pass asks copyTo for bufferSize bytes and adds the count it returns.
                    // The loop ends once that total reaches the size read at the start.
                    while (copied < totalSize)
                    {
                        // A cancel returns -22 and leaves the partly written dest in place; the
                        // finally block closes the streams a second time.
                        if (cancelled)
                        {
                            fis.close();
                            fos.close();
                            return -22;
                        }
                        if (throttleMillis != 0) Thread.sleep(throttleMillis);
                        long chunk = fis.copyTo(bufferSize, fos);
                        copied += chunk;
                        copiedBytes += chunk;
                        // The percent is measured against this file's size, and only whole
                        // percents are sent, with the reported share subtracted. Example: size
                        // 1000 and a 250-byte chunk give 25, send 25 and leave 0; a 5-byte chunk
                        // gives 0, so nothing is sent until more bytes build up.
                        int percent = (int) (copiedBytes * 100L / totalSize);
                        if (percent > 0)
                        {
                            copiedBytes -= (long) totalSize * percent / 100;
                            Message msg = Message.obtain();
                            msg.what = 18;
                            msg.arg1 = percent;
                            if (progressHandler != null) progressHandler.sendMessage(msg);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return -1;
                }
                finally
                {
                    try
                    {
                        if (fis != null) fis.close();
                        if (fos != null) fos.close();
                    }
                    catch (IOException ignored)
                    {
                        return -1;
                    }
                }
                // Reached only after a full copy; the new copy is then registered through
                // BookClipStore.move and MediaFileManager.copyFile.
                BookClipStore bookClipStore = new BookClipStore();
                bookClipStore.move(src.getPath(), dest.getPath());
                MediaFileManager.copyFile(src.getPath(), dest.getPath());
                return 0;
            }

            // Large file - use buffered copy
            CopyingInputStream fis = null;
            PLFileOutputStream fos = null;
            try
            {
                fis = new CopyingInputStream(src);
                fos = new PLFileOutputStream(dest);
                // Files of Integer.MAX_VALUE bytes or more are read into a bufferSize array and
                // written with explicit write calls.
                byte[] buffer = new byte[bufferSize];

                long totalSize = src.length();
                long spaceNeeded;
                if (totalSize > 5242880L)
                {
                    spaceNeeded = 7864320L;
                }
                else
                {
                    spaceNeeded = totalSize / 2L + totalSize;
                }
                long requiredBlocks = spaceNeeded / bSize;
                if (blocks2 < requiredBlocks)
                {
                    fis.close();
                    fos.close();
                    dest.delete();
                    return -13;
                }

                long copiedSoFar = 0L;
                long bytesRead = 0L;

                // The loop stops once the expected size has been copied, or through the break
                // below when read reports end of stream.
                while ((copiedSoFar < totalSize) || (bytesRead == -1))
                {
                    if (cancelled)
                    {
                        fis.close();
                        fos.close();
                        return -22;
                    }
                    if (throttleMillis != 0) Thread.sleep(throttleMillis);
                    bytesRead = fis.read(buffer);
                    if (bytesRead == -1)
                    {
                        fis.close();
                        fos.close();
                        break;
                    }
                    fos.write(buffer, 0, (int) bytesRead);
                    copiedSoFar += bytesRead;
                    copiedBytes += bytesRead;

                    if (totalSize == 0L)
                    {
                        Message msg = Message.obtain();
                        msg.what = 18;
                        msg.arg1 = 100;
                        if (progressHandler != null) progressHandler.sendMessage(msg);
                        continue;
                    }
                    // Same whole-percent reporting as the int branch, except that the share
                    // subtracted here is totalSize/100 times the percent.
                    int percent = (int) (copiedBytes * 100L / totalSize);
                    if (percent > 0)
                    {
                        copiedBytes -= totalSize / 100L * percent;
                        Message msg = Message.obtain();
                        msg.what = 18;
                        msg.arg1 = percent;
                        if (progressHandler != null) progressHandler.sendMessage(msg);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return -1;
            }
            finally
            {
                try
                {
                    if (fis != null) fis.close();
                    if (fos != null) fos.close();
                }
                catch (IOException ignored)
                {
                    return -1;
                }
            }
            BookClipStore bookClipStore = new BookClipStore();
            bookClipStore.move(src.getPath(), dest.getPath());
            MediaFileManager.copyFile(src.getPath(), dest.getPath());
            return 0;
        }
    }

    /**
     * Walks one selected item and adds its sizes to totalBytes, its entries to fileItems and its
     * count to fileCount. It returns the running fileCount, or -22 on cancel or when a directory
     * cannot be listed. currentPath must be set through setCurrentPath first; it and destDir are
     * given a trailing '/' so that they compare as directory paths, and currentPath keeps that
     * slash afterwards.
     */
    public static int collectFiles(SecureFileTree src, String destDir, boolean isCopy)
    {
        if (cancelled) return -22;

        // Normalize path separators
        if (currentPath.charAt(currentPath.length() - 1) != '/')
        {
            currentPath = currentPath + "/";
        }
        if (destDir.charAt(destDir.length() - 1) != '/')
        {
            destDir = destDir + "/";
        }

        // Plain file
        if (!src.isDirectory())
        {
            totalBytes += src.length();
            fileCount++;
            // Skip if moving to same location
            if (!isCopy && currentPath.compareTo(destDir) == 0 && src.exists())
            {
                return fileCount;
            }
            FmFileItem fileItem = new FmFileItem(src);
            fileItems.add(fileItem);
            return fileCount;
        }

        // Directory handling
        fileCount++;

        // Skip source directory if moving to same location
        if (isCopy || currentPath.compareTo(destDir) != 0 || !src.exists())
        {
            // directoryItems receives the directory only when moving, and getDirectoryItems
            // exposes that list.
            if (!isCopy)
            {
                directoryItems.add(src);
            }

            FmFileItem fileItem = new FmFileItem(src);
            fileItems.add(fileItem);

            // A directory whose listing returns null stops the whole walk with -22.
            SecureFileTree[] children = src.listSecureFiles();
            if (children == null) return -22;

            int childCount = children.length;

            if (childCount > 0)
            {
                for (int i = 0; i < childCount; i++)
                {
                    // Subdirectories recurse with the same destDir, and files are counted here
                    // directly without a recursive call. currentPath does not change during the
                    // walk, so the same-location test always compares the top-level paths.
                    if (children[i].isDirectory())
                    {
                        int result = collectFiles(children[i], destDir, isCopy);
                        // Any negative result from a child is passed up as -22.
                        if (result < 0)
                        {
                            return -22;
                        }
                    }
                    else
                    {
                        totalBytes += children[i].length();
                        fileCount++;
                        FmFileItem childItem = new FmFileItem(children[i]);
                        fileItems.add(childItem);
                    }
                }
            }
        }

        return fileCount;
    }

    /**
     * Looks up path in the MediaStore table picked by mediaType (1 images, 2 audio, 3 video), by
     * an exact match on the _data column. It returns null for any other mediaType, a null cursor,
     * no matching row or any exception. Otherwise it returns a FileItem with that mediaType, the
     * row's mime_type and a content URI that ends in the row id.
     */
    private static FileItem queryMediaItem(ContentResolver cr, String path, int mediaType)
    {
        Uri contentUri;
        switch (mediaType)
        {
            case 1:
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case 2:
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case 3:
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                return null;
        }

        Cursor cursor = null;
        FileItem item = new FileItem(path);
        String[] selectionArgs = {path};
        try
        {
            cursor = cr.query(contentUri, null, "_data = ?", selectionArgs, null);
            if (cursor == null)
            {
                return null;
            }
            int id;
            if (cursor.moveToFirst())
            {
                // The id is read from the first column of the first row; any further matching rows
                // are ignored.
                id = cursor.getInt(0);
            }
            else
            {
                id = -1;
            }
            if (id == -1)
            {
                cursor.close();
                return null;
            }
            item.id = id;
            item.mediaType = mediaType;
            item.mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
            item.contentUri = contentUri;
            item.itemUri = ContentUris.withAppendedId(contentUri, id);
            cursor.close();
            return item;
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            if (cursor != null && !cursor.isClosed())
            {
                cursor.close();
            }
        }
    }

    /**
     * Picks the largest binary unit that the value reaches, in steps of 1024, and shows two, one
     * or no decimals depending on how many digits the whole part has. Examples: 1536 gives 1.50
     * KB, 15360 gives 15.0 KB, 512000 gives 500 KB, 1 gives 1 Byte, 0 gives 0 Byte and 700 gives
     * 700 Bytes. Negative input gives null.
     */
    public static String formatSize(long bytes)
    {
        if (bytes < 0L)
        {
            return null;
        }
        String label;
        float value;
        // The unit thresholds are 2^30 and 2^20, compared in float.
        if (bytes >= 1.0737418E09F)
        {
            label = "GB";
            value = bytes / 1.0737418E09F;
        }
        else
        {
            if (bytes >= 1.048576E06F)
            {
                label = "MB";
                value = bytes / 1.048576E06F;
            }
            else if (bytes >= 1024.0f)
            {
                label = "KB";
                value = bytes / 1024.0f;
            }
            else
            {
                if (bytes < 2L)
                {
                    label = "Byte";
                    value = bytes;
                }
                else
                {
                    label = "Bytes";
                    value = bytes;
                }
            }
        }

        int digitCount = 0;
        // Values under 1024 bytes always take the integer format, whatever their digit count.
        if (bytes >= 1024.0f)
        {
            digitCount = Integer.toString((int) value).length();
        }
        else
        {
            digitCount = -1;
        }

        switch (digitCount)
        {
            case 1:
                // String.format uses the default locale, so the decimal separator can differ
                // between devices.
                return String.format("%.2f %s", value, label);
            case 2:
                return String.format("%.1f %s", value, label);
            // Three or more whole digits take the int cast, which truncates rather than rounds:
            // 1048473 bytes are 1023.9 KB and print as 1023 KB.
            default:
                return String.format("%d %s", (int) value, label);
        }
    }

    /**
     * Preference key 15 is read first, with a fallback that depends on the vendor. While the last
     * operator is a web storage one (mode 4) it is always "/".
     */
    public static String getDefaultPath(Context ctx)
    {
        // The preference default is the same vendor-based path used further down, so the later
        // fallback only matters when the stored value itself comes back null or empty.
        String defaultPath = AppPreferences.getInstance().getStringKey(ctx, 15,
                MdmVendorPolicy.vendor == MdmVendor.GOOD ? AppPaths.documentsPath : com.privenex.common.AppPaths.sdCardDir);

        FileOperator lastOperator = OperatorManager.getInstance().getLastOperator();
        if (lastOperator != null && lastOperator.getMode() == 4)
        {
            defaultPath = "/";
        }
        else if ((defaultPath == null) || (defaultPath.equals("")))
        {
            if (MdmVendorPolicy.vendor == MdmVendor.GOOD)
            {
                defaultPath = AppPaths.documentsPath;
            }
            else
            {
                defaultPath = com.privenex.common.AppPaths.sdCardDir;
            }
        }
        return defaultPath;
    }

    /**
     * Keeps everything up to and including the last '/'. Examples: /a/b/c.txt gives /a/b/, /a/b/
     * is returned unchanged, and a path with no '/' gives an empty string; a null path throws.
     */
    public static String getDirectoryPart(String path)
    {
        int idx = path.lastIndexOf('/');
        if (idx != (path.length() - 1))
        {
            return path.substring(0, idx + 1);
        }
        return path;
    }

    /**
     * Every literal occurrence of target is replaced, not only a leading one. Example: target
     * "/sdcard/" and path "/sdcard/docs" give "/docs"; a target without its trailing '/'
     * ("/sdcard") gives the same, not "//docs".
     */
    public static String replacePath(String target, String path)
    {
        String tempPath = path;
        tempPath = tempPath.replace(target, "/").replace("//", "/");
        return tempPath;
    }

    /**
     * Stores preference 18. Any command other than the check command stores false, and
     * isDataNetworkEnabled reads the value back with false as its default.
     */
    public static void applyDataNetworkSetting(Activity act, UiCommand cmd)
    {
        boolean enableData = false;
        if (cmd == UiCommand.eUC_Setting_DataNetWork_check)
        {
            enableData = true;
        }
        else if (cmd == UiCommand.eUC_Setting_DataNetWork_uncheck)
        {
            enableData = false;
        }
        AppPreferences.getInstance().putBooleanKey(act, 18, enableData);
    }

    /**
     * Shares one file through a chooser, or, for the GOOD vendor, hands the path to
     * MdmVendorPolicy instead. The MIME type and stream come from the first MediaStore table that
     * knows the path, checked in the order images, audio, video; failing that, they come from the
     * extension. A null path returns silently, and a file whose DRM status is 2 is not shared and
     * a toast is shown instead.
     */
    public static void shareFile(final Activity act, String filePath)
    {
        if (filePath == null)
        {
            return;
        }

        if(MdmVendorPolicy.vendor == MdmVendor.GOOD)
        {
            MdmVendorPolicy.sendStringPair(filePath, MdmVendorPolicy.getStringFiftyNine());
            MdmVendorPolicy.handleGoodServiceIntent(act);
        }
        else
        {
            // The text after the last '.', or the whole path when there is no dot; it is used only
            // when no MIME type is found.
            String extension = filePath.substring(filePath.lastIndexOf('.') + 1);
            Intent intent = new Intent("android.intent.action.SEND");

            ContentResolver cr = act.getContentResolver();
            FileItem fileItem = queryMediaItem(cr, filePath, 1);
            if (fileItem == null)
            {
                fileItem = queryMediaItem(cr, filePath, 2);
                if (fileItem == null)
                {
                    fileItem = queryMediaItem(cr, filePath, 3);
                    if (fileItem == null)
                    {
                        int index = filePath.lastIndexOf('.');
                        String ext = null;
                        if (index < 0)
                        {
                            ext = "";
                        }
                        else
                        {
                            ext = filePath.substring(index + 1);
                        }
                        fileItem = new FileItem(filePath);

                        // snb and xml get fixed types; any other extension goes to MimeTypeMap,
                        // which can return null.
                        if (ext.toLowerCase().equalsIgnoreCase("snb"))
                        {
                            fileItem.mimeType = "application/snb";
                        }
                        else if (ext.toLowerCase().equalsIgnoreCase("xml"))
                        {
                            fileItem.mimeType = "application/xhtml+xml";
                        }
                        else
                        {
                            fileItem.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
                        }
                    }
                }
            }

            if (fileItem == null)
            {
                showToast(act, act.getString(StringIds.msgShareFailed));
            }
            else if(checkDrmRights(act, filePath) == 2)
            {
                showToast(act, act.getString(StringIds.msgDrmProtected));
            }
            else
            {
                // Items found in MediaStore share their content URI; any other item shares
                // fileItem.uri.
                if (fileItem.mediaType != 0)
                {
                    // Media store item: share its content URI
                    intent.putExtra("android.intent.extra.STREAM", fileItem.itemUri);
                }
                else
                {
                    intent.putExtra("android.intent.extra.STREAM", fileItem.uri);
                }

                // Fallback example: with no MediaStore match and an unknown extension abc, the
                // type becomes application/abc.
                if (fileItem.mimeType == null)
                {
                    fileItem.mimeType = ("application/" + extension.toLowerCase());
                }

                intent.setType(fileItem.mimeType);
                Intent chooser = Intent.createChooser(intent, act.getText(StringIds.shareChooserTitle));
                // A launch failure, such as having no matching activity, shows the share-failed
                // toast instead of propagating.
                try
                {
                    act.startActivity(chooser);
                }
                catch (Exception e)
                {
                    showToast(act, act.getString(StringIds.msgShareFailed));
                }
            }
        }
    }

    public static void shareFiles(Activity act, List filePathArray)
    {
        if (filePathArray == null)
        {
            return;
        }

        if (filePathArray != null && filePathArray.size() == 1)
        {
            shareFile(act, (String) filePathArray.get(0));
        }
        else
        {
            ArrayList files = new ArrayList();
            Iterator it = filePathArray.iterator();
            while (it.hasNext())
            {
                String tmp = (String) it.next();
                // Plain file URIs are used here, unlike the MediaStore content URIs that shareFile
                // prefers.
                files.add(Uri.fromFile(new SecureFileTree(tmp)));
                if(checkDrmRights(act, tmp) == 2)
                {
                    showToast(act, act.getString(StringIds.msgDrmProtected));
                    return;
                }
            }

            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("application/*");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);

            Intent chooser = Intent.createChooser(intent, act.getText(StringIds.shareChooserTitle));
            try
            {
                act.startActivity(chooser);
            }
            catch (Exception e)
            {
                showToast(act, act.getString(StringIds.msgShareFailed));
            }
        }
    }

    /**
     * A null context is ignored. The first call creates the Toast with that context and a short
     * duration (0); later calls only swap the text, cancelling a toast that is still on screen
     * before showing it again.
     */
    private static void showToast(Context ctx, String message)
    {
        if(ctx == null)     return;

        if (toast == null)
        {
            toast = Toast.makeText(ctx, message, 0);
        }
        else
        {
            toast.setText(message);
            if (toast.getView() != null && toast.getView().isShown())
            {
                toast.cancel();
            }
        }

        toast.show();
    }


    /**
     * Replaces the progress target; null stops all progress messages.
     */
    public static void setProgressHandler(Handler handler)
    {
        progressHandler = handler;
    }

    /**
     * Returns DrmManagerClient.checkRightsStatus for the path, and the client is released even
     * when the check throws. Callers treat status 2 as a reason not to share.
     */
    private static int checkDrmRights(Context ctx, String path)
    {
        DrmManagerClient client = new DrmManagerClient(ctx);
        try
        {
            return client.checkRightsStatus(path);
        }
        finally
        {
            client.release();
        }
    }



    /**
     * Deletes children before the directory itself, so the directory is empty when its delete
     * runs. Cancelling stops part-way and leaves the rest, including target. Only files are
     * removed from FileDbManager; each deleted path is passed to MediaFileManager.removeFile.
     */
    public static void deleteRecursive(SecureFileTree target)
    {
        if (!target.exists())
        {
            return;
        }

        SecureFileTree[] children = target.listSecureFiles();  // null when the directory cannot be listed
        int count = children == null ? 0 : children.length;

        if (count > 0)
        {
            int i = 0;
            while (i < count)
            {
                if (cancelled) return;
                if (!children[i].isDirectory())
                {
                    if (children[i].delete())
                    {
                        String deletePath = children[i].getAbsolutePath();
                        MediaFileManager.removeFile(deletePath);
                        FileDbManager.getInstance();
                        FileDbManager.removePath(deletePath);
                    }
                }
                else
                {
                    deleteRecursive(children[i]);
                }
                i++;
            }
        }
        if (target.delete())
        {
            MediaFileManager.removeFile(target.getAbsolutePath());
        }
    }

    /**
     * Queues in pendingPaths, for every entry under src, the destination directory that entry
     * belongs in, depth first and in listing order; a plain-file src queues destPath once.
     * Example: a src holding a.txt and sub/ with b.txt, and destPath /x/Copy_d, queues /x/Copy_d,
     * /x/Copy_d and /x/Copy_d/sub. A directory that cannot be listed adds nothing.
     */
    private static void collectPaths(SecureFileTree src, String destPath)
    {
        int childCount;
        if (!src.isDirectory())
        {
            pendingPaths.add(destPath);
        }
        else
        {
            SecureFileTree[] children = src.listSecureFiles();
            if (children == null) return;

            childCount = children.length;

            if (childCount > 0)
            {
                int i = 0;
                while (i < childCount)
                {
                    if (!children[i].isDirectory())
                    {
                        pendingPaths.add(destPath);
                    }
                    else
                    {
                        pendingPaths.add(destPath);
                        String subPath;
                        // Adds a '/' only when destPath lacks one, so /x/ and /x both give /x/sub.
                        if (destPath.charAt(destPath.length() - 1) != '/')
                        {
                            subPath = destPath + "/" + children[i].getName();
                        }
                        else
                        {
                            subPath = destPath + children[i].getName();
                        }
                        collectPaths(children[i], subPath);
                    }
                    i++;
                }
            }
        }
    }

    public static void setSuppressNotify(boolean val) {
        suppressNotify = val;
    }

    /**
     * False for the GOOD vendor; otherwise true only when /mnt/extSdCard exists and is readable.
     */
    public static boolean isExtSdCardAvailable()
    {
        if(MdmVendorPolicy.vendor == MdmVendor.GOOD)    return false;

        if(pathExists("/mnt/extSdCard") && isReadable("/mnt/extSdCard"))
            return true;
        return false;
    }

    /**
     * Accepts a fixed set of type indices in the numbering that getFileType returns, such as 4, 11
     * and 12 and the template variants 37 to 42. Any other index gives false, including the
     * fallback 6 and the image type 22.
     */
    public static boolean isSupportedType(int type_index)
    {
        boolean isSupport = false;
        switch(type_index)
        {
            case 4:
            case 11:
            case 12:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 26:
            case 30:
            case 31:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
                isSupport = true;
                break;
            default:
                isSupport = false;
                break;
        }

        return isSupport;
    }

    /**
     * True when the item's full path exactly equals the internal storage root for the current
     * vendor; a null item gives false.
     */
    public static boolean isProtectedItem(final FmFileItem pathname) {
        return isInternalStorage(pathname == null ? null : pathname.getFullPath());
    }

    /**
     * The extensions are chosen by the enum's ordinal, not by the constant's name, so reordering
     * DocType changes the result. Ordinals 5, 6 and anything above 8 give null, and a null type
     * throws.
     */
    public static String[] getExtensionsFor(final DocType type) {
        String[] extensions = null;

        switch (type.ordinal()) {
            case 0:
                extensions = new String[] {"doc", "docx", "dot", "dotx", "docm", "odt" };
                break;
            case 1:
                extensions = new String[] {"xls", "xlsx", "xlt", "xltx", "xlsm", "csv" };
                break;
            case 2:
                extensions = new String[] {"ppt", "pptx", "pot", "potx", "pps", "ppsx", "pptm" };
                break;
            case 3:
                extensions = new String[] {"txt", "asc" };
                break;
            case 4:
                extensions = new String[] {"pdf" };
                break;
            case 7:
                extensions = new String[] {"rtf" };
                break;
            case 8:
                extensions = new String[] {"hwp" };
                break;
            default:
                break;
        }

        return extensions;
    }

    /**
     * Maps a getFileType index to a drawable id. Template variants reuse the icon of their base
     * type: 37 uses 24, 38 uses 4, 39 uses 18 and 40 uses 19. Indices without a case, such as 6,
     * 32, 34 and 43, get iconDefault.
     */
    public static int getFileTypeName(int type_index)
    {
        int typeName;

        switch(type_index)
        {
            case 1:
                typeName = DrawableIds.iconType1;
                break;
            case 2:
                typeName = DrawableIds.iconType2;
                break;
            case 3:
                typeName = DrawableIds.iconType3;
                break;
            case 4:
                typeName = DrawableIds.iconType4;
                break;
            case 5:
                typeName = DrawableIds.iconType5;
                break;
            case 7:
                typeName = DrawableIds.iconType7;
                break;
            case 8:
                typeName = DrawableIds.iconType8;
                break;
            case 9:
                typeName = DrawableIds.iconType9;
                break;
            case 10:
                typeName = DrawableIds.iconType10;
                break;
            case 11:
                typeName = DrawableIds.iconType11;
                break;
            case 12:
                typeName = DrawableIds.iconType12;
                break;
            case 13:
                typeName = DrawableIds.iconType13;
                break;
            case 14:
                typeName = DrawableIds.iconType14;
                break;
            case 15:
                typeName = DrawableIds.iconType15;
                break;
            case 16:
                typeName = DrawableIds.iconType16;
                break;
            case 17:
                typeName = DrawableIds.iconType17;
                break;
            case 18:
                typeName = DrawableIds.iconType18;
                break;
            case 19:
                typeName = DrawableIds.iconType19;
                break;
            case 20:
                typeName = DrawableIds.iconType20;
                break;
            case 21:
                typeName = DrawableIds.iconType21;
                break;
            case 22:
                typeName = DrawableIds.iconType22;
                break;
            case 23:
                typeName = DrawableIds.iconType23;
                break;
            case 24:
                typeName = DrawableIds.iconType24;
                break;
            case 25:
                typeName = DrawableIds.iconType25;
                break;
            case 26:
                typeName = DrawableIds.iconType26;
                break;
            case 27:
                typeName = DrawableIds.iconType27;
                break;
            case 28:
                typeName = DrawableIds.iconType28;
                break;
            case 29:
                typeName = DrawableIds.iconType29;
                break;
            case 30:
                typeName = DrawableIds.iconType30;
                break;
            case 31:
                typeName = DrawableIds.iconType31;
                break;
            case 33:
                typeName = DrawableIds.iconType33;
                break;
            case 35:
                typeName = DrawableIds.iconType35;
                break;
            case 36:
                typeName = DrawableIds.iconType36;
                break;
            case 37:
                typeName = DrawableIds.iconType24;
                break;
            case 38:
                typeName = DrawableIds.iconType4;
                break;
            case 39:
                typeName = DrawableIds.iconType18;
                break;
            case 40:
                typeName = DrawableIds.iconType19;
                break;
            case 41:
                typeName = DrawableIds.iconType41;
                break;
            case 42:
                typeName = DrawableIds.iconType42;
                break;
            case 44:
                typeName = DrawableIds.iconType44;
                break;
            case 45:
                typeName = DrawableIds.iconType45;
                break;
            case 46:
                typeName = DrawableIds.iconType46;
                break;
            case 47:
                typeName = DrawableIds.iconType47;
                break;
            default:
                typeName = DrawableIds.iconDefault;
                break;
        }

        return typeName;
    }

    /**
     * Checks, and then creates, the target directory for a folder copy or move. It returns 0 when
     * the caller may go on, and -22 when cancelled. It returns -13 when free space on the storage
     * root is not above src.length(). It returns -2 when dest would sit directly inside src and
     * -21 when it would sit deeper. It returns -18 for a name over 60 characters, -3 for the first
     * failed mkdir and -10 for an invalid name.
     */
    public static int checkCopyOrMove(SecureFileTree src, SecureFileTree dest, boolean isCopy)
    {
        if (cancelled) return -22;

        String targetDir = dest.getParent();

        // Check available space on the storage root
        long availableSpace;

        // When external storage is not mounted, availableSpace is -1, which the check below treats
        // as too little for any non-negative length.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SecureFileTree storageDir;
            if(MdmVendorPolicy.vendor == MdmVendor.GOOD)
            {
                storageDir = new SecureFileTree(AppPaths.documentsPath);
            }
            else
            {
                storageDir =
                        new SecureFileTree(Environment.getExternalStorageDirectory().getAbsolutePath());
            }

            EncryptedStatFs stat = new EncryptedStatFs(storageDir.getPath());
            long blockSize = stat.getBlockSize();
            // Space is measured on the storage root, not on the volume holding the target.
            availableSpace = stat.getAvailableBlocks() * blockSize;
        } else {
            availableSpace = -1L;
        }

        if(availableSpace <= src.length())
        {
            return -13;
        }

        String srcDir = src.getParent();

        if(srcDir.charAt(srcDir.length()-1) != '/')
        {
            srcDir += "/";
        }

        if(targetDir.charAt(targetDir.length()-1) != '/')
        {
            targetDir += "/";
        }

        // Compare source and target directories
        String srcAbsPath = src.getAbsolutePath();
        if(srcAbsPath.charAt(srcAbsPath.length()-1) != '/')
        {
            srcAbsPath += "/";
        }

        // Target is the source itself or lies inside it
        if (srcAbsPath.regionMatches(true, 0, targetDir, 0, srcAbsPath.length()))
        {
            // A case-insensitive prefix match on paths that all end in '/'. Example: src /sdcard/A
            // becomes /sdcard/A/. A dest parent of /sdcard/A/ returns -2 and one of /sdcard/A/B/
            // returns -21, while /sdcard/AB/ does not match because of the trailing '/'.
            if(srcAbsPath.length() == targetDir.length()) {
                return -2;
            }else if(srcAbsPath.length() < targetDir.length()) {
                return -21;
            }
        }

        // Copy into the same directory - pick a free "Copy_" name
        if (isCopy && srcDir.compareTo(targetDir) == 0 && dest.exists())
        {
            // Unlike copyOrMove, no extension is split off here, so the names tried are Copy_X,
            // Copy_X (2), Copy_X (3) and so on.
            String newName = "Copy_" + dest.getName();
            String newPath = targetDir + newName;

            if (newName.length() > 60)
            {
                return -18;
            }

            SecureFileTree tempDest = new SecureFileTree(newPath);
            int retryCount = 1;

            while (true)
            {
                retryCount++;

                if (srcDir.compareTo(targetDir) != 0 || !tempDest.exists())
                {
                    // The free name is created as a directory, and collectPaths queues the
                    // destination directories for the contents beneath it before 0 is returned.
                    createDirectory(targetDir, tempDest.getName());
                    // Build file list
                    collectPaths(src, newPath);
                    return 0;
                }

                String indexedName = newName + " (" + retryCount + ")";
                newPath = targetDir + indexedName;

                if (indexedName.length() > 60)
                {
                    return -18;
                }

                tempDest = new SecureFileTree(newPath);
            }
        }
        else
        {
            if (dest.getName().length() > 60)
            {
                return -18;
            }

            // For a different target directory or a new name, the directory is created under
            // dest's own name. -3 is returned only the first time in a run; later mkdir failures
            // fall through and return 0.
            int ret = createDirectory(targetDir, dest.getName());
            if(ret != 0) {
                if(ret == -3) {     // Directory could not be created
                    if (!spaceWarningShown) {
                        spaceWarningShown = true;
                        return -3;
                    }
                }else if(ret == -10) {
                    return -10;     // Invalid folder name
                }
            }
        }

        return 0;
    }

    /**
     * Returns 0 for a missing path; lengths above Integer.MAX_VALUE do not fit the int cast.
     */
    public static int getFileSize(final String filePath) {
        final SecureFileTree file = new SecureFileTree(filePath);

        return !file.exists() ? 0 : (int) file.length();
    }

    /**
     * Empties dirPath except for the file whose getPath equals keepPath exactly, and removes
     * subdirectories whole through deleteRecursive. Plain files deleted here are not reported to
     * MediaFileManager or FileDbManager, and dirPath itself stays. A cancel stops the loop
     * part-way.
     */
    public static void deleteChildrenExcept(String dirPath, String keepPath) {
        SecureFileTree[] children = new SecureFileTree(dirPath).listSecureFiles();
        if (children != null)
        {
            int count = children.length;
            if (count > 0)
            {
                for (int i = 0; i < count && !cancelled; i++)
                {
                    if (!children[i].isDirectory())
                    {
                        if (!children[i].getPath().equals(keepPath))
                        {
                            children[i].delete();
                        }
                    }
                    else
                    {
                        deleteRecursive(children[i]);
                    }
                }
            }
        }
    }

    public static void setCancelled(boolean val) {
        cancelled = val;
    }

    /**
     * Needs a vendor other than GOOD and a non-null result from getUsbDrivePath.
     */
    public static boolean isUsbDriveAvailable()
    {
        return MdmVendorPolicy.vendor != MdmVendor.GOOD && getUsbDrivePath() != null;
    }

    /**
     * True until increaseNavigationGuideCount has raised the stored counter to 3.
     */
    public static boolean shouldShowNavigationGuide(final Context context) {
        SharedPreferences pref = context.getSharedPreferences("navigation_guide_show_count", Context.MODE_PRIVATE);
        return (pref.getInt("navigation_guide_count", 0) < 3);
    }

    /**
     * True only for a path equal to /mnt/extSdCard on a vendor other than GOOD; a null item gives
     * false.
     */
    public static boolean isExtSdItem(final FmFileItem item) {
        return isExtSdCard(item == null ? null : item.getFullPath());
    }

    /**
     * Stops at the first child directory; a directory that is empty or cannot be listed gives
     * false.
     */
    public static boolean hasSubdirectory(SecureFileTree dir)
    {
        SecureFileTree[] children = dir.listSecureFiles();
        if (children != null)
        {
            int count = children.length;
            if (count > 0)
            {
                for (int i = 0; i < count; i++)
                {
                    if (children[i].isDirectory())
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps a getFileType index to a string id, with several indices sharing one. For example, 27
     * and 28 use descType21, 29 uses descType14, and 36 to 40 reuse the entries of their base
     * types. Unlisted indices get descDefault.
     */
    public static int getTypeDescriptionId(int typeIndex)
    {
        int descStringId;

        switch(typeIndex)
        {
            case 1:
                descStringId = StringIds.descType1;
                break;
            case 2:
                descStringId = StringIds.descDefault;
                break;
            case 3:
                descStringId = StringIds.descDefault;
                break;
            case 4:
                descStringId = StringIds.descType4;
                break;
            case 5:
                descStringId = StringIds.descDefault;
                break;
            case 7:
                descStringId = StringIds.descType7;
                break;
            case 8:
                descStringId = StringIds.descType7;
                break;
            case 9:
                descStringId = StringIds.descDefault;
                break;
            case 10:
                descStringId = StringIds.descDefault;
                break;
            case 11:
                descStringId = StringIds.descType11;
                break;
            case 12:
                descStringId = StringIds.descType12;
                break;
            case 13:
                descStringId = StringIds.descType13;
                break;
            case 14:
                descStringId = StringIds.descType14;
                break;
            case 15:
                descStringId = StringIds.descDefault;
                break;
            case 16:
                descStringId = StringIds.descDefault;
                break;
            case 17:
                descStringId = StringIds.descType17;
                break;
            case 18:
                descStringId = StringIds.descType18;
                break;
            case 19:
                descStringId = StringIds.descType19;
                break;
            case 20:
                descStringId = StringIds.descType20;
                break;
            case 21:
                descStringId = StringIds.descType21;
                break;
            case 22:
                descStringId = StringIds.descType22;
                break;
            case 23:
                descStringId = StringIds.descType23;
                break;
            case 24:
                descStringId = StringIds.descType24;
                break;
            case 25:
                descStringId = StringIds.descType25;
                break;
            case 26:
                descStringId = StringIds.descType26;
                break;
            case 27:
                descStringId = StringIds.descType21;
                break;
            case 28:
                descStringId = StringIds.descType21;
                break;
            case 29:
                descStringId = StringIds.descType14;
                break;
            case 30:
                descStringId = StringIds.descType30;
                break;
            case 31:
                descStringId = StringIds.descType31;
                break;
            case 36:
                descStringId = StringIds.descType26;
                break;
            case 37:
                descStringId = StringIds.descType24;
                break;
            case 38:
                descStringId = StringIds.descType4;
                break;
            case 39:
                descStringId = StringIds.descType18;
                break;
            case 40:
                descStringId = StringIds.descType19;
                break;
            case 43:
                descStringId = StringIds.descType43;
                break;
            default:
                descStringId = StringIds.descDefault;
                break;
        }

        return descStringId;
    }

    public static void resetFileCount() {
        fileCount = 0;
    }

    /**
     * Reads and rewrites the same counter in the navigation_guide_show_count preferences, opened
     * with mode 0 (private). commit writes synchronously.
     */
    public static void increaseNavigationGuideCount(Context context)
    {
        SharedPreferences pref = context.getSharedPreferences("navigation_guide_show_count", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("navigation_guide_count", pref.getInt("navigation_guide_count", 0) + 1);
        editor.commit();
    }

    /**
     * True when the item is any storage root: internal storage, the external SD card or the USB
     * drive path.
     */
    public static boolean isStorageRootItem(final FmFileItem item)
    {
        return isProtectedItem(item) || isExtSdItem(item)
                || isSecondaryStorage(item == null ? null : item.getFullPath());
    }

    /**
     * Leading and trailing spaces are trimmed first, so they are ignored. Examples: ' doc ' passes
     * as 'doc', ' .x' fails because the trimmed name starts with '.', and '   ' fails as blank. A
     * null name throws.
     */
    public static boolean isValidFileName(String name)
    {
        if (name.indexOf(" ") != -1)
        {
            name = name.trim();
        }
        // Reject reserved characters (including the won sign), blank names and names starting with '.'
        return name.indexOf('?') == -1 && name.indexOf('\\') == -1 && name.indexOf('/') == -1
                && name.indexOf('"') == -1 && name.indexOf('*') == -1 && name.indexOf('<') == -1
                && name.indexOf('>') == -1 && name.indexOf(':') == -1 && name.indexOf('|') == -1
                && name.indexOf('\u20a9') == -1 && name.trim().length() != 0 && name.indexOf('.') != 0;
    }

    /**
     * The argument order is the part first, then the text; a null text throws.
     */
    public static boolean contains(String part, String text)
    {
        return text.contains(part);
    }

    /**
     * Creates parentPath + name with no separator added, so parentPath must already end with '/'.
     * Returns -10 for an invalid name and -3 when mkdir fails. On success, a directory that is not
     * hidden is added to MediaFileManager, and a message carrying 100 is sent.
     */
    private static int createDirectory(String parentPath, String name)
    {
        if (!isValidFileName(name))
        {
            return -10;
        }
        String path = parentPath + name;
        SecureFileTree dir = new SecureFileTree(path);
        if (!dir.mkdir())
        {
            return -3;
        }
        if (!dir.isHidden())
        {
            MediaFileManager.addFile(path);
        }
        Message msg = Message.obtain();
        msg.what = 18;
        msg.arg1 = 100;
        if (progressHandler != null) progressHandler.sendMessage(msg);
        return 0;
    }

    public static void resetByteCounters()
    {
        totalBytes = 0L;
        copiedBytes = 0L;
        scannedBytes = 0L;
    }

    /**
     * Sets the delay that copyOrMove sleeps before each chunk; zero or negative values turn the
     * delay off. bufferSize is set back to 131072 and copyMode to 1.
     */
    public static void enableThrottle(int delayMillis)
    {
        copyMode = 1;
        bufferSize = 131072;
        throttleMillis = delayMillis <= 0 ? 0 : delayMillis;
    }

    /**
     * Checks the mobile (0), Wi-Fi (1), Bluetooth (7) and Ethernet (9) network types. Returns
     * false when none of them is available; otherwise it is true only if one of them is connected.
     * A missing NetworkInfo counts as neither available nor connected.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo mobile = cm.getNetworkInfo(0);
        NetworkInfo wifi = cm.getNetworkInfo(1);
        NetworkInfo bluetooth = cm.getNetworkInfo(7);
        NetworkInfo ethernet = cm.getNetworkInfo(9);

        boolean available = (mobile != null && mobile.isAvailable())
                || (wifi != null && wifi.isAvailable())
                || (bluetooth != null && bluetooth.isAvailable())
                || (ethernet != null && ethernet.isAvailable());
        if (!available)
        {
            return false;
        }
        return (mobile != null && mobile.isConnected())
                || (wifi != null && wifi.isConnected())
                || (bluetooth != null && bluetooth.isConnected())
                || (ethernet != null && ethernet.isConnected());
    }

    public static boolean pathExists(String path)
    {
        return new SecureFileTree(path).exists();
    }

    /**
     * Examples: /a/b.txt gives b.txt, /a/ gives an empty string, and a name with no '/' is
     * returned as it is; null or empty input gives null.
     */
    public static String getFileName(String path)
    {
        if (path == null || path.length() == 0)
        {
            return null;
        }
        int idx = path.lastIndexOf('/');
        if (idx != -1)
        {
            path = path.substring(idx + 1);
        }
        return path;
    }

    /**
     * Each flag records whether getPackageInfo finds that package; a missing package throws
     * NameNotFoundException, which clears the flag.
     */
    public static void checkInstalledProApps(Context context)
    {
        try
        {
            context.getPackageManager().getPackageInfo("com.privenex.polarisofficepro.word", 1);
            hasWordApp = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            hasWordApp = false;
        }
        try
        {
            context.getPackageManager().getPackageInfo("com.privenex.polarisofficepro.sheet", 1);
            hasSheetApp = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            hasSheetApp = false;
        }
        try
        {
            context.getPackageManager().getPackageInfo("com.privenex.polarisofficepro.slide", 1);
            hasSlideApp = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            hasSlideApp = false;
        }
    }

    public static boolean isCancelled()
    {
        return cancelled;
    }

    /**
     * Drops the last '/' and everything after it: /a/b.txt gives /a, /a gives an empty string and
     * a/ gives a. A path without any '/' is returned unchanged, and null or empty input gives
     * null.
     */
    public static String getParentPath(String path)
    {
        if (path == null || path.length() == 0)
        {
            return null;
        }
        int idx = path.lastIndexOf('/');
        if (idx != -1)
        {
            path = path.substring(0, idx);
        }
        return path;
    }

    /**
     * Returns the shared list itself, so later collectFiles and clearLists calls change what the
     * caller holds.
     */
    public static ArrayList getFileItems()
    {
        return fileItems;
    }

    /**
     * True only when mobile data is connected and Wi-Fi is either missing or not connected.
     */
    public static boolean isMobileDataOnly(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo mobile = cm.getNetworkInfo(0);
        NetworkInfo wifi = cm.getNetworkInfo(1);
        return mobile != null && mobile.isConnected() && (wifi == null || !wifi.isConnected());
    }

    /**
     * Removes from the front, so paths come out in the order collectPaths queued them; returns
     * null once the queue is empty.
     */
    public static String pollPendingPath()
    {
        return pendingPaths.size() > 0 ? (String) pendingPaths.remove(0) : null;
    }

    /**
     * Returns the text after the last '.': report.docx gives docx, and name. gives an empty
     * string. A null or empty path, or one without any dot, gives null.
     */
    public static String getExtension(String path)
    {
        String extension = null;
        if (getFileName(path) != null)
        {
            int idx = path.lastIndexOf('.');
            if (idx != -1)
            {
                extension = path.substring(idx + 1);
            }
        }
        return extension;
    }

    public static boolean isDataNetworkEnabled(Context context)
    {
        return AppPreferences.getInstance().getBooleanKey(context, 18, false);
    }

    /**
     * Cuts at the last '.', so a.tar.gz gives a.tar; null passes through unchanged.
     */
    public static String removeExtension(String name)
    {
        if (name != null)
        {
            int idx = name.lastIndexOf(".");
            if (idx != -1)
            {
                name = name.substring(0, idx);
            }
        }
        return name;
    }

    public static ArrayList getDirectoryItems()
    {
        return directoryItems;
    }

    /**
     * Reads boolean preference 13, with true as the default.
     */
    public static boolean isPreferenceKey13Enabled(Context context)
    {
        return AppPreferences.getInstance().getBooleanKey(context, 13, true);
    }

    /**
     * Takes the extension only when the dot is not the first or the last character and the
     * extension is at most five characters long. It then maps the icon that FileIconRegistry
     * assigns to that extension onto a type index. Template extensions get their own index: dot
     * 37, dotx 38, pot 39, potx 40, xlt 41 and xltx 42. No usable extension, or an icon matched by
     * none of the checks, gives 6.
     */
    public static int getFileType(String fileName)
    {
        int type = 46;
        int result = 6;
        if (fileName != null)
        {
            String ext = null;
            int idx = fileName.lastIndexOf('.');
            // Extension must be non-empty and at most five characters long
            if (idx > 0 && idx > fileName.length() - 6 && idx != fileName.length() - 1)
            {
                // Examples: report.docx has its dot at 6 with length 11, so docx is taken;
                // archive.backup has a six-character extension and gets none; .profile starts with
                // its dot and gets none.
                ext = fileName.substring(idx + 1);
            }
            if (ext != null)
            {
                String lower = ext.toLowerCase();
                if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType1) {
                    type = 1;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType2) {
                    type = 2;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType3) {
                    type = 3;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.docxIcon) {
                    type = lower.equals("dotx") ? 38 : 4;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType45) {
                    type = 45;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType44) {
                    type = 44;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType5) {
                    type = 5;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType7) {
                    type = 7;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType8) {
                    type = 8;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType9) {
                    type = 9;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType10) {
                    type = 10;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.pdfIcon) {
                    type = 11;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.hwpIcon) {
                    type = 12;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType13) {
                    type = 13;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType14) {
                    type = 14;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType15) {
                    type = 15;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType16) {
                    type = 16;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType17) {
                    type = 17;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.pptIcon) {
                    type = lower.equals("pot") ? 39 : 18;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.pptxIcon) {
                    type = lower.equals("potx") ? 40 : 19;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.ppsIcon) {
                    type = 26;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType36) {
                    type = 36;
                } else if (FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType47) {
                    type = 47;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.xlsIcon) {
                    type = lower.equals("xlt") ? 41 : 20;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.txtIcon) {
                    type = 21;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.imageIcon) {
                    type = 22;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.docIcon) {
                    type = lower.equals("dot") ? 37 : 24;
                } else if (FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.xlsxIcon) {
                    type = lower.equals("xltx") ? 42 : 25;
                } else if (FileIconRegistry.resourceIdFor(lower) != DrawableIds.iconType46) {
                    type = FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.zipIcon ? 23
                            : FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType27 ? 27
                            : FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType28 ? 28
                            : FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType29 ? 29
                            : FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.csvIcon ? 30
                            : FileIconRegistry.resourceIdFor(lower) == FileIconRegistry.rtfIcon ? 31
                            : FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType33 ? 33
                            : FileIconRegistry.resourceIdFor(lower) == DrawableIds.iconType35 ? 35 : 6;
                }
                result = type;
            }
        }
        return result;
    }

    public static String getCurrentPath()
    {
        return currentPath;
    }

    /**
     * Counters and flags are not touched here; resetFileCount, resetByteCounters and
     * resetSpaceWarning clear those separately.
     */
    public static void clearLists()
    {
        fileItems.clear();
        directoryItems.clear();
        pendingPaths.clear();
    }

    /**
     * Acts only on a path that exists. A successful delete is reported to MediaFileManager and
     * FileDbManager, while the BookClipStore entry is removed even when the delete fails.
     */
    public static void deleteFile(String path)
    {
        SecureFileTree file = new SecureFileTree(path);
        if (file.exists())
        {
            if (file.delete())
            {
                String deletePath = file.getAbsolutePath();
                MediaFileManager.removeFile(deletePath);
                FileDbManager.getInstance();
                FileDbManager.removePath(deletePath);
            }
            new BookClipStore().remove(path);
        }
    }

    public static void resetSpaceWarning()
    {
        spaceWarningShown = false;
    }

    /**
     * Works like deleteChildrenExcept with nothing kept. dirPath stays, files are deleted without
     * MediaFileManager or FileDbManager updates, and subdirectories go through deleteRecursive.
     */
    public static void deleteChildren(String dirPath)
    {
        SecureFileTree[] children = new SecureFileTree(dirPath).listSecureFiles();
        if (children != null)
        {
            int count = children.length;
            if (count > 0)
            {
                for (int i = 0; i < count && !cancelled; i++)
                {
                    if (!children[i].isDirectory())
                    {
                        children[i].delete();
                    }
                    else
                    {
                        deleteRecursive(children[i]);
                    }
                }
            }
        }
    }

    /**
     * Turns the per-chunk delay off and restores the default buffer size and copyMode 0.
     */
    public static void resetThrottle()
    {
        copyMode = 0;
        bufferSize = 131072;
        throttleMillis = 0;
    }

    public static void setCurrentPath(String path)
    {
        currentPath = path;
    }

    /**
     * Falls back to the usable space of the data directory when the path does not exist.
     */
    public static long getUsableSpace(String path)
    {
        SecureFileTree file = new SecureFileTree(path);
        return file.exists() ? file.getUsableSpace() : Environment.getDataDirectory().getUsableSpace();
    }

    /**
     * Returns the first readable directory under /mnt whose name contains UsbDrive, in listing
     * order. If none matches but /mnt could be listed, /mnt/UsbDriveA is returned. For the GOOD
     * vendor, or when /mnt cannot be listed, the result is null.
     */
    public static String getUsbDrivePath()
    {
        String path = null;
        if (MdmVendorPolicy.vendor != MdmVendor.GOOD)
        {
            SecureFileTree[] children = new SecureFileTree("/mnt").listSecureFiles();
            if (children != null)
            {
                int count = children.length;
                if (count > 0)
                {
                    for (int i = 0; i < count; i++)
                    {
                        if (children[i].isDirectory() && children[i].getName().contains("UsbDrive")
                                && pathExists("/mnt/" + children[i].getName())
                                && isReadable("/mnt/" + children[i].getName()))
                        {
                            return "/mnt/" + children[i].getName();
                        }
                    }
                }
                path = "/mnt/UsbDriveA";
            }
        }
        return path;
    }

    /**
     * Removes every trailing '/': a// gives a and / gives an empty string; null and empty input
     * are returned as they are.
     */
    public static String trimTrailingSlashes(String path)
    {
        while (!TextUtils.isEmpty(path) && path.endsWith("/"))
        {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    public static boolean supportsCopy()
    {
        return true;
    }

    /**
     * A null path is returned as null, and a path that already ends in '/' is returned unchanged.
     */
    public static String appendTrailingSlash(String path)
    {
        return path != null && !path.endsWith("/") ? path + "/" : path;
    }

    public static boolean supportsMove()
    {
        return true;
    }

    public static boolean supportsDelete()
    {
        return true;
    }

    /**
     * A null path gives false from each of the three checks.
     */
    public static boolean isStorageRoot(String path)
    {
        return isInternalStorage(path) || isExtSdCard(path) || isSecondaryStorage(path);
    }

    private static boolean isReadable(String path)
    {
        return new SecureFileTree(path).canRead();
    }

    /**
     * An exact string match, so a trailing '/' or any other spelling of the same directory gives
     * false.
     */
    private static boolean isInternalStorage(String path)
    {
        return path != null && (MdmVendorPolicy.vendor == MdmVendor.GOOD
                ? path.equals(AppPaths.documentsPath) : path.equals(com.privenex.common.AppPaths.sdCardDir));
    }

    private static boolean isExtSdCard(String path)
    {
        return MdmVendorPolicy.vendor != MdmVendor.GOOD && path != null && path.equals("/mnt/extSdCard");
    }

    private static boolean isSecondaryStorage(String path)
    {
        // Calls getUsbDrivePath, so every check lists /mnt again and can also match its
        // /mnt/UsbDriveA fallback.
        return MdmVendorPolicy.vendor != MdmVendor.GOOD && path != null && path.equals(getUsbDrivePath());
    }
}
