/*
 * Static tables and prefix checks for removable, private and USB storage roots. The path, type and
 * flag arrays are parallel and indexed together per storage. The /mnt set applies below API 16 and
 * the /storage set from API 16 on. Lookups match by string prefix, and listWritableStorages scans
 * /storage for writable USB folders.
 */
package com.privenex.common;

import android.os.Build;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;

import java.util.ArrayList;

public final class StoragePaths {
    /**
     * Roots checked below API 16, in the same order as storagePaths.
     */
    private static final String[] legacyStoragePaths = new String[] {
        "/mnt/external_sd", "/Removable/MicroSD", "/mnt/extSdCard", "/mnt/sdcard2",
        "/mnt/extstorage", "/mnt/private", "/storage/PersonalPage"
    };

    private static final String[] storagePaths = new String[] {
        "/storage/external_sd", "/Removable/MicroSD", "/storage/extSdCard", "/storage/sdcard2",
        "/storage/extstorage", "/storage/private", "/storage/PersonalPage"
    };

    /**
     * Icon id per storage index, parallel to both path arrays.
     */
    private static final int[] storageTypes = new int[] {
        DrawableIds.sdCard,
        DrawableIds.sdCard,
        DrawableIds.extSdCard,
        DrawableIds.sdCard,
        DrawableIds.sdCard,
        DrawableIds.sdCard,
        DrawableIds.personalPage
    };

    /**
     * Only index 5, the private root, carries a string id; all others are 0.
     */
    private static final int[] storageFlags = new int[] {
        0, 0, 0, 0, 0, StringIds.privateStorage, 0
    };

    private static final String[] usbDrivePaths = new String[] {
        "/storage/UsbDriveA", "/storage/UsbDriveB", "/storage/UsbDriveC", 
        "/storage/UsbDriveD", "/storage/UsbDriveE", "/storage/UsbDriveF"
    };


    /**
     * Picks the array by SDK level and returns null for an index past its end; a negative index
     * throws.
     */
    public static String getPath(int index) {
        if (Build.VERSION.SDK_INT >= 16) {
            if (index < storagePaths.length) return storagePaths[index];
        } else {
            if (index < legacyStoragePaths.length) return legacyStoragePaths[index];
        }
        return null;
    }

    /**
     * True for every MDM vendor except GOOD.
     */
    public static boolean needsPreparation() {
        if (MdmVendorPolicy.vendor != MdmVendor.GOOD) return true;

        return false;
    }

    /**
     * Prefix match, so /storage/extSdCard1/x also matches /storage/extSdCard.
     */
    public static boolean isStoragePath(String path) {
        if (Build.VERSION.SDK_INT >= 16) {
            // 루트를 순차적으로 검사
            for (int i = 0; i < storagePaths.length; i++) {
                if (path.startsWith(storagePaths[i])) return true;
            }
            
        } else {
            // 레거시 루트를 순차적으로 검사
            for (int i = 0; i < legacyStoragePaths.length; i++) {
                if (path.startsWith(legacyStoragePaths[i])) return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when needsPreparation is false. Otherwise it returns the smaller of the legacy
     * path and type counts, 7 and 7, so 7, whatever the SDK level.
     */
    public static int getMaxStorageCount() {
        int maxCount = 0;

        if (needsPreparation()) {
            // 레거시 경로 개수와 타입 개수 중 작은 값을 반환
            maxCount = StoragePaths.legacyStoragePaths.length;
            if (maxCount > StoragePaths.storageTypes.length) {
                maxCount = StoragePaths.storageTypes.length;
            }
        }

        return maxCount;
    }

    public static boolean isUsbPath(String path) {
        boolean bUSB = false;

        for (String usbpath : usbDrivePaths) {
            if (path.startsWith(usbpath)) {
                bUSB = true;
                break;
            }
        }

        return bUSB;
    }

    /**
     * Returns a raw list of path strings, empty when /storage cannot be listed; only direct
     * children are checked.
     */
    public static ArrayList listWritableStorages() {
        ArrayList devices = new ArrayList();
        SecureFileTree fileSD = new SecureFileTree("/storage");
        SecureFileTree[] fileList = fileSD.listSecureFiles();
        if(fileList != null) {
            for(SecureFileTree file : fileList) {
                if(file.isDirectory() && file.canWrite()) {
                    if(isUsbPath(file.getPath())) {
                        devices.add(file.getPath());
                    }
                }
            }
        }
        return devices;
    }
};
