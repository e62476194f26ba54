package com.privenex.host;

import android.os.StatFs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

/**
 * The device's storage as StatFs reports it: Robolectric's StatFs reports every path it was not told
 * about as empty (0 blocks), so the app's checks for free space (the document launcher's, before it
 * opens a document) find no storage. Here a path no test registered has the size and free space of
 * the disk it lies on (or its nearest existing folder lies on), in 4 KiB blocks.
 */
@Implements(StatFs.class)
public class ShadowDeviceStorage extends ShadowStatFs {

    @Implementation
    @Override
    protected void restat(String path) {
        Map<String, ?> registered = ReflectionHelpers.getStaticField(ShadowStatFs.class, "stats");
        boolean known = false;
        for (String prefix : registered.keySet()) {
            known |= path.startsWith(prefix);
        }
        if (!known) {
            File disk = new File(path).getAbsoluteFile();
            while (disk.getParentFile() != null && !disk.exists()) {
                disk = disk.getParentFile();
            }
            registerStats(path, blocks(disk.getTotalSpace()), blocks(disk.getFreeSpace()), blocks(disk.getUsableSpace()));
        }
        super.restat(path);
    }

    private static int blocks(long bytes) {
        return (int) Math.min(Integer.MAX_VALUE, bytes / BLOCK_SIZE);
    }
}
