package com.privenex.porting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solmetro.gd.icc.GDICCForegroundOptions;
import com.solmetro.gd.icc.GDServiceClient;
import com.solmetro.gd.icc.GDServiceException;
import com.privenex.good.GdShareManager;
import com.privenex.good.ShareSession;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.sdk.Checker;
import com.privenex.sdk.EventType;
import com.privenex.sdk.FileIoImpl;
import com.privenex.sdk.Notifier;
import com.privenex.sdk.Phase;
import com.privenex.sdk.Settings2;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.ValueEntry;
import com.privenex.sdk.ViewOptions;

/**
 * vendor is final and fixed at GOOD, so every vendor switch below gives the same answer for the
 * whole run.
 */
@SuppressWarnings("nls")
public final class MdmVendorPolicy extends PolicyHelper {
	public static boolean sdkEnabled = true;
	public static final MdmVendor vendor = MdmVendor.GOOD;

	public static boolean isFasoo() {
		boolean result = false;
		switch (vendor) {
			case FASOO:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotFasoo() {
		boolean result = true;
		switch (vendor) {
			case FASOO:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Returns false only for FUJI with tooltips switched on; every other case returns true.
	 */
	public static boolean isTooltipAllowedForFuji() {
		boolean result = true;
		switch (vendor) {
			case FUJI:
				if (isTooltipOptionOn()) {
					result = false;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasAirWatchCallback() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
				if (SettingsHolder.getInstance().getSettings().airWatchCallback != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Only AIRWATCH and WORKSPOT read enableShare; every other vendor may share.
	 */
	public static boolean isShareEnabled() {
		boolean result = true;
		switch (vendor) {
			case AIRWATCH:
			case WORKSPOT:
				result = SettingsHolder.getInstance().getSettings().options.enableShare;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotAirWatch() {
		boolean result = true;
		switch (vendor) {
			case AIRWATCH:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasTracker() {
		return SettingsHolder.getInstance().getSettings().tracker != null;
	}

	public static boolean isAirWatch() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasAirWatchPolicy() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
				if (SettingsHolder.getInstance().getSettings().airWatchPolicy != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasAirWatchProvider() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
				if (SettingsHolder.getInstance().getSettings().airWatchProvider != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Only AIRWATCH reads enableExport; every other vendor may export.
	 */
	public static boolean isExportEnabled() {
		boolean result = true;
		switch (vendor) {
			case AIRWATCH:
				result = SettingsHolder.getInstance().getSettings().options.enableExport;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isAirWatchVendor() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isAirWatchBuild() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isWrappedVendor() {
		boolean result = false;
		switch (vendor) {
			case DEFAULT:
			case CITRIX:
			case GOOD:
			case MOBILEIRON:
			case MOBILEIRON_DT:
			case MOBILEIRON_TEST:
			case SYMANTEC:
			case K_OFFICE:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isUndoEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableUndo;
	}

	/**
	 * Only AIRWATCH reads enableFullScreen; every other vendor gets true.
	 */
	public static boolean isFullScreenEnabled() {
		boolean result = true;
		switch (vendor) {
			case AIRWATCH:
				result = SettingsHolder.getInstance().getSettings().options.enableFullScreen;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isAirWatchSdk() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasAirWatchReceiver() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
				if (SettingsHolder.getInstance().getSettings().airWatchReceiver != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * False whenever sdkEnabled is false, even if a tag is set.
	 */
	public static boolean hasTag() {
		return sdkEnabled && SettingsHolder.getInstance().getSettings().options.tag != null;
	}

	/**
	 * Only AIRWATCH reads enableInsert; every other vendor gets true.
	 */
	public static boolean isInsertEnabled() {
		boolean result = true;
		switch (vendor) {
			case AIRWATCH:
				result = SettingsHolder.getInstance().getSettings().options.enableInsert;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotAirWatchVendor() {
		boolean result = true;
		switch (vendor) {
			case AIRWATCH:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Only AIRWATCH reads enableFormat; every other vendor gets true.
	 */
	public static boolean isFormatEnabled() {
		boolean result = true;
		switch (vendor) {
			case AIRWATCH:
				result = SettingsHolder.getInstance().getSettings().options.enableFormat;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotAirWatchEmcOrIbm() {
		boolean result = true;
		switch (vendor) {
			case AIRWATCH:
			case EMC:
			case IBM:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isIbm() {
		boolean result = false;
		switch (vendor) {
			case IBM:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasIbmListener() {
		boolean result = false;
		switch (vendor) {
			case IBM:
				if (SettingsHolder.getInstance().getSettings().listener != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Returns false when no listener is set. Otherwise the result is whatever check() returns.
	 */
	public static boolean handleBackKey() {
		Checker listener = SettingsHolder.getInstance().getSettings().listener;
		boolean handled;
		if (listener != null) {
			EventType eventType = EventType.BACKKEY;
			handled = listener.check();
		} else {
			handled = false;
		}
		return handled;
	}

	/** Resets the view options and installs the vendor specific file I/O. */
	public static void initSettings() {
		ViewOptions options = new ViewOptions();
		Settings2 config = SettingsHolder.getInstance().getSettings();
		switch (vendor) {
			case GOOD:
				// Only GOOD installs FileIoImpl as the cover; other vendors keep the cover they
				// already have.
				config.cover = new FileIoImpl();
				break;
			default:
				break;
		}
		config.options = options;
		// Stores the same Settings2 instance back, with the new options attached.
		SettingsHolder.getInstance().setSettings(config);
	}

	/**
	 * Acts only on the two service ids below; any other targetPath does nothing.
	 */
	public static void handleGoodServiceIntent(Context context) {
		ShareSession session = GdShareManager.getInstance().session;
		String targetPath = session.targetPath;
		GdShareManager.getInstance();
		// "com.solmetro.gdservice.transfer-file" hands the share off to GdShareManager.
		if (TextUtils.equals(targetPath, "com.solmetro.gdservice.transfer-file")) {
			GdShareManager.getInstance().share(context);
		} else {
			String target = session.targetPath;
			GdShareManager.getInstance();
			if (TextUtils.equals(target, "com.solmetro.gdservice.save-edited-file")) {
				GdShareManager manager = GdShareManager.getInstance();
				// Nothing is sent and the session is not reset when filePath is null or empty.
				if (manager.session != null && !TextUtils.isEmpty(manager.session.filePath)) {
					// The edited file goes back as the single attachment, together with the
					// application, version and params of the stored request.
					String[] attachments = {manager.session.filePath};
					try {
						GDServiceClient.sendTo(manager.request.application, "com.solmetro.gdservice.save-edited-file",
								manager.request.version, "saveEdit", manager.request.params, attachments,
								GDICCForegroundOptions.PreferPeerInForeground);
					} catch (GDServiceException e) {
						e.printStackTrace();
					} finally {
						// Runs whether or not sendTo throws, so a failed send still clears the
						// session.
						manager.session.reset();
					}
				}
			}
		}
	}

	/**
	 * Leaves the view unchanged when no background is set.
	 */
	public static void applyBackground(View view) {
		if (SettingsHolder.getInstance().getSettings().background != null) {
			view.setBackgroundResource(SettingsHolder.getInstance().getSettings().background.getResourceId());
		}
	}

	/**
	 * pack goes in slot 0 and action in slot 1 of the array passed under id 57.
	 */
	public static void sendStringPair(String pack, String action) {
		applyPolicy(57, new String[]{pack, action});
	}

	public static void sendBooleanFlag(boolean b) {
		applyPolicy(56, Boolean.valueOf(b));
	}

	/**
	 * With no listener this returns false. Every vendor but FASOO gets listener.check(). FASOO
	 * goes on to the id switch.
	 */
	public static boolean dispatchGoodEvent(int id, boolean MENU, Object event) {
		Checker listener = SettingsHolder.getInstance().getSettings().listener;
		if (listener != null) {
			if (vendor != MdmVendor.FASOO) {
				EventType eventType = EventType.CLIPBOARD;
				return listener.check();
			}
			ValueEntry eventContext = new ValueEntry();
			// MENU true maps to Phase.BEFORE and false to Phase.AFTER. A non-String event gives an
			// empty message.
			eventContext.phase = MENU ? Phase.BEFORE : Phase.AFTER;
			eventContext.message = event instanceof String ? (String) event : "";
			// Only ids 0 and 1 reach checkValue; any other id returns false.
			switch (id) {
				case 0:
				case 1:
					break;
				case 2:
					eventContext = null;
					break;
				default:
					eventContext = null;
					break;
			}
			if (eventContext != null) {
				return listener.checkValue();
			}
		}
		return false;
	}

	public static boolean isMobileIronDt() {
		boolean result = false;
		switch (vendor) {
			case MOBILEIRON_DT:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotMobileIronSdk() {
		boolean result = true;
		switch (vendor) {
			case MOBILEIRON_SDK:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean canNotifyEditCheck() {
		boolean result = false;
		switch (vendor) {
			case MOBILEIRON_SDK:
				if (SettingsHolder.getInstance().getSettings().listener != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static void notifyEditCheck() {
		if (SettingsHolder.getInstance().getSettings().listener != null) {
			EventType eventType = EventType.EDIT_CHECK;
		}
	}

	public static boolean canNotifyModeChange() {
		boolean result = false;
		switch (vendor) {
			case MOBILEIRON_SDK:
				if (SettingsHolder.getInstance().getSettings().listener != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static void notifyModeChange() {
		if (SettingsHolder.getInstance().getSettings().listener != null) {
			EventType eventType = EventType.VIEWMODE_CHANGE;
		}
	}

	public static boolean isNotesShown() {
		return SettingsHolder.getInstance().getSettings().options.showNotes;
	}

	public static boolean isEmcMobileIronSdkOrVaronis() {
		boolean result = false;
		switch (vendor) {
			case EMC:
			case MOBILEIRON_SDK:
			case VARONIS:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasMokaFiveBackground() {
		boolean result = false;
		switch (vendor) {
			case MOKA_FIVE:
				if (SettingsHolder.getInstance().getSettings().background != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isSoftcamp() {
		boolean result = false;
		switch (vendor) {
			case SOFTCAMP:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotSoftcamp() {
		boolean result = true;
		switch (vendor) {
			case SOFTCAMP:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotVaronis() {
		boolean result = true;
		switch (vendor) {
			case VARONIS:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isRulerShown() {
		return SettingsHolder.getInstance().getSettings().options.showRuler;
	}

	public static boolean isStatusBarShown() {
		return SettingsHolder.getInstance().getSettings().options.showStatusBar;
	}

	public static boolean isGridShown() {
		return SettingsHolder.getInstance().getSettings().options.showGrid;
	}

	/**
	 * GOOD always shows comments and ignores showComments.
	 */
	public static boolean isCommentsShown() {
		boolean result;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				result = SettingsHolder.getInstance().getSettings().options.showComments;
				break;
		}
		return result;
	}

	/**
	 * MOBILNET always shows tooltips; other vendors follow showTooltips.
	 */
	public static boolean isTooltipShown() {
		boolean result;
		switch (vendor) {
			case MOBILNET:
				result = true;
				break;
			default:
				result = isTooltipOptionOn();
				break;
		}
		return result;
	}

	/**
	 * GOOD always shows the sidebar and ignores showSidebar.
	 */
	public static boolean isSidebarShown() {
		boolean result;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				result = SettingsHolder.getInstance().getSettings().options.showSidebar;
				break;
		}
		return result;
	}

	/**
	 * GOOD always wraps text and ignores wrapText.
	 */
	public static boolean isTextWrapped() {
		boolean result;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				result = SettingsHolder.getInstance().getSettings().options.wrapText;
				break;
		}
		return result;
	}

	/**
	 * IBM can never save; other vendors follow enableSave.
	 */
	public static boolean isSaveEnabled() {
		boolean result;
		switch (vendor) {
			case IBM:
				result = false;
				break;
			default:
				result = SettingsHolder.getInstance().getSettings().options.enableSave;
				break;
		}
		return result;
	}

	public static boolean isEditEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableEdit;
	}

	public static boolean isPageNumberShown() {
		// The outer test already requires GOOD, so the inner test always picks flag 61. Other
		// vendors read showPageNumbers.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(vendor == MdmVendor.GOOD ? 61 : 5) : SettingsHolder.getInstance().getSettings().options.showPageNumbers;
	}

	public static boolean isZoomEnabled() {
		// As in isPageNumberShown, GOOD always reads flag 62 and other vendors read enableZoom.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(vendor == MdmVendor.GOOD ? 62 : 5) : SettingsHolder.getInstance().getSettings().options.enableZoom;
	}

	public static boolean hasFontFamily() {
		return SettingsHolder.getInstance().getSettings().options.fontFamily != null;
	}

	public static boolean hasLayout() {
		return SettingsHolder.getInstance().getSettings().layout != null;
	}

	public static boolean hasCover() {
		return SettingsHolder.getInstance().getSettings().cover != null;
	}

	public static boolean isIbmVendor() {
		boolean result = false;
		switch (vendor) {
			case IBM:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotWorkspotOrIbm() {
		boolean result = true;
		switch (vendor) {
			case WORKSPOT:
			case IBM:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotWorkspot() {
		boolean result = true;
		switch (vendor) {
			case WORKSPOT:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static String getLanguageTag() {
		return SettingsHolder.getInstance().getSettings().options.languageTag;
	}

	public static boolean isNotIbm() {
		boolean result = true;
		switch (vendor) {
			case IBM:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotCheckPoint() {
		boolean result = true;
		switch (vendor) {
			case CHECK_POINT:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isCheckPoint() {
		boolean result = false;
		switch (vendor) {
			case CHECK_POINT:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasCheckPointGate() {
		boolean result = false;
		switch (vendor) {
			case CHECK_POINT:
				if (SettingsHolder.getInstance().getSettings().gate != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Null for every vendor except CHECK_POINT and VARONIS, and callers must handle it.
	 */
	public static String getUserId() {
		String userId = null;
		switch (vendor) {
			case CHECK_POINT:
			case VARONIS:
				userId = SettingsHolder.getInstance().getSettings().options.userId;
				break;
			default:
				break;
		}
		return userId;
	}

	public static boolean hasProvider() {
		return SettingsHolder.getInstance().getSettings().provider != null;
	}

	public static boolean isDell() {
		boolean result;
		switch (vendor) {
			case DELL:
				result = true;
				break;
			default:
				result = false;
				break;
		}
		return result;
	}

	public static boolean isDellVendor() {
		boolean result = false;
		switch (vendor) {
			case DELL:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isDragEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableDrag;
	}

	public static boolean isSmoothScrollEnabled() {
		return SettingsHolder.getInstance().getSettings().options.smoothScroll;
	}

	/**
	 * Off by default; only the listed vendors read enableBookmark.
	 */
	public static boolean isBookmarkEnabled() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
			case DELL:
			case EMC:
			case MOBILEIRON_SDK:
			case VARONIS:
			case IBM:
			case VERADOCS:
				result = SettingsHolder.getInstance().getSettings().options.enableBookmark;
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Only EMC reads enableGestures; every other vendor gets true.
	 */
	public static boolean isGestureEnabled() {
		boolean result = true;
		switch (vendor) {
			case EMC:
				result = SettingsHolder.getInstance().getSettings().options.enableGestures;
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Returns -1 for every vendor but EMC, whatever zoomLevel holds.
	 */
	public static int getZoomLevel() {
		int zoomLevel = -1;
		switch (vendor) {
			case EMC:
				zoomLevel = SettingsHolder.getInstance().getSettings().options.zoomLevel;
				break;
			default:
				break;
		}
		return zoomLevel;
	}

	public static boolean isNotEmcOrFiberLink() {
		boolean result = true;
		switch (vendor) {
			case EMC:
			case FIBER_LINK:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotEmc() {
		boolean result = true;
		switch (vendor) {
			case EMC:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isEmc() {
		boolean result = false;
		switch (vendor) {
			case EMC:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotEmcVendor() {
		boolean result = true;
		switch (vendor) {
			case EMC:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasHandler() {
		boolean result = false;
		switch (vendor) {
			case FIBER_LINK:
			case IBM:
				if (SettingsHolder.getInstance().getSettings().handler != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Null for every vendor except FIBER_LINK.
	 */
	public static String getFiberLinkConfig() {
		String config = null;
		switch (vendor) {
			case FIBER_LINK:
				config = SettingsHolder.getInstance().getSettings().options.fiberLinkConfig;
				break;
			default:
				break;
		}
		return config;
	}

	public static boolean hasExtra() {
		boolean result = false;
		switch (vendor) {
			case FIBER_LINK:
				if (SettingsHolder.getInstance().getSettings().extra != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isSearchEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableSearch;
	}

	public static boolean isMobileIron() {
		boolean result = false;
		switch (vendor) {
			case MOBILEIRON:
			case MOBILEIRON_DT:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static int getShareEntryCount(Context context) {
		GdShareManager.getInstance();
		return GdShareManager.getEntries(context).size();
	}

	/** Vendors that wrap the app themselves run without the SDK. */
	public static void updateSdkEnabled() {
		switch (vendor) {
			case DEFAULT:
			case CITRIX:
			case GOOD:
			case MOBILEIRON:
			case MOBILEIRON_DT:
			case MOBILEIRON_TEST:
			case K_OFFICE:
				sdkEnabled = false;
				break;
			default:
				sdkEnabled = true;
				break;
		}
	}

	/**
	 * All three MOBILEIRON variants share one string id; unlisted vendors get defaultId.
	 */
	public static int getVendorStringId() {
		int id;
		switch (vendor) {
			case GOOD:
				id = StringIds.goodId;
				break;
			case MOBILEIRON:
				id = StringIds.mobileIronId;
				break;
			case MOBILEIRON_DT:
				id = StringIds.mobileIronId;
				break;
			case MOBILEIRON_TEST:
				id = StringIds.mobileIronId;
				break;
			case K_OFFICE:
				id = StringIds.kOfficeId;
				break;
			default:
				id = StringIds.defaultId;
				break;
		}
		return id;
	}

	public static boolean isMobileIronDtVendor() {
		boolean result = false;
		switch (vendor) {
			case MOBILEIRON_DT:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	private static boolean isTooltipOptionOn() {
		return SettingsHolder.getInstance().getSettings().options.showTooltips;
	}

	/** GOOD: never; with the SDK only SOFTCAMP and SDS; without the SDK always. */
	public static boolean isRestrictedVendor() {
		boolean result = false;
		// Captured before the switch and used only on the path without the SDK.
		boolean noSdk = !sdkEnabled;
		switch (vendor) {
			case GOOD:
				break;
			default:
				if (sdkEnabled) {
					// With the SDK this inner switch always returns, so the assignment from noSdk
					// below runs only when sdkEnabled is false.
					switch (vendor) {
						case SOFTCAMP:
						case SDS:
							result = true;
							return result;
						default:
							return result;
					}
				}
				result = noSdk;
				break;
		}
		return result;
	}

	public static boolean isDefault() {
		boolean result = false;
		switch (vendor) {
			case DEFAULT:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean hasNotifier() {
		return SettingsHolder.getInstance().getSettings().notifier != null;
	}

	public static void loadNotifier() {
		if (SettingsHolder.getInstance().getSettings().notifier != null) {
			Notifier notifier = SettingsHolder.getInstance().getSettings().notifier;
		}
	}

	public static boolean hasLaunchListener() {
		return SettingsHolder.getInstance().getSettings().launchListener != null;
	}

	public static boolean isProviderSet() {
		return SettingsHolder.getInstance().getSettings().provider != null;
	}

	public static boolean isProviderAvailable() {
		return SettingsHolder.getInstance().getSettings().provider != null;
	}

	public static boolean hasDrawListener() {
		return SettingsHolder.getInstance().getSettings().drawListener != null;
	}

	public static boolean hasPrintBackground() {
		return SettingsHolder.getInstance().getSettings().options.printBackground != null;
	}

	public static boolean isSoundEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableSound;
	}

	public static boolean hasThemeConfig() {
		return SettingsHolder.getInstance().getSettings().options.themeConfig != null;
	}

	public static boolean hasFileCloseHandler() {
		return SettingsHolder.getInstance().getSettings().fileCloseHandler != null;
	}

	public static boolean isAnimationEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableAnimation;
	}

	public static boolean isCutEnabled() {
		// AIRWATCH always allows cut and ignores enableCut.
		return vendor == MdmVendor.AIRWATCH ? true : SettingsHolder.getInstance().getSettings().options.enableCut;
	}

	public static boolean isSpellCheckEnabled() {
		// Without the SDK spell check is always on, whatever the option holds.
		return sdkEnabled ? SettingsHolder.getInstance().getSettings().options.enableSpellCheck : true;
	}

	public static boolean isLegacyMode() {
		return false;
	}

	public static boolean isCopyEnabled() {
		return vendor == MdmVendor.GOOD ? getPolicyFlag(51) : SettingsHolder.getInstance().getSettings().options.enableCopy;
	}

	public static boolean isPasteEnabled() {
		return vendor == MdmVendor.GOOD ? getPolicyFlag(52) : SettingsHolder.getInstance().getSettings().options.enablePaste;
	}

	public static boolean isPasteOrSaveEnabled() {
		// GOOD reads the same flag as isPasteEnabled. Other vendors follow isSaveEnabled, which is
		// false for IBM.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(52) : isSaveEnabled();
	}

	/**
	 * GOOD reads flag 53. FIXMO can never send, and every other vendor may.
	 */
	public static boolean isSendEnabled() {
		boolean enabled;
		if (vendor == MdmVendor.GOOD) {
			enabled = getPolicyFlag(53);
		} else {
			enabled = true;
			switch (vendor) {
				case FIXMO:
					enabled = false;
					break;
				default:
					break;
			}
		}
		return enabled;
	}

	public static boolean isOpenEnabled() {
		boolean enabled;
		if (vendor == MdmVendor.GOOD) {
			// GOOD takes policy flag 54 and skips the vendor and SDK checks below.
			enabled = getPolicyFlag(54);
		} else {
			// Other vendors start disallowed; only CHECK_POINT and FIBER_LINK read enableOpen.
			enabled = false;
			switch (vendor) {
				case CHECK_POINT:
				case FIBER_LINK:
					enabled = SettingsHolder.getInstance().getSettings().options.enableOpen;
					break;
				default:
					break;
			}
			// Without the SDK this overrides the result, including an enableOpen of false.
			if (!sdkEnabled) {
				enabled = true;
			}
		}
		return enabled;
	}

	public static boolean isBooleanFlagSet() {
		// Every vendor but GOOD gets false. GOOD reads flag 56, the same id that sendBooleanFlag
		// writes.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(56) : false;
	}

	public static void sendFalseFlag() {
		applyPolicy(55, Boolean.valueOf(false));
	}

	public static String getStringFiftyEight() {
		return getPolicyString(58);
	}

	public static String getStringFiftyNine() {
		return getPolicyString(59);
	}

	public static boolean isNotGood() {
		return vendor != MdmVendor.GOOD;
	}

	public static boolean isSecureStorageVendor() {
		boolean result = false;
		switch (vendor) {
			case FUJI:
			case MOBILITY_LAB:
			case WORKSPOT:
			case VARONIS:
			case SDS:
			case IBM:
			case FASOO:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * True only for vendors missing from this list.
	 */
	public static boolean isGenericVendor() {
		boolean result = true;
		switch (vendor) {
			case DEFAULT:
			case AIRWATCH:
			case CHECK_POINT:
			case DELL:
			case EMC:
			case FIXMO:
			case FUJI:
			case SYNCHRONOS:
			case GOOD:
			case MOBILEIRON_TEST:
			case MOBILITY_LAB:
			case WORKSPOT:
			case VARONIS:
			case SDS:
			case IBM:
			case FASOO:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotCheckPointEmcOrMobileIronSdk() {
		boolean result = true;
		switch (vendor) {
			case CHECK_POINT:
			case EMC:
			case MOBILEIRON_SDK:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isCitrixMobileIronSymantecOrKOffice() {
		boolean result = false;
		switch (vendor) {
			case CITRIX:
			case MOBILEIRON:
			case MOBILEIRON_DT:
			case SYMANTEC:
			case K_OFFICE:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	/** Without the SDK always allowed; otherwise only GOOD, or APPSENSE/AIRWATCH with the option set. */
	public static boolean isEmailEnabled() {
		boolean allowed = true;
		boolean enabled = false;
		switch (vendor) {
			case APPSENSE:
			case AIRWATCH:
				if (SettingsHolder.getInstance().getSettings().options.enableEmail) {
					enabled = true;
				}
				break;
			case GOOD:
				enabled = true;
				break;
			default:
				break;
		}
		// allowed is never changed, so the result without the SDK is always true.
		return sdkEnabled ? enabled : allowed;
	}

	/**
	 * Null for every vendor except EMC and FUJI, so null here is not the same as an empty list.
	 */
	public static String[] getAllowedExtensions() {
		String[] extensions = null;
		switch (vendor) {
			case EMC:
			case FUJI:
				extensions = SettingsHolder.getInstance().getSettings().options.allowedExtensions;
				break;
			default:
				break;
		}
		return extensions;
	}

	/**
	 * GOOD always shows hints and ignores showHints.
	 */
	public static boolean isHintShown() {
		boolean result;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				result = SettingsHolder.getInstance().getSettings().options.showHints;
				break;
		}
		return result;
	}

	public static boolean hasFiberLinkProvider() {
		boolean result = false;
		switch (vendor) {
			case FIBER_LINK:
				if (SettingsHolder.getInstance().getSettings().provider != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Null for every vendor except DELL and MOBILEIRON_SDK.
	 */
	public static String getConfigPath() {
		String path = null;
		switch (vendor) {
			case DELL:
			case MOBILEIRON_SDK:
				path = SettingsHolder.getInstance().getSettings().options.configPath;
				break;
			default:
				break;
		}
		return path;
	}

	/**
	 * Without the SDK every feature is allowed; with it, only AIRWATCH and MARK_ANY.
	 */
	public static boolean isSdkFeatureAllowed() {
		boolean allowed = true;
		if (sdkEnabled) {
			switch (vendor) {
				case AIRWATCH:
				case MARK_ANY:
					break;
				default:
					allowed = false;
					break;
			}
		}
		return allowed;
	}

	/** 2 for DEFAULT, 1 for CITRIX and K_OFFICE, 0 otherwise. */
	public static int getVendorMode() {
		// Starts at 1 so that CITRIX and K_OFFICE keep it; every other vendor except DEFAULT drops
		// to 0 below.
		int mode = 1;
		boolean isDefault;
		switch (vendor) {
			case DEFAULT:
				isDefault = true;
				break;
			default:
				isDefault = false;
				break;
		}
		if (isDefault) {
			mode = 2;
		} else {
			boolean enterprise;
			// DEFAULT is already handled above, so its case here is never reached.
			switch (vendor) {
				case DEFAULT:
				case CITRIX:
				case K_OFFICE:
					enterprise = true;
					break;
				default:
					enterprise = false;
					break;
			}
			if (!enterprise) {
				mode = 0;
			}
		}
		return mode;
	}

	/**
	 * Every vendor falls to the default, so this always returns 0.
	 */
	public static int getVendorVersion() {
		switch (vendor) {
			default:
				return 0;
		}
	}

	public static boolean hasVendorListener() {
		boolean result = false;
		switch (vendor) {
			case FIBER_LINK:
			case SENTEON:
			case IBM:
			case FASOO:
				if (SettingsHolder.getInstance().getSettings().listener != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isAirWatchOrIbm() {
		boolean result = false;
		switch (vendor) {
			case AIRWATCH:
			case IBM:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isPrintEnabled() {
		boolean result = true;
		// WORKSPOT falls through into the IONIC check, so it always ends false whatever
		// enablePrint holds. IONIC follows enablePrint, and every other vendor gets true.
		switch (vendor) {
			case WORKSPOT:
				result = false;
				// falls through
			case IONIC:
				if (!SettingsHolder.getInstance().getSettings().options.enablePrint) {
					result = false;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotWorkspotVendor() {
		boolean result = true;
		switch (vendor) {
			case WORKSPOT:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotMobilityLab() {
		boolean result = true;
		switch (vendor) {
			case MOBILITY_LAB:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotWorkspotOrFasoo() {
		boolean result = true;
		switch (vendor) {
			case WORKSPOT:
			case FASOO:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Returns false only for WORKSPOT or FASOO with tooltips switched on.
	 */
	public static boolean isTooltipAllowedForWorkspotOrFasoo() {
		boolean result = true;
		switch (vendor) {
			case WORKSPOT:
			case FASOO:
				if (isTooltipOptionOn()) {
					result = false;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Returns false only for FASOO with tooltips switched on.
	 */
	public static boolean isTooltipAllowedForFasoo() {
		boolean result = true;
		switch (vendor) {
			case FASOO:
				if (isTooltipOptionOn()) {
					result = false;
				}
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Same rule as isTooltipAllowedForWorkspotOrFasoo.
	 */
	public static boolean isTooltipAvailableForWorkspotOrFasoo() {
		boolean result = true;
		switch (vendor) {
			case WORKSPOT:
			case FASOO:
				if (isTooltipOptionOn()) {
					result = false;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFasooVendor() {
		boolean result = false;
		switch (vendor) {
			case FASOO:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotWorkspotOrFasooVendor() {
		boolean result = true;
		switch (vendor) {
			case WORKSPOT:
			case FASOO:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFasooBuild() {
		boolean result = false;
		switch (vendor) {
			case FASOO:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}
}
