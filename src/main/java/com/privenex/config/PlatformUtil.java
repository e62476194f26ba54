/*
 * Static feature switches the editors query, computed from the MDM vendor policy, the SDK level,
 * the device model check, the locale, the camera count and the document engine's protect status.
 * Many methods only return another method's result, so groups of them always agree, and many
 * return a fixed true or false. The two public static flags are never assigned in this class:
 * isAllowFlag returns sdkEnabled, and wpsEnabled decides isSdkFlagEnabled for the default vendors.
 */
package com.privenex.config;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.privenex.common.preference.AppPreferences;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;

import java.util.Locale;

public final class PlatformUtil {
    public static boolean wpsEnabled = false;
    public static boolean sdkEnabled = false;

    public static final boolean isAllowFlag() {
        return sdkEnabled;
    }

    /**
     * Samsung Note 단말 체크
     */
    public static final boolean isSamsungNoteDevice() {
        return SamsungModelChecker.isSamsungNoteModel();
    }

    /**
     * Good 제품 분기용
     */
    public static final boolean isProductNotGood() {
        // True for every vendor except MdmVendor.GOOD; isManaged is its negation.
        return (MdmVendorPolicy.vendor != MdmVendor.GOOD);
    }

    /**
     * Samsung Note GOOD 제품 분기용
     */
    public static final boolean isNotGoodAndSamsung() {
        return isProductNotGood() && isSamsungNoteDevice();
    }

    /**
     * sdk 19 이상 분기용
     */
    public static final boolean isSdkAtLeast19() {
        return Build.VERSION.SDK_INT >= 19;
    }


    public static final int getMode() {
        return MdmVendorPolicy.getVendorMode();
    }

    public static final int getLevel() {
        return MdmVendorPolicy.noOpGetOrdinal();
    }

    /**
     * The DEFAULT and DEFAULT_SDK vendors follow wpsEnabled, the next two vendor cases always give
     * true, and any other vendor gives false.
     */
    public static final boolean isSdkFlagEnabled() {
        boolean result = false;
        switch (MdmVendorPolicy.vendor) {
            case DEFAULT:
            case DEFAULT_SDK:
                result = wpsEnabled;
                break;
            case DELL:
            case AIRWATCH:
                result = true;
                break;

            default:
                result = false;
                break;
        }
        return result;
    }
    /**
     * For doc, xls and ppt the result is false at once. For any other format, including null, the
     * engine's current protect status decides: a flag of 0 gives true, and a flag of 4, 32 or 36
     * gives false. The format itself is never sent to the engine.
     */
    public static final boolean isFormatProtected(String format) {
        int flag;
        boolean isProtected = true;

        if (!isLegacyOfficeFormat(format)) {
            flag = EvInterface.getInterface().IGetBWPProtectStatusInfo();
            // either status bit being set clears the result
            if ((flag & PASSWORD_CHECK) == PASSWORD_CHECK || (flag & DRM_CHECK) == DRM_CHECK) {
                isProtected = false;
            }
        } else {
            isProtected = false;
        }
        // Without option T the method returns false for every format, whatever the status.
        if (MdmVendorPolicy.isOptionT()) {
            return isProtected;
        }
        return false;
    }

    public static final boolean isLegacyOfficeFormat(String format) {
        // The match is exact and case-sensitive, so "DOC" is not legacy; TextUtils.equals makes
        // null match none of the three.
        return TextUtils.equals(format,"doc") || TextUtils.equals(format,"xls") || TextUtils.equals(format,"ppt");
    }

    public static final boolean hasBqFeature() {
        return MdmVendorPolicy.isFlagBOrGood();
    }

    public static final boolean hasBrFeature() {
        return MdmVendorPolicy.isFlagAOrGood();
    }

    public static final boolean hasBtFeature() {
        // Negated, so it is true exactly when isNotFujiOrGood is false.
        return !MdmVendorPolicy.isNotFujiOrGood();
    }

    public static final boolean hasBsFeature() {
        return MdmVendorPolicy.isFlagAOrIbm();
    }

    public static final boolean hasSdk19Feature() {
        // Needs both the policy flag and API level 19 or higher.
        return MdmVendorPolicy.isFlagOOrGood() && isSdkAtLeast19();
    }

    /**
     * The country test gives true only for the US country code, and that value is passed with key
     * 136 to getBooleanKey, whose result is returned. When the policy's sdkEnabled is on, the
     * settings' localeFeatureValue is first written under the same key, before it is read.
     */
    public static final boolean isFeatureEnabledForLocale(Context context) {
        Locale loc = context.getResources().getConfiguration().locale;
        boolean isEnabledCountry = loc.getCountry().equals(Locale.US.getCountry());
        if (MdmVendorPolicy.sdkEnabled) {
            AppPreferences.getInstance().putStringKey(context, 136, SettingsHolder.getInstance().getSettings().options.localeFeatureValue);
        }

        if (isEnabledCountry) {
            isEnabledCountry = AppPreferences.getInstance().getBooleanKey(context, 136, isEnabledCountry);
        } else {
            isEnabledCountry = AppPreferences.getInstance().getBooleanKey(context, 136, isEnabledCountry);
        }
        return isEnabledCountry;
    }

    /**
     * Returns true in every case.
     */
    public static final boolean isSupported () {

        if ("FT01".equals("FT03")) {
            FileTypes.isSpecialDevice();
        }

        return true;
    }

    /**
     * Bit masks 4 and 32, tested against the engine status in isFormatProtected.
     */
    private static final int PASSWORD_CHECK = 1 << 2;
    private static final int DRM_CHECK      = 1 << 5;

    // ------------------------------------------------------------------------
    // Device and feature checks the editors ask for
    // ------------------------------------------------------------------------

    /** 1 on a tablet, 0 on a phone. */
    public static final int getDeviceType() {
        // Uses the system resources' smallest width: 360dp gives 0, and 600dp or more gives 1.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? 1 : 0;
    }

    /** The standard edition (0); no other edition is built. */
    public static final int getEditionType() {
        return 0;
    }

    /**
     * This and the five methods after it all return isSamsungNoteDevice, so they are always equal.
     */
    public static final boolean isNoteDevice() {
        return isSamsungNoteDevice();
    }

    public static final boolean isVendorPlatform() {
        return isSamsungNoteDevice();
    }

    /** A Note device sets up its own window, so the window flags are left as they are. */
    public static final boolean hasFixedWindowFlags() {
        return isSamsungNoteDevice();
    }

    public static final boolean needsDisplaySetup() {
        return isSamsungNoteDevice();
    }

    public static final boolean needsWindowSetup() {
        return isSamsungNoteDevice();
    }

    public static final boolean isLayoutUpdateRequired() {
        return isSamsungNoteDevice();
    }

    public static final boolean lacksBtFeature() {
        return !hasBtFeature();
    }

    public static final boolean supportsSdk19Feature() {
        return hasSdk19Feature();
    }

    public static final boolean isEncryptedFormat(String format) {
        // Same result as isFormatProtected, so false for every format unless option T is set.
        return isFormatProtected(format);
    }

    /** Under GOOD the app runs inside the container, which manages it. */
    public static final boolean isManaged() {
        return !isProductNotGood();
    }

    /** The container's policy may forbid hyperlinks. */
    public static final boolean isLinkOpeningBlocked() {
        // True when the policy's isSendEnabled is false.
        return !MdmVendorPolicy.isSendEnabled();
    }

    public static final boolean isCameraAvailable() {
        // Counts cameras through the older Camera API, and zero gives false. The next four methods
        // return this same value.
        return android.hardware.Camera.getNumberOfCameras() > 0;
    }

    public static final boolean isCameraSupported() {
        return isCameraAvailable();
    }

    public static final boolean isCamcorderAvailable() {
        return isCameraAvailable();
    }

    public static final boolean isSecondImageSourceEnabled() {
        return isCameraAvailable();
    }

    public static final boolean supportsSecondaryImageSource() {
        return isCameraAvailable();
    }

    /** Pictures can always be picked from the gallery. */
    public static final boolean isGalleryAvailable() {
        return true;
    }

    /**
     * This and each method after it down to supportsItem33Alternative return true without any
     * check.
     */
    public static final boolean isGallerySupported() {
        return true;
    }

    public static final boolean isFirstImageSourceEnabled() {
        return true;
    }

    public static final boolean supportsPrimaryImageSource() {
        return true;
    }

    public static final boolean supportsImageInsert() {
        return true;
    }

    public static final boolean isCommentSupported() {
        return true;
    }

    public static final boolean isMemoSupported() {
        return true;
    }

    public static final boolean hasHeaderFooterFeature() {
        return true;
    }

    public static final boolean hasTextBoxFeature() {
        return true;
    }

    public static final boolean isMenuItem23Supported() {
        return true;
    }

    public static final boolean isMenuItem24Supported() {
        return true;
    }

    public static final boolean supportsItem33() {
        return true;
    }

    public static final boolean supportsItem33Alternative() {
        return true;
    }

    /** Page settings in centimetres everywhere but the countries that measure in inches. */
    public static final boolean isMetricUnit(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        // Only US, LR and MM count as non-metric: "GB" gives true, "US" gives false, and an empty
        // country code gives true.
        return !("US".equals(country) || "LR".equals(country) || "MM".equals(country));
    }

    /** Before KitKat there is no system printing: the print app does it. */
    public static final boolean isLegacyPrintMode() {
        return !isSdkAtLeast19();
    }

    public static final boolean isPolarisPrintSupported() {
        // This and usePolarisPrint equal isLegacyPrintMode, and useExternalPrint is its opposite,
        // so on any device exactly one of usePolarisPrint and useExternalPrint is true.
        return isLegacyPrintMode();
    }

    public static final boolean usePolarisPrint() {
        return isLegacyPrintMode();
    }

    public static final boolean useExternalPrint() {
        return isSdkAtLeast19();
    }

    public static final boolean isPrintSupported() {
        return true;
    }

    public static final boolean useAppContextForThumbnail() {
        // This and the two methods after it return false unconditionally.
        return false;
    }

    public static final boolean useViewBounds() {
        return false;
    }

    public static final boolean usesLocalCoordinates() {
        return false;
    }
}
