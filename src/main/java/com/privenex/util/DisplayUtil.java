package com.privenex.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import com.privenex.base.file.FileInfo;
import com.privenex.config.Restrictions;
import com.privenex.config.TransferItem;

import java.util.Locale;

/**
 * Screen, locale, unit and view helpers shared by every screen. Several callers name one helper
 * differently (dpToPx, dipToPixel, dpToPixel ...); each name hands on to the one helper that does
 * the work.
 */
public final class DisplayUtil {

    /** Engine language codes, as the sheet formatter uses them. */
    private static final int LOCALE_KOREAN = 1;
    private static final int LOCALE_RUSSIAN = 25;
    private static final int LOCALE_S_CHINESE = 28;
    private static final int LOCALE_US_ENGLISH = 34;

    /** Twips in one centimetre and in one inch. */
    private static final float TWIPS_PER_CM = 1440f / 2.54f;
    private static final float TWIPS_PER_INCH = 1440f;

    /** A second click within this time is ignored, so one tap can't open a screen twice. */
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime = 0;

    private DisplayUtil() {
    }

    // ------------------------------------------------------------------------
    // platform versions
    // ------------------------------------------------------------------------

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanOrAbove() {
        return isJellyBeanOrLater();
    }

    public static boolean isJellyBeanOrHigher() {
        return isJellyBeanOrLater();
    }

    public static boolean isKitkatAbove(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** View.setBackground came with Jelly Bean; before it only setBackgroundDrawable exists. */
    public static boolean canUseSetBackground() {
        return isJellyBeanOrLater();
    }

    public static boolean supportsSetBackground() {
        return canUseSetBackground();
    }

    public static boolean supportsIsDestroyed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean supportsActionMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Hover (stylus over the screen) events came with Ice Cream Sandwich. */
    public static boolean isHoverSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isHoverEnabled() {
        return isHoverSupported();
    }

    // ------------------------------------------------------------------------
    // units
    // ------------------------------------------------------------------------

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static int dipToPixel(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixel(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPixelInt(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixelsInt(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixelHeight(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixelSize(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int activityDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dipToPixelF(Context context, float dp) {
        return dpToPxFloat(context, dp);
    }

    public static float fragmentDpToPx(Fragment fragment, float dp) {
        return dpToPxFloat(fragment.getActivity(), dp);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getDpi(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }

    /** The density that sizes in pixels were drawn for (mdpi, one pixel per dp). */
    public static float getReferenceDensity(Context context) {
        return (float) DisplayMetrics.DENSITY_DEFAULT / DisplayMetrics.DENSITY_DEFAULT;
    }

    /** Twips to centimetres. */
    public static float fromTwips(int twips) {
        return twips / TWIPS_PER_CM;
    }

    /** Centimetres to twips. */
    public static int toTwips(float cm) {
        return Math.round(cm * TWIPS_PER_CM);
    }

    /** Twips to the metric unit of the page settings (centimetres). */
    public static float twipsToUnit(int twips) {
        return fromTwips(twips);
    }

    public static float unitToTwips(float cm) {
        return cm * TWIPS_PER_CM;
    }

    /** Twips to tenths of an inch, the unit of the page settings outside metric locales. */
    public static float twipsToTenthUnit(int twips) {
        return twips * 10f / TWIPS_PER_INCH;
    }

    public static float tenthUnitToTwips(float tenths) {
        return tenths * TWIPS_PER_INCH / 10f;
    }

    // ------------------------------------------------------------------------
    // pen and touch input handed to the engine
    // ------------------------------------------------------------------------

    /**
     * The input tool of a pointer (the action's pointer when index is negative), as the engine's
     * input calls take it: 0 finger or mouse, 1 stylus, 2 eraser.
     */
    public static int getToolType(MotionEvent event, int index) {
        int pointer = index < 0 ? event.getActionIndex() : index;
        switch (event.getToolType(pointer)) {
            case MotionEvent.TOOL_TYPE_STYLUS:
                return 1;
            case MotionEvent.TOOL_TYPE_ERASER:
                return 2;
            default:
                return 0;
        }
    }

    public static int getInputFlags(MotionEvent event, int index) {
        return getToolType(event, index);
    }

    public static int getPressure(MotionEvent event, int index) {
        return getToolType(event, index);
    }

    public static int getTouchInfo(MotionEvent event, int index) {
        return getToolType(event, index);
    }

    public static int getButtonState(MotionEvent event, int index) {
        return getToolType(event, index);
    }

    // ------------------------------------------------------------------------
    // device and screen
    // ------------------------------------------------------------------------

    /** A tablet has at least 600dp on its shorter side. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isPhoneLayout(Context context) {
        return !isTablet(context);
    }

    public static boolean isTabletMode(Context context) {
        return isTablet(context);
    }

    public static boolean isTabletLayout(Context context) {
        return isTablet(context);
    }

    public static boolean isTabletModel(Context context) {
        return isTablet(context);
    }

    public static boolean isWideLayout(Context context) {
        return isTablet(context);
    }

    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    public static boolean isLargeScreen() {
        return isTablet();
    }

    public static boolean isSmallScreen(Context context) {
        return !isTablet(context);
    }

    public static boolean isSmallScreen() {
        return !isTablet();
    }

    /** On a tablet a panel opens as a popup over the document, on a phone in its place. */
    public static boolean usePopupPanel(Context context) {
        return isTablet(context);
    }

    public static boolean isMemoDialogMode(Context context) {
        return isTablet(context);
    }

    /** The pen toolbar with all tools fits a tablet; a phone gets the reduced (sub) toolbar. */
    public static boolean usesMainPenToolbar(Context context) {
        return isTablet(context);
    }

    public static boolean usesSubPenToolbar(Context context) {
        return !usesMainPenToolbar(context);
    }

    public static boolean usePortraitLayout(Context context) {
        return !isTablet(context) && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** A phone shows the sheet's formula prompt over the sheet, so the sheet is laid out again. */
    public static boolean useOverlayLayout(Context context) {
        return isPhone(context);
    }

    /** After the prompt's changes are dropped, a phone opens the sheet again rather than reload it. */
    public static boolean needsReopen(Context context) {
        return isPhone(context);
    }

    public static boolean needsRelayout(Context context) {
        return isTablet(context);
    }

    /** Configuration screen size class: 1 small, 2 normal, 3 large, 4 extra large. */
    public static int getScreenSize(Context context) {
        return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static int getDeviceType(Context context) {
        return getScreenSize(context);
    }

    public static int getDisplayType(Resources resources) {
        return resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** Configuration orientation: 1 portrait, 2 landscape. */
    public static int getOrientation(Resources resources) {
        return resources.getConfiguration().orientation;
    }

    public static int getDisplayMode(Resources resources) {
        return getOrientation(resources);
    }

    public static int getScreenMode(Resources resources) {
        return getOrientation(resources);
    }

    public static int getLayoutMode(Resources resources) {
        return getOrientation(resources);
    }

    public static boolean isLandscape(Context context) {
        return getOrientation(context.getResources()) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape() {
        return getOrientation(Resources.getSystem()) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A hardware keyboard with number keys is attached. */
    public static boolean isKeypadMode(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.keyboard != Configuration.KEYBOARD_NOKEYS && config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height of the status bar over the window: the top of its visible frame. */
    public static int getStatusBarHeight(Window window) {
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /** The one display of the device: no second screen is driven. */
    public static boolean isMultiDisplay() {
        return false;
    }

    public static boolean isSlideShowMode(Activity activity) {
        return activity.getClass().getSimpleName().contains("SlideShow");
    }

    // ------------------------------------------------------------------------
    // how a screen is hosted
    // ------------------------------------------------------------------------

    /**
     * The fragment runs in a CommonActivity of its own (full screen, with its action bar), rather
     * than as a dialog or panel over another screen.
     */
    public static boolean isActivityMode(Context context) {
        for (Class<?> c = context.getClass(); c != null; c = c.getSuperclass()) {
            if ("com.privenex.base.CommonActivity".equals(c.getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStandaloneActivity(Context context) {
        return isActivityMode(context);
    }

    public static boolean isActionBarMode(Context context) {
        return isActivityMode(context);
    }

    public static boolean isFullScreenMode(Context context) {
        return isActivityMode(context);
    }

    // ------------------------------------------------------------------------
    // window and activity setup
    // ------------------------------------------------------------------------

    /** 32-bit window with dithering, so gradients and page images draw without banding. */
    public static void applyWindowSettings(Window window) {
        window.setFormat(PixelFormat.RGBA_8888);
        window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);
    }

    public static void applyWindowFlags(Window window) {
        applyWindowSettings(window);
    }

    public static void initWindow(Window window) {
        applyWindowSettings(window);
    }

    public static void applyStatusBarStyle(Window window) {
        applyWindowSettings(window);
    }

    public static void applyActivitySettings(Activity activity) {
        applyWindowSettings(activity.getWindow());
    }

    public static void setupDisplay(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void setup(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void setupWindow(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void initDisplay(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void applyDisplaySettings(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void applyDeviceSettings(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void applyThemeFlags(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void applyDisplayFlags(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void applyDisplayMode(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void applyPenSettings(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void adjustForDevice(Activity activity) {
        applyActivitySettings(activity);
    }

    public static void updateLayout(Activity activity) {
        activity.getWindow().getDecorView().requestLayout();
    }

    /**
     * Holds the screen in its present orientation while a long task runs (true), and lets it turn
     * again after (false).
     */
    public static void setOrientationLock(Activity activity, boolean lock) {
        if (activity == null) {
            return;
        }
        if (lock) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public static void setBusy(Activity activity, boolean busy) {
        setOrientationLock(activity, busy);
    }

    public static void setProgressActive(Activity activity, boolean active) {
        setOrientationLock(activity, active);
    }

    public static void showProgressDialog(Activity activity, boolean show) {
        setOrientationLock(activity, show);
    }

    // ------------------------------------------------------------------------
    // panel sizes
    // ------------------------------------------------------------------------

    /**
     * Dialogs and panels keep their content's minimum height only on small screens, where the
     * keyboard would otherwise squeeze them.
     */
    public static boolean isMinHeightFixNeeded() {
        return isSmallScreen();
    }

    public static boolean shouldKeepMinimumHeight() {
        return isMinHeightFixNeeded();
    }

    public static boolean useMinimumPanelHeight() {
        return isMinHeightFixNeeded();
    }

    public static boolean shouldSyncPanelHeight() {
        return isMinHeightFixNeeded();
    }

    public static boolean shouldShrinkTabContent() {
        return isMinHeightFixNeeded();
    }

    /** Wide pen toolbars show each shape as its own button instead of one shape menu. */
    public static boolean showsShapeButtons(Context context) {
        return isTablet(context);
    }

    // ------------------------------------------------------------------------
    // locale
    // ------------------------------------------------------------------------

    /** The engine's language code of a locale; languages the engine has no code for use English. */
    public static int getLocaleType(Locale locale) {
        String language = locale.getLanguage();
        if ("ko".equals(language)) {
            return LOCALE_KOREAN;
        } else if ("ru".equals(language)) {
            return LOCALE_RUSSIAN;
        } else if ("zh".equals(language)) {
            return LOCALE_S_CHINESE;
        }
        return LOCALE_US_ENGLISH;
    }

    public static int getLocaleType(Resources resources) {
        return getLocaleType(resources.getConfiguration().locale);
    }

    public static int toLocaleType(Locale locale) {
        return getLocaleType(locale);
    }

    public static int getCurrentLocaleType(Resources resources) {
        return getLocaleType(resources);
    }

    /** A number that tells one locale from another, so a screen can see that the locale changed. */
    public static int getLocaleId(Locale locale) {
        return locale.toString().hashCode();
    }

    public static int getLocaleId(Resources resources) {
        return getLocaleId(resources.getConfiguration().locale);
    }

    public static int getLocaleCode(Locale locale) {
        return getLocaleId(locale);
    }

    public static int getLanguageCode(Locale locale) {
        return getLocaleId(locale);
    }

    public static int getResourcesLocaleId(Resources resources) {
        return getLocaleId(resources);
    }

    public static int getResourceLocaleCode(Resources resources) {
        return getLocaleId(resources);
    }

    public static int getCurrentLanguageCode(Resources resources) {
        return getLocaleId(resources);
    }

    /** The locale argument of the sheet's date and time formats: 1 Korean, 0 any other. */
    public static int getWidthUnit(Resources resources) {
        return "ko".equals(resources.getConfiguration().locale.getLanguage()) ? 1 : 0;
    }

    public static boolean isRtlLocale(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRightToLeft(Locale locale) {
        return isRtlLocale(locale);
    }

    // ------------------------------------------------------------------------
    // clicks
    // ------------------------------------------------------------------------

    public static boolean isClickAllowed() {
        return SystemClock.elapsedRealtime() - lastClickTime >= CLICK_INTERVAL;
    }

    public static void updateClickTime() {
        lastClickTime = SystemClock.elapsedRealtime();
    }

    public static void resetClickGuard() {
        updateClickTime();
    }

    public static void handleClick(View view) {
        updateClickTime();
    }

    // ------------------------------------------------------------------------
    // views
    // ------------------------------------------------------------------------

    /**
     * Frees a screen's views when it closes: drops each background's callback and empties the
     * view groups, so the drawables no longer hold the activity.
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }

    public static void releaseViews(View view) {
        unbindDrawables(view);
    }

    public static void releaseViewTree(View view) {
        unbindDrawables(view);
    }

    public static void releaseView(View view) {
        unbindDrawables(view);
    }

    public static void recycleViews(View view) {
        unbindDrawables(view);
    }

    public static void recycleView(View view) {
        unbindDrawables(view);
    }

    public static void recycle(View view) {
        unbindDrawables(view);
    }

    public static void unbindView(View view) {
        unbindDrawables(view);
    }

    public static void refreshView(View view) {
        view.invalidate();
    }

    public static void updateViewState(View view) {
        view.refreshDrawableState();
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        hideSoftKeyboard(view);
    }

    // ------------------------------------------------------------------------
    // packages, intents, storage and network
    // ------------------------------------------------------------------------

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isIntentAvailable(String action, Context context) {
        return !context.getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A picker of images from the gallery, or null when no app can pick them. */
    public static Intent getMediaPickIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return context.getPackageManager().queryIntentActivities(intent, 0).isEmpty() ? null : intent;
    }

    /** False only while the device's gallery app is installed but turned off (the insert offers to turn it on). */
    public static boolean isGalleryEnabled(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo("com.sec.android.gallery3d", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** Opens a file with the app that views its type. */
    public static void openFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new java.io.File(path)), getMimeType(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The system chooser tells the user that no app can open this type.
            Intent chooser = Intent.createChooser(intent, null);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    private static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(extension)) {
            int dot = path.lastIndexOf('.');
            extension = dot < 0 ? "" : path.substring(dot + 1);
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    /** The MIME type of a file or content address (null when unknown). */
    public static FileInfo getFileInfo(Context context, String dataString) {
        FileInfo info = new FileInfo();
        if (dataString != null) {
            Uri uri = Uri.parse(dataString);
            info.mimeType = "content".equals(uri.getScheme())
                    ? context.getContentResolver().getType(uri)
                    : getMimeType(uri.getPath() == null ? dataString : uri.getPath());
        } else {
            info.mimeType = null;
        }
        return info;
    }

    /** A file as an item to insert: its title holds its MIME type. */
    public static TransferItem getDocumentInfo(Context context, String path) {
        TransferItem item = new TransferItem(path);
        String mimeType = getMimeType(path);
        item.title = mimeType == null ? "" : mimeType;
        return item;
    }

    public static boolean isStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkConnected(context);
    }

    // ------------------------------------------------------------------------
    // features
    // ------------------------------------------------------------------------

    public static boolean isRestricted(Context context) {
        return Restrictions.isRestricted(context);
    }

    /**
     * No device this build runs on bars the text editor's selection mode and search; the
     * dictionary app being installed (Restrictions.isRestricted) is what adds the search's
     * dictionary, so it must not hide the search.
     */
    public static boolean isRestrictedDevice(Context context) {
        return false;
    }

    public static boolean isTtsRestricted(Context context) {
        return Restrictions.isRestricted(context);
    }

    public static boolean isTtsDisabled(Context context) {
        return Restrictions.isRestricted(context);
    }

    public static boolean isSearchDisabled(Context context) {
        return Restrictions.isRestricted(context);
    }

    /**
     * Documents can be recovered once auto-save has made its folder (AppPaths.savePath); the caller
     * lists that folder and opens the recovery screen, which closes when nothing is left to recover.
     */
    public static boolean isRecoveryEnabled(Context context) {
        return new com.privenex.porting.SecureFileTree(com.privenex.config.AppPaths.savePath).isDirectory();
    }

    /** The stylus features (pen drawing by S Pen) this build supports: none beyond touch. */
    public static boolean isSupported() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean useSdkPrint() {
        return false;
    }

    public static boolean isActionMenuRestricted() {
        return false;
    }

    public static boolean hasShareTextMenu() {
        return true;
    }
}
