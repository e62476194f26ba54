/*
 * Produces a device identifier string through getDeviceId. Non-primary users get the
 * Settings.Secure ANDROID_ID. The primary user goes through one of two fallback chains chosen by
 * API level: the telephony id first, then the serial, emulator or ANDROID_ID sources, and before
 * API 23 a Wi-Fi MAC cached in a file. isValidId and isUsableId judge each candidate. A chain that
 * runs out ends in an exception that rethrow passes on unchecked.
 */
package com.solmetro.gt.ndkproxy.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Pattern;

public final class DeviceIdHelper {

    public static String getDeviceId(Context context) {
        String deviceId;
        if (!isPrimaryUser(context)) {
            GTLog.a(14, "GTDeviceID", "initDeviceId Non User0 deviceID used\n");
            deviceId = getAndroidId(context);
        } else {
            GTLog.a(14, "GTDeviceID", "initDeviceId User0 deviceID used\n");
            // API 22 and below use the chain that can end in the Wi-Fi MAC; 23 and above end in
            // ANDROID_ID instead.
            deviceId = Build.VERSION.SDK_INT <= 22 ? getDeviceIdPreM(context) : getDeviceIdAboveM(context);
        }
        return deviceId;
    }

    private static String readFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        // The whole file is read into one buffer sized from its length cast to int, and decoded
        // with the platform default charset.
        byte[] buffer = new byte[(int) randomAccessFile.length()];
        randomAccessFile.readFully(buffer);
        randomAccessFile.close();
        return new String(buffer);
    }

    private static void writeFile(File file, String data) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(data.getBytes());
        fileOutputStream.close();
    }

    private static boolean isValidId(String deviceId) {
        // A valid id needs at least 14 hex digits and must not be one repeated character:
        // "35a1f2c3d4e5f6" passes, while "aaaaaaaaaaaaaa" and any 13-digit string fail.
        return deviceId != null && deviceId.length() >= 14 && Pattern.matches("[\\da-fA-F]{14,}", deviceId)
                && !isAllSameChar(deviceId);
    }

    private static boolean isPrimaryUser(Context context) {
        boolean isMainUser;
        // API 16 and below skip the user check and count as primary. API 17 to 22 compare the user
        // serial number with 0, and 23 and above ask isSystemUser.
        if (Build.VERSION.SDK_INT <= 16) {
            isMainUser = true;
        } else {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            long userSerialNumber = userManager.getSerialNumberForUser(Process.myUserHandle());
            if (Build.VERSION.SDK_INT >= 23) {
                isMainUser = userManager.isSystemUser();
            } else {
                isMainUser = userSerialNumber == 0;
            }
        }
        return isMainUser;
    }

    private static boolean isUsableId(String deviceId) {
        // Looser than isValidId: any non-empty string passes unless it is "unknown" or one
        // repeated character, so a short serial is accepted.
        return deviceId != null && deviceId.length() != 0 && !isAllSameChar(deviceId) && !"unknown".equals(deviceId);
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static boolean isAllSameChar(String deviceId) {
        // charAt(0) throws on an empty string, so every caller checks for a null or empty value
        // before calling.
        char c = deviceId.charAt(0);
        int len = deviceId.length();
        int i = 1;
        while (i < len && deviceId.charAt(i) == c) {
            i++;
        }
        // True only when the scan reached the end without finding a different character, so a
        // one-character string counts as all the same.
        return i == len;
    }

    private static String getDeviceIdAboveM(Context context) {
        try {
            String deviceId;
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            try {
                deviceId = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                deviceId = null;
            }
            if (isValidId(deviceId)) {
                GTLog.a(16, "GTDeviceIDM_AND_ABOVE", "DeviceID derived from TelephonyID\n");
            } else {
                deviceId = Build.SERIAL;
                GTLog.a(16, "GTDeviceIDM_AND_ABOVE", "Device Phone Type = " + telephonyManager.getPhoneType() + "\n");
                if (!isUsableId(deviceId)) {
                    deviceId = getAndroidId(context);
                    if (!isUsableId(deviceId)) {
                        // This exception is caught below and passed on unchanged by rethrow, so
                        // the caller gets this message.
                        throw new Exception("Error Cannot create unique DeviceID");
                    } else {
                        GTLog.a(16, "GTDeviceIDM_AND_ABOVE", "DeviceID derived from AndroidID\n");
                    }
                } else {
                    GTLog.a(16, "GTDeviceIDM_AND_ABOVE", "DeviceID derived from SerialNo\n");
                }
            }
            return deviceId;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw statement only lets the method end without a return
            // value.
            throw rethrow(thrown);
        }
    }

    private static String getDeviceIdPreM(Context context) {
        try {
            String deviceId;
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
            if (isValidId(deviceId)) {
                GTLog.a(16, "GTDeviceIDPRE_M", "DeviceID derived from TelephonyID\n");
            } else if (EmulatorDetector.isEmulator()) {
                deviceId = getAndroidId(context);
                GTLog.a(16, "GTDeviceIDPRE_M", "DeviceID is simulator\n");
            } else {
                // Phone type 0 is TelephonyManager's PHONE_TYPE_NONE, a device with no radio, and
                // it tries the serial. A device with a radio but no valid id goes straight to the
                // MAC fallback.
                if (telephonyManager.getPhoneType() == 0) {
                    deviceId = null;
                    try {
                        deviceId = Build.SERIAL;
                        if ("unknown".equals(deviceId)) {
                            deviceId = null;
                        }
                    } catch (Exception ignore) {
                        // falls back to the MAC address below
                    }
                    // Only logs. An empty or single-character serial is kept here and replaced by
                    // the MAC in the check below.
                    if (deviceId != null && deviceId.length() != 0 && !isAllSameChar(deviceId)) {
                        GTLog.a(16, "GTDeviceIDPRE_M", "DeviceID derived from SerialNo\n");
                    }
                } else {
                    GTLog.a(16, "GTDeviceIDPRE_M", "Device Phone Type = " + telephonyManager.getPhoneType() + "\n");
                    deviceId = null;
                }
            }
            if (deviceId == null || deviceId.length() == 0 || isAllSameChar(deviceId)) {
                deviceId = getMacAddressId(context);
                if (deviceId != null) {
                    GTLog.a(16, "GTDeviceIDPRE_M", "DeviceID derived from Mac Address\n");
                }
            }
            if (deviceId == null) {
                throw new Exception("You must Enable WiFi before using this application");
            }
            return deviceId;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String getMacAddressId(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                throw new Exception("Can't get WifiManager");
            } else {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // The first MAC seen is written to gt_mac and never overwritten. Later calls that
                // get no MAC, for example with Wi-Fi off, read it back, and readFile throws if the
                // file was never written.
                File deviceIdFile = new File(context.getFilesDir(), "gt_mac");
                String result = null;
                if (wifiInfo != null) {
                    result = wifiInfo.getMacAddress();
                }

                if (result != null) {
                    if (!deviceIdFile.exists()) {
                        writeFile(deviceIdFile, result);
                    }
                } else {
                    result = readFile(deviceIdFile);
                }

                return result;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
