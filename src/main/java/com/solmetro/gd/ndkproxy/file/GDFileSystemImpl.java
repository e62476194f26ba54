/*
 * Bridges Java callers to native file-system routines: it opens Java streams for reads and writes,
 * and passes log export, log upload and encrypted-path lookup to native methods. Every native call
 * except backupList holds NativeExecutionHandler.lock, so these calls run one at a time alongside
 * any other code holding that lock.
 */
package com.solmetro.gd.ndkproxy.file;

import com.solmetro.gd.file.FileInputStream;
import com.solmetro.gd.file.FileOutputStream;
import com.solmetro.gd.file.GDFileSystem;
import com.solmetro.gd.ndkproxy.NativeExecutionHandler;
import com.solmetro.gd.utils.ContainerManager;

import java.io.FileNotFoundException;

public final class GDFileSystemImpl {
    private static native String[] NDK_backupList(String[] filesToBackup);

    private static native void NDK_exportLogFileToDataFolder(String pathDestination);

    private static native String NDK_getAbsoluteEncryptedPath(String path);

    private static native void NDK_uploadLogs();

    public static FileInputStream openInputStream(final String s) {
        return new FileInputStream(s);
    }

    public static FileOutputStream openOutputStream(final String s, final int n) throws FileNotFoundException {
        // Append only when the mode equals MODE_APPEND exactly; any other value, including
        // MODE_APPEND combined with other flags, truncates the file.
        return new FileOutputStream(s, n == GDFileSystem.MODE_APPEND);
    }

    public static void exportLogs() {
        synchronized (NativeExecutionHandler.lock) {
            // The container is prepared before its context is read, so the files directory comes
            // from a set-up container.
            ContainerManager.getInstance().prepare();
            // Prints the same destination path, prefixed with "##", to standard output before
            // native export.
            System.out.println("##" + ContainerManager.getInstance().getContext().getFilesDir().getPath().toString());
            NDK_exportLogFileToDataFolder(ContainerManager.getInstance().getContext().getFilesDir().getPath().toString());
        }
    }

    public static String[] backupList(final String... array) {
        // Passes the varargs array straight to native code without taking the shared lock.
        return NDK_backupList(array);
    }

    public static String getEncryptedPath(final String s) {
        synchronized (NativeExecutionHandler.lock) {
            return NDK_getAbsoluteEncryptedPath(s);
        }
    }

    public static void uploadLogs() {
        synchronized (NativeExecutionHandler.lock) {
            NDK_uploadLogs();
        }
    }
}
