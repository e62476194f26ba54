/*
 * Persists a single ServicesRegistryEntry in a file under the app's files directory and reads it
 * back, either from this app or from another package's copy. Writes keep a backup: the existing
 * file is renamed to a .bak before rewriting, and the .bak is deleted only after the new data is
 * synced, so a surviving .bak marks an unfinished write. readRegistry moves the backup back before
 * reading. readRegistryFromPackage instead prefers the backup or waits on it, and never renames
 * the other package's files. writeRegistry and readRegistry hold the class lock while they run.
 */
package com.solmetro.gt.gfe.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public final class ServicesRegistryStore {
    /**
     * Message for the IOException thrown when the wait for another package's writer is
     * interrupted.
     */
    private static final CharSequence FILE_PROCESSING_IN_PROGRESS = "Read failure for services registry - operation interrupted";

    private static File getRegistryDirectory(Context context) {
        return new File(context.getFilesDir(), ".Dcontainer");
    }

    private static File getRegistryFile(Context context) {
        return new File(getRegistryDirectory(context), "ServicesRegistry");
    }

    private static File getBackupRegistryFile(Context context) {
        return new File(getRegistryDirectory(context), "ServicesRegistry.bak");
    }

    /**
     * Uses mkdir rather than mkdirs, so only the last level is created; permissions are reapplied
     * even when the directory already exists.
     */
    private static File ensureRegistryDirectory(Context context) throws IOException {
        File registryDirectory = getRegistryDirectory(context);
        if (registryDirectory.exists()) {
            setFilePermissions(registryDirectory);
        } else {
            if (!registryDirectory.mkdir()) {
                throw new IOException("Failed to create services directory " + registryDirectory);
            }

            setFilePermissions(registryDirectory);
        }

        return registryDirectory;
    }

    private static FileOutputStream openRegistryForWrite(Context context) throws IOException {
        File registryFile = getRegistryFile(context);
        if (registryFile.exists()) {
            File bakRegistryFile = getBackupRegistryFile(context);
            // A backup already present is the last complete copy from an unfinished write, so it
            // is kept and the partial main file is discarded instead of overwriting the backup.
            if (bakRegistryFile.exists()) {
                if (!deleteFile(registryFile)) {
                    throw new IOException("Failed to delete services registry file");
                }
            } else {
                // Moves the current complete file aside so it survives if this write fails before
                // finishWrite.
                registryFile.renameTo(bakRegistryFile);
            }

            setFilePermissions(bakRegistryFile);
        }

        return new FileOutputStream(registryFile);
    }

    /**
     * File lacks setReadable and setExecutable before API level 9, so there the hidden
     * android.os.FileUtils.setPermissions is called by reflection with a mode chosen by
     * isDirectory, and a non-zero return becomes an IOException. From API 9 on, the File methods
     * are also reached by reflection with ownerOnly false, so directories get execute and files
     * read access for all users, which lets readRegistryFromPackage open them from another
     * package.
     */
    private static void setFilePermissions(File fileName) throws IOException {
        boolean isDirectory = fileName.isDirectory();
        if (Build.VERSION.SDK_INT < 9) {
            try {
                Class fc = Class.forName("android.os.FileUtils");
                Method setPermission = fc.getMethod("setPermissions", new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                if (((Integer) setPermission.invoke((Object) null, new Object[]{fileName.getAbsolutePath(), Integer.valueOf(isDirectory ? 457 : 420), Integer.valueOf(-1), Integer.valueOf(-1)})).intValue() != 0) {
                    throw new IOException();
                }
            } catch (Exception e) {
                // Also catches the IOException thrown just above, so every failure in this branch
                // ends up with this message.
                throw new IOException("Failed to set file permissions. Exception: " + e.toString());
            }
        } else {
            try {
                if (isDirectory) {
                    File.class.getMethod("setExecutable", new Class[]{Boolean.TYPE, Boolean.TYPE}).invoke(fileName, new Object[]{Boolean.valueOf(true), Boolean.valueOf(false)});
                } else {
                    File.class.getMethod("setReadable", new Class[]{Boolean.TYPE, Boolean.TYPE}).invoke(fileName, new Object[]{Boolean.valueOf(true), Boolean.valueOf(false)});
                }
            } catch (Throwable t) {
                IOException ioe = new IOException("Failed to set file permissions.");
                ioe.initCause(t);
                throw ioe;
            }
        }
    }

    /**
     * Returns null when no registry file exists after any backup has been moved back.
     */
    private static FileInputStream openRegistryForRead(Context context) throws IOException {
        File regFile = getRegistryFile(context);
        File backupFile = getBackupRegistryFile(context);
        // A leftover backup means the last write did not complete; restore it
        if (backupFile.exists()) {
            if (regFile.exists() && !deleteFile(regFile)) {
                throw new IOException("Failed to delete services registry file");
            }

            backupFile.renameTo(regFile);
        }

        if (!regFile.exists()) {
            return null;
        } else {
            return new FileInputStream(regFile);
        }
    }

    /**
     * Tries the delete up to five times with a 200 ms pause between failures: tries goes 4, 3, 2,
     * 1, 0, giving five delete calls and at most four sleeps, about 800 ms. If interrupted while
     * sleeping, the interrupt flag is restored and false is returned.
     */
    private static boolean deleteFile(File file) {
        boolean deleted = false;
        int tries = 5;

        try {
            while (true) {
                --tries;
                if (file.delete()) {
                    deleted = true;
                } else {
                    if (tries > 0) {
                        Thread.sleep(200L);
                        continue;
                    }
                }

                return deleted;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        return deleted;
    }

    /**
     * Flush and sync force the bytes to storage before the backup is deleted; deleting the backup
     * is what marks the write complete for both readers. A null stream does nothing.
     */
    private static void finishWrite(Context context, FileOutputStream fout) throws IOException {
        if (fout != null) {
            fout.flush();
            fout.getFD().sync();
            fout.close();
            File regFile = getRegistryFile(context);
            setFilePermissions(regFile);
            File bakFile = getBackupRegistryFile(context);
            bakFile.delete();
        }

    }

    /**
     * If writeObject throws, finishWrite is skipped and the backup remains, so the next
     * readRegistry restores the previous copy. The finally close also runs after finishWrite has
     * already closed the stream, and its IOException is ignored.
     */
    static void writeRegistry(Context context, ServicesRegistryEntry registry) throws IOException {
        synchronized (ServicesRegistryStore.class) {
            ensureRegistryDirectory(context);
            FileOutputStream fos = openRegistryForWrite(context);
            try {
                RegistryOutputStream os = new RegistryOutputStream(fos);
                os.writeObject(registry);
                os.flush();
                finishWrite(context, fos);
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reads another package's registry through a context for that package. It returns null for a
     * null name, an unknown package, a SecurityException, missing files or five failed read
     * attempts. Only a missing class during deserialisation or an interrupted wait raises
     * IOException.
     */
    static ServicesRegistryEntry readRegistryFromPackage(Context context, String packageName) throws IOException {
        if (packageName == null) {
            return null;
        }

        try {
            context = context.createPackageContext(packageName, 0);
        } catch (SecurityException e) {
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        File regFile = getRegistryFile(context);
        File backupFile = getBackupRegistryFile(context);
        int tries = 5;
        File fileToUse = null;

        // Wait while the other package is in the middle of writing its registry
        while (tries-- > 0) {
            if (!regFile.exists() && !backupFile.exists()) {
                return null;
            }

            // Both files present means the other package is writing, and its backup is the last
            // complete copy. A backup alone means the main file was renamed away and not yet
            // recreated, so wait 500 ms and check again.
            if (backupFile.exists()) {
                if (regFile.exists()) {
                    fileToUse = backupFile;
                    break;
                }

                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException(FILE_PROCESSING_IN_PROGRESS.toString());
                }
            } else {
                // No break here: the remaining tries recheck without sleeping, so a backup
                // appearing meanwhile still wins.
                fileToUse = regFile;
            }
        }

        // Reached when all five checks found only the backup.
        if (fileToUse == null) {
            return null;
        }

        int attempts = 5;
        while (attempts-- > 0) {
            if (!fileToUse.exists()) {
                // The writer has finished and deleted the backup; the main file is now complete.
                fileToUse = regFile;
                continue;
            }

            FileInputStream fis = null;
            ServicesRegistryInputStream in = null;
            try {
                fis = new FileInputStream(fileToUse);
                in = new ServicesRegistryInputStream(fis);
                // A failed read, for example of a file being rewritten, is retried; a missing
                // class is not, since rereading would not change it.
                return (ServicesRegistryEntry) in.readObject();
            } catch (ClassNotFoundException e) {
                IOException ioe = new IOException("Deserialization failure for Services Registry file.");
                ioe.initCause(e);
                throw ioe;
            } catch (IOException e) {
                // read failed, try again
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }

                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return null;
    }

    /**
     * Holds the same class lock as writeRegistry, so within one process a read never races a write
     * or the backup restore. Every IOException, including those from opening or restoring, is
     * rewrapped with a read-failure message.
     */
    static ServicesRegistryEntry readRegistry(Context context) throws IOException {
        synchronized (ServicesRegistryStore.class) {
            try {
                FileInputStream fin = openRegistryForRead(context);
                if (fin == null) {
                    return null;
                }

                ServicesRegistryInputStream in = null;
                try {
                    in = new ServicesRegistryInputStream(fin);
                    return (ServicesRegistryEntry) in.readObject();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException e) {
                    }

                    try {
                        fin.close();
                    } catch (IOException e) {
                    }
                }
            } catch (ClassNotFoundException e) {
                IOException ioe = new IOException("Deserialization failure for Services Registry file.");
                ioe.initCause(e);
                throw ioe;
            } catch (IOException e) {
                IOException ioe = new IOException("Read failure for Services Registry file.");
                ioe.initCause(e);
                throw ioe;
            }
        }
    }
}
