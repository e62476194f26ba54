package com.solmetro.gd.file;

import com.solmetro.gd.ndkproxy.file.GDFileSystemImpl;
import com.solmetro.gd.utils.ContainerManager;

import java.io.FileNotFoundException;

/**
 * Class for handling secure File System operations.
 * 
 * <p><b>Note:</b>
 * <ul> 
 * <li>If container is under wipe operation, APIs like <code>exportLogFileToFilesFolder</code>, <code>uploadLogs</code> won't perform any action on the container file system</li>
 * </ul>
 * </p>
 */
public class GDFileSystem {

    /**
     * 32768 is 0x8000, a single bit. Combining it with MODE_PRIVATE (0) by OR still gives 32768.
     * The value is passed unchanged to openOutputStream.
     */
    public static final int MODE_APPEND = 32768;

    public static final int MODE_PRIVATE = 0;

    /**
     * Hide default constructor
     */
    private GDFileSystem() {

    }

    /**
     * This method exports the log file to the files folder.
     * It does nothing if the container has been wiped.
     */
    public static void exportLogFileToFilesFolder() {
        // While wiped this returns silently, whereas the open methods throw.
        if (!ContainerManager.getInstance().isWiped()) {
            GDFileSystemImpl.exportLogs();
        }
    }

    /**
     * This method returns the encrypted absolute path of the file.
     *
     * @param fileName - name of the file.
     * @return - encrypted absolute path of the file.
     */
    public static String getAbsoluteEncryptedPath(String fileName) {
        // This runs whatever the wipe state; it only computes a path and opens nothing.
        return GDFileSystemImpl.getEncryptedPath(fileName);
    }

    /**
     * This method returns the secure input stream of the file.
     *
     * @param fileName - file name whose contents has to be read.
     * @return - the secure input stream of the file.
     * @throws FileNotFoundException if the container has been wiped.
     */
    public static FileInputStream openFileInput(String fileName) throws FileNotFoundException {
        // Throws FileNotFoundException so the failure matches a missing file.
        if (ContainerManager.getInstance().isWiped()) {
            throw new FileNotFoundException("container has been wiped");
        }
        return GDFileSystemImpl.openInputStream(fileName);
    }

    /**
     * This method returns the secure output stream of the file.
     *
     * <p>
     * The mode option can be set to <code>MODE_PRIVATE</code> (0) or <code>MODE_APPEND</code> (32768).
     * Options are present in {@link GDFileSystem}
     * </p>
     *
     * @param fileName - file name for storing data.
     * @param mode - operational mode of the output stream.
     * @return - secure output stream corresponding to the file.
     * @throws FileNotFoundException if the container has been wiped.
     */
    public static FileOutputStream openFileOutput(String fileName, int mode) throws FileNotFoundException {
        // Mode is passed on unchecked; values other than the two constants reach the native layer
        // as given.
        if (ContainerManager.getInstance().isWiped()) {
            throw new FileNotFoundException("container has been wiped");
        }
        return GDFileSystemImpl.openOutputStream(fileName, mode);
    }

    /**
     * Requests an upload of the logs. It does nothing if the container has been wiped.
     */
    public static void uploadLogs() {
        if (!ContainerManager.getInstance().isWiped()) {
            // This is only a request. Nothing is returned, so callers cannot tell whether an
            // upload happened.
            GDFileSystemImpl.uploadLogs();
        }
    }

}
