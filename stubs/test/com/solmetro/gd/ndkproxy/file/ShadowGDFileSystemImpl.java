package com.solmetro.gd.ndkproxy.file;

import com.solmetro.gd.utils.ContainerManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric shadow of the container runtime's native secure file system behind
 * GDFileSystemImpl. The store of the stand-in container is a plain folder (ContainerManager), so
 * the "encrypted" path of a container file is its file in that folder; it keeps no log to export
 * or upload. The store's statistics (StatFs on an encrypted path) are those of the disk the folder
 * lies on, as the runtime's store reports the device's storage.
 */
@Implements(GDFileSystemImpl.class)
public class ShadowGDFileSystemImpl {

    @Implementation
    protected static String NDK_getAbsoluteEncryptedPath(String path) {
        File root = ContainerManager.getInstance().getRoot();
        File disk = new File(System.getProperty("java.io.tmpdir"));
        ShadowStatFs.registerStats(root, blocks(disk.getTotalSpace()), blocks(disk.getFreeSpace()), blocks(disk.getUsableSpace()));
        return ContainerManager.getInstance().toStoreFile(path).getAbsolutePath();
    }

    private static int blocks(long bytes) {
        return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
    }

    /** The store files of the listed container files that exist. */
    @Implementation
    protected static String[] NDK_backupList(String[] files) {
        List<String> list = new ArrayList<String>();
        for (String path : files) {
            File store = ContainerManager.getInstance().toStoreFile(path);
            if (store.exists()) {
                list.add(store.getAbsolutePath());
            }
        }
        return list.toArray(new String[0]);
    }

    @Implementation
    protected static void NDK_exportLogFileToDataFolder(String destination) {
    }

    @Implementation
    protected static void NDK_uploadLogs() {
    }
}
