/*
 * Answers feature and behaviour questions for the editors from two sources: the build's fixed
 * vendor constant, matched in switch statements, and the shared Settings object that
 * SettingsHolder hands out, whose fields and ViewOptions a host fills in. Because vendor is GOOD,
 * each vendor switch takes its GOOD case where one is listed and its default otherwise. For GOOD,
 * several answers come from numbered keys read through getPolicyFlag and getPolicyString from the
 * superclass. The mutable sdkEnabled flag starts true and updateSdkEnabled rewrites it from the
 * vendor, so hasTag, isOpenEnabled, isEmailEnabled, isSpellCheckEnabled, isSdkFeatureAllowed and
 * isRestrictedVendor answer differently before and after that call. Methods that read options
 * assume initSettings or a host has attached a ViewOptions, and handleGoodServiceIntent sends
 * shared or edited files through the container service using the session GdShareManager keeps.
 */
package com.privenex.porting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solmetro.gd.icc.GDICCForegroundOptions;
import com.solmetro.gd.icc.GDServiceClient;
import com.solmetro.gd.icc.GDServiceException;
import com.privenex.good.GdShareManager;
import com.privenex.good.ShareSession;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.sdk.Checker;
import com.privenex.sdk.Dispatcher;
import com.privenex.sdk.EventType;
import com.privenex.sdk.FileIoImpl;
import com.privenex.sdk.Marker;
import com.privenex.sdk.Notifier;
import com.privenex.sdk.Phase;
import com.privenex.sdk.SdkVendorInfo;
import com.privenex.sdk.Settings;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.ValueEntry;
import com.privenex.sdk.ViewOptions;

@SuppressWarnings("nls")
public final class MdmVendorPolicy extends PolicyHelper {
	/**
	 * Starts true. updateSdkEnabled sets it false for DEFAULT, CITRIX, GOOD, MOBILEIRON,
	 * MOBILEIRON_DT, MOBILEIRON_TEST and K_OFFICE, and true for every other vendor, so with vendor
	 * GOOD it reads true before that call and false after it.
	 */
	public static boolean sdkEnabled = true;
	/**
	 * Final, so changing this one constant moves every vendor-based answer in the class at once;
	 * no method here can switch the vendor at run time.
	 */
	public static final MdmVendor vendor = MdmVendor.GOOD;

	/**
	 * True only for FASOO; isFasooVendor and isFasooBuild give the same answer, and isNotFasoo is
	 * its negation, so all four are settled by the vendor constant alone.
	 */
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
	 * Only FUJI can be refused: there the result is the inverse of showTooltips, so FUJI with
	 * tooltips on gives false. Every other vendor gets true without options being read.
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

	/**
	 * Vendors other than AIRWATCH return false before getSettings is called, so for GOOD the
	 * answer needs no Settings at all; AIRWATCH also needs airWatchCallback set.
	 */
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
	 * AIRWATCH and WORKSPOT take enableShare from options; every other vendor keeps the default
	 * true, so GOOD shares without options being read. Many share and menu checks below return
	 * this value, and isPolicyEnabled returns its negation.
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

	/**
	 * Same answer as isNotAirWatchVendor. isAirWatch, isAirWatchVendor, isAirWatchBuild,
	 * isAirWatchSdk, isAirwatchFlagM, isAirwatchOptionR and isOptionU all return its negation.
	 */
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

	/**
	 * No vendor gate: any host that sets tracker turns this on, whatever the vendor;
	 * isOpenErrorReportEnabled reads the same field.
	 */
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

	/**
	 * Like the other AirWatch has-checks, a non-AIRWATCH vendor gets false even when the field is
	 * set.
	 */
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
	 * Only AIRWATCH reads enableExport; for GOOD and every other vendor the answer is true.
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

	/**
	 * Eight vendors count as wrapped. The list is the one updateSdkEnabled turns the SDK off for
	 * plus SYMANTEC, which is wrapped here yet keeps sdkEnabled true.
	 */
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

	/**
	 * Read for every vendor with no override, so a null options field makes this throw a
	 * NullPointerException; initSettings puts a fresh ViewOptions in place.
	 */
	public static boolean isUndoEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableUndo;
	}

	/**
	 * Only AIRWATCH consults enableFullScreen; GOOD gets true.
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
	 * Short-circuit: with sdkEnabled false, as updateSdkEnabled leaves it for GOOD, options is
	 * never read and the answer is false. This checks options.tag, a different field from the
	 * settings-level tag that hasPolicyO and useCustomSaveDialog read.
	 */
	public static boolean hasTag() {
		return sdkEnabled && SettingsHolder.getInstance().getSettings().options.tag != null;
	}

	/**
	 * isPictureMenuEnabled returns this; only AIRWATCH can turn insert off through enableInsert.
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
	 * isObjectMenuEnabled returns this; GOOD gets true without reading options.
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

	/**
	 * False for AIRWATCH, EMC and IBM; true for GOOD.
	 */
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

	/**
	 * The same listener field drives hasSdkListener, hasPolicyI, hasKeyHook and others with no
	 * vendor gate; here it counts only for IBM, so GOOD gets false even with a listener set.
	 */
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
	 * Works for any vendor: the listener's check() decides when a listener is set, and the answer
	 * is false when none is.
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
		// A fresh ViewOptions replaces whatever options were attached, so every option-backed
		// answer in the class falls back to ViewOptions' defaults after this call.
		ViewOptions options = new ViewOptions();
		Settings config = SettingsHolder.getInstance().getSettings();
		switch (vendor) {
			case GOOD:
				// Only GOOD installs a FileIoImpl; since this is a new object, hasCover reads true
				// afterwards for GOOD, while other vendors keep whatever fileIo was set before.
				config.fileIo = new FileIoImpl();
				break;
			default:
				break;
		}
		config.options = options;
		// Stores the same Settings instance back, with the new options attached.
		SettingsHolder.getInstance().setSettings(config);
	}

	/**
	 * Dispatches on the target path in the GdShareManager session: the transfer-file service goes
	 * to GdShareManager.share, the save-edited-file service sends the edited copy back through
	 * GDServiceClient, and any other target, null included, does nothing because TextUtils.equals
	 * gives false for it.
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
				// Nothing is sent and the session is not cleared when sourcePath is null or empty.
				if (manager.session != null && !TextUtils.isEmpty(manager.session.sourcePath)) {
					// The edited file goes as a one-element attachment array; destination, mime
					// type and data come from shareInfo, the method name is saveEdit, and the peer
					// is preferred in the foreground.
					String[] attachments = {manager.session.sourcePath};
					try {
						GDServiceClient.sendTo(manager.shareInfo.path, "com.solmetro.gdservice.save-edited-file",
								manager.shareInfo.mimeType, "saveEdit", manager.shareInfo.data, attachments,
								GDICCForegroundOptions.PreferPeerInForeground);
					} catch (GDServiceException e) {
						// A failed send prints the trace and shows a long toast with the
						// sendFailed string instead of passing the exception on to the caller.
						e.printStackTrace();
						Toast.makeText(context, StringIds.sendFailed, Toast.LENGTH_LONG).show();
					} finally {
						// Runs whether sendTo returned or threw, so the session is cleared after
						// every attempt, successful or not.
						manager.session.clear();
					}
				}
			}
		}
	}

	public static void applyBackground(View view) {
		// Leaves the view's background untouched when no background is set; otherwise the resource
		// id is asked of the background object on each call. hasMokaFiveBackground tests the same
		// field for MOKA_FIVE.
		if (SettingsHolder.getInstance().getSettings().background != null) {
			view.setBackgroundResource(SettingsHolder.getInstance().getSettings().background.getResourceId());
		}
	}

	public static void sendStringPair(String pack, String action) {
		// Packs both strings into one array, pack first and action second, under policy key 57;
		// setSaveTarget passes its source path and service name through here in that order.
		applyPolicy(57, new String[]{pack, action});
	}

	public static void sendBooleanFlag(boolean b) {
		// Boxes the value under key 56, the same key isBooleanFlagSet passes to getPolicyFlag for
		// GOOD.
		applyPolicy(56, Boolean.valueOf(b));
	}

	public static boolean dispatchGoodEvent(int id, boolean MENU, Object event) {
		// With no listener set the answer is false for any input.
		Checker listener = SettingsHolder.getInstance().getSettings().listener;
		if (listener != null) {
			// Every vendor except FASOO, GOOD included, returns the listener's check() result
			// directly, without looking at id, MENU or event.
			if (vendor != MdmVendor.FASOO) {
				EventType eventType = EventType.CLIPBOARD;
				return listener.check();
			}
			ValueEntry eventContext = new ValueEntry();
			// FASOO only: MENU true marks the phase BEFORE and false marks AFTER, and an event
			// that is not a String becomes an empty message.
			eventContext.phase = MENU ? Phase.BEFORE : Phase.AFTER;
			eventContext.message = event instanceof String ? (String) event : "";
			// Ids 0 and 1 keep the entry and return listener.checkValue(); id 2 and any other id
			// clear it, so the method falls through to false. Example: FASOO with id 5 returns
			// false even with a listener set.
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

	/**
	 * Only MOBILEIRON_DT; isMobileironDtFlag and isMobileIronDtVendor give the same answer.
	 */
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

	/**
	 * Both this and canNotifyModeChange need MOBILEIRON_SDK and a listener, so for GOOD they are
	 * false whatever the settings hold.
	 */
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
		// The notes, ruler, status bar and grid options are read for every vendor with no vendor
		// override.
		return SettingsHolder.getInstance().getSettings().options.showNotes;
	}

	/**
	 * True for EMC, MOBILEIRON_SDK and VARONIS; false for GOOD.
	 */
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

	/**
	 * Needs both the MOKA_FIVE vendor and a background; hasMokaFivePolicy checks the vendor alone.
	 */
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

	/**
	 * Negation of isSoftcamp; true in this build.
	 */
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

	public static boolean isCommentsShown() {
		// GOOD is fixed to true and never reads options, while other vendors follow showComments.
		// isSidebarShown, isTextWrapped and isHintShown use the same GOOD override, so for GOOD
		// these four work even before options is set.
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

	public static boolean isTooltipShown() {
		// MOBILNET always shows tooltips; every other vendor, GOOD included, follows showTooltips,
		// which isToolbarToastEnabled also ends up reading.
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

	public static boolean isSaveEnabled() {
		// IBM can never save, whatever enableSave says; every other vendor follows enableSave.
		// isSaveAsEnabled, isSaveAsMenuEnabled and isSaveMenuEnabled return this, isSaveBlocked
		// and isSaveMenuHidden its negation, and isPasteOrSaveEnabled falls back to it outside
		// GOOD.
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
		// isEditingAllowed returns this and isEditBlocked its negation, so all three follow the
		// single enableEdit option.
		return SettingsHolder.getInstance().getSettings().options.enableEdit;
	}

	public static boolean isPageNumberShown() {
		// The outer test sends GOOD to the policy flag, and inside that branch the inner test is
		// already true, so the key read is 61; other vendors read showPageNumbers. Key 61 is also
		// the one isClipboardBlocked reads.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(vendor == MdmVendor.GOOD ? 61 : 5) : SettingsHolder.getInstance().getSettings().options.showPageNumbers;
	}

	public static boolean isZoomEnabled() {
		// Same shape as isPageNumberShown: GOOD reads key 62 and others read enableZoom.
		// isExternalCopyPasteEnabled reads key 62 as well, and isZoomPresetEnabled returns this.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(vendor == MdmVendor.GOOD ? 62 : 5) : SettingsHolder.getInstance().getSettings().options.enableZoom;
	}

	public static boolean hasFontFamily() {
		return SettingsHolder.getInstance().getSettings().options.fontFamily != null;
	}

	public static boolean hasLayout() {
		// Checks the sink field, the one hasPolicyD also tests.
		return SettingsHolder.getInstance().getSettings().sink != null;
	}

	public static boolean hasCover() {
		// True after initSettings for GOOD, because that call installs a FileIoImpl into fileIo.
		return SettingsHolder.getInstance().getSettings().fileIo != null;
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

	/**
	 * False for WORKSPOT and IBM; true for GOOD.
	 */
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
		// Returns the option as stored, null when the host gave none.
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

	/**
	 * validator also backs hasSdkValidator and isSdkValidationEnabled, which skip this CHECK_POINT
	 * gate.
	 */
	public static boolean hasCheckPointGate() {
		boolean result = false;
		switch (vendor) {
			case CHECK_POINT:
				if (SettingsHolder.getInstance().getSettings().validator != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static String getUserId() {
		// Null for every vendor except CHECK_POINT and VARONIS, and null there too when the option
		// is unset; GOOD gets null without options being read.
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
		return SettingsHolder.getInstance().getSettings().intentProvider != null;
	}

	/**
	 * Same answer as isDellVendor; both are false in this build.
	 */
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

	public static boolean isBookmarkEnabled() {
		// Defaults to false, unlike most feature checks here: only the seven listed vendors can
		// turn bookmarks on through enableBookmark, so GOOD never gets them.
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

	public static boolean isGestureEnabled() {
		// Only EMC can switch gestures off through enableGestures; GOOD gets true.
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

	public static int getZoomLevel() {
		// Every vendor but EMC gets -1 without options being read; EMC returns options.zoomLevel
		// unchanged.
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

	/**
	 * isNotEmcVendor gives the same answer and isEmc its negation.
	 */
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

	/**
	 * FIBER_LINK and IBM count a set handler; GOOD gets false.
	 */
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
	 * Null for every vendor but FIBER_LINK, and null there too when the option is unset.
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

	/**
	 * extra also backs isDocSignEnabled, which has no FIBER_LINK gate.
	 */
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
		// isItem22Enabled, isSearchAllowed and isWebSearchAllowed all return this, so enableSearch
		// governs all four for every vendor.
		return SettingsHolder.getInstance().getSettings().options.enableSearch;
	}

	/**
	 * Covers MOBILEIRON and MOBILEIRON_DT only; isMobileironVendor also counts MOBILEIRON_TEST and
	 * MOBILEIRON_SDK.
	 */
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
		// Asks GdShareManager for the share targets on each call and returns their count;
		// getFileCount returns this.
		return GdShareManager.getShareTargets(context).size();
	}

	/** Vendors that wrap the app themselves run without the SDK. */
	public static void updateSdkEnabled() {
		// Writes sdkEnabled on every branch, so calling it again gives the same value. Call it
		// before the sdkEnabled-based checks, or they answer with the initial true instead of the
		// vendor's value.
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

	public static int getVendorStringId() {
		int id;
		// The three non-SDK MobileIron variants share mobileIronId, while MOBILEIRON_SDK falls to
		// defaultId with every unlisted vendor; GOOD maps to goodId. getResourceId returns this.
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
		// Private helper for the tooltip checks; it always reads options, so those checks need
		// options set only on the branches that call it.
		return SettingsHolder.getInstance().getSettings().options.showTooltips;
	}

	/** GOOD: never; with the SDK only SOFTCAMP and SDS; without the SDK always. */
	public static boolean isRestrictedVendor() {
		boolean result = false;
		// noSdk is taken before the switch. Example: vendor GOOD leaves result false whatever
		// sdkEnabled is; a vendor other than GOOD with sdkEnabled false skips the inner switch and
		// reaches the final assignment with true.
		boolean noSdk = !sdkEnabled;
		switch (vendor) {
			case GOOD:
				break;
			default:
				if (sdkEnabled) {
					switch (vendor) {
						case SOFTCAMP:
						case SDS:
							result = true;
							return result;
						default:
							return result;
					}
				}
				// Reached only when sdkEnabled is false, so noSdk is true here.
				result = noSdk;
				break;
		}
		return result;
	}

	public static boolean isDefault() {
		// isNotVendorFlag and isDefaultVendorPolicy give the same answer; isDefaultVendor also
		// accepts DEFAULT_SDK.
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
		// notifier also backs hasPendingAction and hasPendingClickAction, none of which is gated
		// by vendor.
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
		// intentProvider is checked by hasProvider, this method, isProviderAvailable,
		// hasPolicyOForBg, isSdkSaveAs, useSdkSaveIntent and useCustomSaveAsDialog alike;
		// hasFiberLinkProvider adds a FIBER_LINK gate.
		return SettingsHolder.getInstance().getSettings().intentProvider != null;
	}

	public static boolean isProviderAvailable() {
		return SettingsHolder.getInstance().getSettings().intentProvider != null;
	}

	public static boolean hasDrawListener() {
		return SettingsHolder.getInstance().getSettings().drawListener != null;
	}

	public static boolean hasPrintBackground() {
		return SettingsHolder.getInstance().getSettings().options.printBackground;
	}

	public static boolean isSoundEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableSound;
	}

	public static boolean hasThemeConfig() {
		// Reads options.themeConfig, as hasPolicyB does; isCustomThemeEnabled and useCustomTheme
		// read the separate settings-level themeConfig.
		return SettingsHolder.getInstance().getSettings().options.themeConfig != null;
	}

	public static boolean hasFileCloseHandler() {
		// Same field as hasCloseHook and hasExitHook.
		return SettingsHolder.getInstance().getSettings().fileCloseHandler != null;
	}

	public static boolean isAnimationEnabled() {
		return SettingsHolder.getInstance().getSettings().options.enableAnimation;
	}

	public static boolean isCutEnabled() {
		// AIRWATCH always allows cut; every other vendor, GOOD included, reads enableCut.
		return vendor == MdmVendor.AIRWATCH ? true : SettingsHolder.getInstance().getSettings().options.enableCut;
	}

	public static boolean isSpellCheckEnabled() {
		// With sdkEnabled false the answer is true without reading options; with it true the
		// option decides.
		return sdkEnabled ? SettingsHolder.getInstance().getSettings().options.enableSpellCheck : true;
	}

	public static boolean isLegacyMode() {
		return false;
	}

	public static boolean isCopyEnabled() {
		// GOOD reads policy key 51 and other vendors read enableCopy; isClipboardEnabled and
		// isContextMenuAllowed return this.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(51) : SettingsHolder.getInstance().getSettings().options.enableCopy;
	}

	public static boolean isPasteEnabled() {
		// GOOD reads key 52, the same key isPasteOrSaveEnabled uses, so for GOOD paste and
		// paste-or-save always agree.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(52) : SettingsHolder.getInstance().getSettings().options.enablePaste;
	}

	public static boolean isPasteOrSaveEnabled() {
		// Outside GOOD the answer is the save policy, so IBM gets false here whatever enablePaste
		// says.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(52) : isSaveEnabled();
	}

	public static boolean isSendEnabled() {
		boolean enabled;
		// GOOD reads key 53; of the other vendors only FIXMO is refused.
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
		// GOOD reads key 54. For the others the default is false, CHECK_POINT and FIBER_LINK
		// follow enableOpen, and then sdkEnabled false overrides any result to true. Example:
		// FIBER_LINK with enableOpen off and sdkEnabled false gives true.
		if (vendor == MdmVendor.GOOD) {
			enabled = getPolicyFlag(54);
		} else {
			enabled = false;
			switch (vendor) {
				case CHECK_POINT:
				case FIBER_LINK:
					enabled = SettingsHolder.getInstance().getSettings().options.enableOpen;
					break;
				default:
					break;
			}
			if (!sdkEnabled) {
				enabled = true;
			}
		}
		return enabled;
	}

	public static boolean isBooleanFlagSet() {
		// Vendors other than GOOD get false without getPolicyFlag being called; isFlagEOrGood, and
		// through it isContainerSave, return this.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(56) : false;
	}

	public static void sendFalseFlag() {
		// Always passes false under key 55; no parameter lets a caller send true.
		applyPolicy(55, Boolean.valueOf(false));
	}

	public static String getStringFiftyEight() {
		// getSaveTargetPath returns this string.
		return getPolicyString(58);
	}

	public static String getStringFiftyNine() {
		// getShareSavePath and getSendOption both return this key-59 string, so the two always
		// agree.
		return getPolicyString(59);
	}

	public static boolean isNotGood() {
		// A direct comparison rather than a switch; false in this build.
		return vendor != MdmVendor.GOOD;
	}

	public static boolean isSecureStorageVendor() {
		// Seven vendors are listed; GOOD is not among them.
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

	public static boolean isGenericVendor() {
		// Starts true and clears it for the sixteen listed vendors, so unlisted ones such as
		// CITRIX, MOBILEIRON and MOBILEIRON_DT count as generic while GOOD does not.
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

	/**
	 * Differs from isWrappedVendor by leaving out DEFAULT, GOOD and MOBILEIRON_TEST.
	 */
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
		// allowed never changes from true, so sdkEnabled alone picks between the vendor answer and
		// true. Example: GOOD gives true either way, while APPSENSE with sdkEnabled true follows
		// enableEmail.
		return sdkEnabled ? enabled : allowed;
	}

	public static String[] getAllowedExtensions() {
		// Null for vendors other than EMC and FUJI; for those the options array itself is
		// returned, so a caller that changes it changes the options.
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
				if (SettingsHolder.getInstance().getSettings().intentProvider != null) {
					result = true;
				}
				break;
			default:
				break;
		}
		return result;
	}

	public static String getConfigPath() {
		// Only DELL and MOBILEIRON_SDK read configPath; everyone else gets null.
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

	public static boolean isSdkFeatureAllowed() {
		// With sdkEnabled false every vendor is allowed; with it true only AIRWATCH and MARK_ANY
		// keep the default true. GOOD therefore depends on whether updateSdkEnabled has run.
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
		// Example: GOOD is not DEFAULT and not in the second list, so mode drops from 1 to 0;
		// CITRIX passes the second test and keeps the starting 1.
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

	public static int getVendorVersion() {
		// The switch has only a default branch, so every vendor gets 0; noOpGetOrdinal returns
		// this.
		switch (vendor) {
			default:
				return 0;
		}
	}

	public static boolean hasVendorListener() {
		// Four vendors count a set listener; hasListenerForIbmGroup and isClipboardTracked return
		// this, so for GOOD clipboard tracking is off even with a listener.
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

	/**
	 * True for AIRWATCH and IBM; false for GOOD.
	 */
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
		// WORKSPOT sets false and falls into the IONIC test, so it cannot print whatever
		// enablePrint says; IONIC prints only with enablePrint on; every other vendor, GOOD
		// included, prints without options being read.
		boolean result = true;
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

	public static boolean isTooltipAllowedForWorkspotOrFasoo() {
		// Same answer as isTooltipAvailableForWorkspotOrFasoo: WORKSPOT and FASOO lose tooltips
		// when showTooltips is on, and every other vendor gets true.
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

	public static boolean isTooltipAllowedForFasoo() {
		// Narrower form of the WORKSPOT and FASOO check: only FASOO with showTooltips on gives
		// false.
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
		// Same answer as isNotWorkspotOrFasoo.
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

	/** Runtime permissions are asked for before the camera opens. */
	public static boolean checkRuntimePermission = true;

	/** The vendor under the name the file screens use. */
	public static final MdmVendor companyCode = vendor;

	/** Set while a host drives the editors through the SDK. */
	public static boolean sdkMode = false;

	/** A host may hide the PDF annotation toggle. */
	public static boolean skipAnnotToggle = false;

	/** A host theme is set (the panels use its colours). */
	public static boolean hasPolicyB() {
		// Same field as hasThemeConfig, not the settings-level themeConfig.
		return SettingsHolder.getInstance().getSettings().options.themeConfig != null;
	}

	/** Templates are polled from a host sink. */
	public static boolean hasPolicyD() {
		return SettingsHolder.getInstance().getSettings().sink != null;
	}

	/** The host gives the save-as features. */
	public static boolean hasPolicyE() {
		// hasPolicyG reads the same features field, so the two always agree.
		return SettingsHolder.getInstance().getSettings().features != null;
	}

	/** The host gives the save-as features. */
	public static boolean hasPolicyG() {
		return SettingsHolder.getInstance().getSettings().features != null;
	}

	/** The host keeps a policy marker to reload while text is edited. */
	public static boolean hasPolicyH() {
		return SettingsHolder.getInstance().getSettings().marker != null;
	}

	/** The host checks each cut, copy and paste. */
	public static boolean hasPolicyI() {
		// The same listener as hasPolicyL, hasKeyHook and hasSdkListener, with no vendor gate,
		// unlike hasIbmListener.
		return SettingsHolder.getInstance().getSettings().listener != null;
	}

	/** The host lists pages to switch to. */
	public static boolean hasPolicyJ() {
		return SettingsHolder.getInstance().getSettings().pageInfoProvider != null;
	}

	/** The host listens for save choices. */
	public static boolean hasPolicyL() {
		return SettingsHolder.getInstance().getSettings().listener != null;
	}

	/** The host gives its own clipboard folder. */
	public static boolean hasPolicyM() {
		return SettingsHolder.getInstance().getSettings().options.clipboardPath != null;
	}

	/** The host observes hyperlinks. */
	public static boolean hasPolicyN() {
		return SettingsHolder.getInstance().getSettings().observer != null;
	}

	/** The host gives the save intent. */
	public static boolean hasPolicyO() {
		// Reads settings.tag, not the options.tag that hasTag checks; hasPolicyOForBf and
		// useCustomSaveDialog read the same field.
		return SettingsHolder.getInstance().getSettings().tag != null;
	}

	/** The host gives the save-as intent. */
	public static boolean hasPolicyOForBf() {
		return SettingsHolder.getInstance().getSettings().tag != null;
	}

	/** The host gives the export intent. */
	public static boolean hasPolicyOForBg() {
		// Checks intentProvider, not tag, unlike the other two hasPolicyO methods.
		return SettingsHolder.getInstance().getSettings().intentProvider != null;
	}

	/** The host takes view and edit events. */
	public static boolean hasPolicyR() {
		return SettingsHolder.getInstance().getSettings().dispatcher != null;
	}

	/** The host takes exported files. */
	public static boolean hasPolicyS() {
		return SettingsHolder.getInstance().getSettings().exporter != null;
	}

	/** The host gives the current document's details. */
	public static boolean hasPolicyT() {
		// documentInfo also backs hasSdkHandler, isMarkPolicyEnabled and isTextAnalysisEnabled.
		return SettingsHolder.getInstance().getSettings().documentInfo != null;
	}

	/** The host listens for saves. */
	public static boolean hasPolicyU() {
		return SettingsHolder.getInstance().getSettings().saveEventListener != null;
	}

	/** The host gives its own print dialog. */
	public static boolean hasPolicyX() {
		return SettingsHolder.getInstance().getSettings().printDialogProvider != null;
	}

	/** The host gives the save folders. */
	public static boolean hasPolicyZ() {
		return SettingsHolder.getInstance().getSettings().paths != null;
	}

	public static boolean hasCloseHook() {
		return SettingsHolder.getInstance().getSettings().fileCloseHandler != null;
	}

	public static boolean hasCustomCloudPolicy() {
		return SettingsHolder.getInstance().getSettings().customClouds != null;
	}

	public static boolean hasCustomMenuItems() {
		return SettingsHolder.getInstance().getSettings().menuConfig != null;
	}

	public static boolean hasDocumentSwitchPolicy() {
		// itemSource also backs hasSdkItems.
		return SettingsHolder.getInstance().getSettings().itemSource != null;
	}

	public static boolean hasExitHook() {
		return SettingsHolder.getInstance().getSettings().fileCloseHandler != null;
	}

	public static boolean hasKeyHook() {
		return SettingsHolder.getInstance().getSettings().listener != null;
	}

	public static boolean hasSdkHandler() {
		return SettingsHolder.getInstance().getSettings().documentInfo != null;
	}

	public static boolean hasSdkItems() {
		return SettingsHolder.getInstance().getSettings().itemSource != null;
	}

	public static boolean hasSdkListener() {
		return SettingsHolder.getInstance().getSettings().listener != null;
	}

	public static boolean hasSdkValidator() {
		return SettingsHolder.getInstance().getSettings().validator != null;
	}

	public static boolean hasPendingAction() {
		return SettingsHolder.getInstance().getSettings().notifier != null;
	}

	public static boolean hasPendingClickAction() {
		return SettingsHolder.getInstance().getSettings().notifier != null;
	}

	public static boolean hasMokaFivePolicy() {
		// Vendor only; hasMokaFiveBackground also needs a background.
		boolean result = false;
		switch (vendor) {
			case MOKA_FIVE:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	/** IBM, FASOO and FIBER_LINK hosts check clipboard use. */
	public static boolean hasListenerForIbmGroup() {
		return hasVendorListener();
	}

	/** GOOD takes copy and paste rules from the container's configuration. */
	public static boolean hasClipboardPolicy() {
		// True for GOOD alone, the vendor whose copy and paste answers come from keys 51 and 52.
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isSdkListenerPresent() {
		return SettingsHolder.getInstance().getSettings().listener != null;
	}

	public static boolean isListenerActive() {
		return SettingsHolder.getInstance().getSettings().listener != null;
	}

	public static boolean isTrackingEnabled() {
		// Checks defaultMode, a different field from the currentMode that usesMdmPermissions and
		// isPolicyManaged read.
		return SettingsHolder.getInstance().getSettings().defaultMode != null;
	}

	public static boolean isOpenErrorReportEnabled() {
		return SettingsHolder.getInstance().getSettings().tracker != null;
	}

	public static boolean isMarkPolicyEnabled() {
		return SettingsHolder.getInstance().getSettings().documentInfo != null;
	}

	public static boolean isTextAnalysisEnabled() {
		return SettingsHolder.getInstance().getSettings().documentInfo != null;
	}

	public static boolean isStatusPollEnabled() {
		// vendorInfo, the same field releaseVendorSession tests.
		return SettingsHolder.getInstance().getSettings().vendorInfo != null;
	}

	public static boolean useSdkPermissionHandler() {
		return SettingsHolder.getInstance().getSettings().permissionChecker != null;
	}

	public static boolean usesSdkPermissions() {
		return SettingsHolder.getInstance().getSettings().permissionDelegate != null;
	}

	public static boolean requiresRuntimePermission() {
		return SettingsHolder.getInstance().getSettings().permissionGate != null;
	}

	public static boolean usesMdmPermissions() {
		return SettingsHolder.getInstance().getSettings().currentMode != null;
	}

	public static boolean isPolicyManaged() {
		return SettingsHolder.getInstance().getSettings().currentMode != null;
	}

	public static boolean useSharedBitmap() {
		return SettingsHolder.getInstance().getSettings().lockedBitmap != null;
	}

	public static boolean isSdkSaveAs() {
		return SettingsHolder.getInstance().getSettings().intentProvider != null;
	}

	public static boolean useSdkSaveIntent() {
		return SettingsHolder.getInstance().getSettings().intentProvider != null;
	}

	public static boolean isSaveTargetMenuEnabled() {
		return SettingsHolder.getInstance().getSettings().saveMenuConfig != null;
	}

	public static boolean isMultiWindowMenu() {
		// Checks pageInfo, a different field from the pageInfoProvider behind hasPolicyJ.
		return SettingsHolder.getInstance().getSettings().pageInfo != null;
	}

	public static boolean isCustomMenuEnabled() {
		return SettingsHolder.getInstance().getSettings().customMenus != null;
	}

	public static boolean isSdkValidationEnabled() {
		return SettingsHolder.getInstance().getSettings().validator != null;
	}

	public static boolean isRestrictedMode() {
		// Checks hyperlinkHandler, not the observer field hasPolicyN tests.
		return SettingsHolder.getInstance().getSettings().hyperlinkHandler != null;
	}

	public static boolean isCustomThemeEnabled() {
		return SettingsHolder.getInstance().getSettings().themeConfig != null;
	}

	public static boolean useCustomTheme() {
		return SettingsHolder.getInstance().getSettings().themeConfig != null;
	}

	public static boolean isDocSignEnabled() {
		return SettingsHolder.getInstance().getSettings().extra != null;
	}

	public static boolean useServerUserName() {
		return SettingsHolder.getInstance().getSettings().account != null;
	}

	public static boolean isExportMode() {
		return SettingsHolder.getInstance().getSettings().exporter != null;
	}

	public static boolean isFlagRForSdkGroup() {
		// isFlagRForSdkGroup and isSdkVendorGroup return sdkEnabled as it stands and
		// isSdkDisabledOrVendor its negation, so for GOOD all three flip once updateSdkEnabled
		// runs.
		return sdkEnabled;
	}

	public static boolean isSdkVendorGroup() {
		return sdkEnabled;
	}

	public static boolean isSdkDisabledOrVendor() {
		return !sdkEnabled;
	}

	public static void loadPolicyH() {
		if (SettingsHolder.getInstance().getSettings().marker != null) {
			Marker marker = SettingsHolder.getInstance().getSettings().marker;
		}
	}

	public static void notifyModeChanged() {
		if (SettingsHolder.getInstance().getSettings().dispatcher != null) {
			Dispatcher dispatcher = SettingsHolder.getInstance().getSettings().dispatcher;
		}
	}

	public static void notifyPopupShown() {
		if (SettingsHolder.getInstance().getSettings().listener != null) {
			Checker listener = SettingsHolder.getInstance().getSettings().listener;
		}
	}

	public static void notifySdkListener() {
		if (SettingsHolder.getInstance().getSettings().listener != null) {
			Checker listener = SettingsHolder.getInstance().getSettings().listener;
		}
	}

	public static void notifyViewModeChange() {
		if (SettingsHolder.getInstance().getSettings().dispatcher != null) {
			Dispatcher dispatcher = SettingsHolder.getInstance().getSettings().dispatcher;
		}
	}

	public static void onCloseHook() {
		if (SettingsHolder.getInstance().getSettings().fileCloseHandler != null) {
			Object fileCloseHandler = SettingsHolder.getInstance().getSettings().fileCloseHandler;
		}
	}

	public static void onDocumentClosed() {
		if (SettingsHolder.getInstance().getSettings().fileCloseHandler != null) {
			Object fileCloseHandler = SettingsHolder.getInstance().getSettings().fileCloseHandler;
		}
	}

	public static void onEditorDestroyed() {
		if (SettingsHolder.getInstance().getSettings().fileCloseHandler != null) {
			Object fileCloseHandler = SettingsHolder.getInstance().getSettings().fileCloseHandler;
		}
	}

	public static void onKeyHook() {
		if (SettingsHolder.getInstance().getSettings().listener != null) {
			Checker listener = SettingsHolder.getInstance().getSettings().listener;
		}
	}

	public static void releaseVendorSession() {
		if (SettingsHolder.getInstance().getSettings().vendorInfo != null) {
			SdkVendorInfo vendorInfo = SettingsHolder.getInstance().getSettings().vendorInfo;
		}
	}

	public static void runExitHook() {
		if (SettingsHolder.getInstance().getSettings().fileCloseHandler != null) {
			Object fileCloseHandler = SettingsHolder.getInstance().getSettings().fileCloseHandler;
		}
	}

	public static void runPendingAction() {
		if (SettingsHolder.getInstance().getSettings().notifier != null) {
			Notifier notifier = SettingsHolder.getInstance().getSettings().notifier;
		}
	}

	public static void runPendingClickAction() {
		if (SettingsHolder.getInstance().getSettings().notifier != null) {
			Notifier notifier = SettingsHolder.getInstance().getSettings().notifier;
		}
	}

	public static boolean isFlagAOrGood() {
		// isFlagAOrGood, isFlagBOrGood, isFlagDOrGood, isFlagEOrGoodCopy, isFlagFOrGood,
		// isFlagGOrGood, isFlagHOrGood, isFlagIOrGood, isFlagOOrGood, isFlagFOrTransfer,
		// isEditVendor and hasClipboardPolicy all answer true for GOOD alone, so each is true in
		// this build.
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagBOrGood() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagDOrGood() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Whether the open document goes back to the container app that sent it for editing (its
	 * edit-file request, key_save_back): save then sends the edited copy back (ON_SAVE_BACK).
	 */
	public static boolean isFlagEOrGood() {
		// Unlike the other flag methods ending in OrGood, this one does not stop at the vendor:
		// GOOD still needs policy key 56 through isBooleanFlagSet.
		return isBooleanFlagSet();
	}

	public static boolean isFlagEOrGoodCopy() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagFOrGood() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagGOrGood() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagHOrGood() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagIOrGood() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagOOrGood() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagAOrIbm() {
		// IBM only, the same answer as isIbm and isIbmVendor.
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

	/** GOOD hands files to other container apps (transfer-file). */
	public static boolean isFlagFOrTransfer() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagIForWorkspot() {
		// WORKSPOT only; false for GOOD.
		boolean result = false;
		switch (vendor) {
			case WORKSPOT:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotFujiOrGood() {
		// False for FUJI and GOOD, so false in this build.
		boolean result = true;
		switch (vendor) {
			case FUJI:
			case GOOD:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isAirwatchFlagM() {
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

	public static boolean isAirwatchOptionR() {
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

	public static boolean isMobileironDtFlag() {
		return isMobileIronDt();
	}

	public static boolean isMobileironVendor() {
		// The four MobileIron variants; isMobileironOrBlackBerry lists the same four.
		boolean result = false;
		switch (vendor) {
			case MOBILEIRON:
			case MOBILEIRON_DT:
			case MOBILEIRON_TEST:
			case MOBILEIRON_SDK:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	/** MobileIron builds (and BlackBerry, which ships as one) check their licence with the server. */
	public static boolean isMobileironOrBlackBerry() {
		// Lists the same four MobileIron cases as isMobileironVendor and no other vendor, so GOOD
		// gets false; isMobileIronLicense and isLicenseKeyMasked return this.
		boolean result = false;
		switch (vendor) {
			case MOBILEIRON:
			case MOBILEIRON_DT:
			case MOBILEIRON_TEST:
			case MOBILEIRON_SDK:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isMobileIronLicense() {
		return isMobileironOrBlackBerry();
	}

	public static boolean isLicenseKeyMasked() {
		return isMobileironOrBlackBerry();
	}

	public static boolean isMobilnetOrDefault() {
		boolean result = false;
		switch (vendor) {
			case MOBILNET:
			case DEFAULT:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotMobileironSdkOrEmc() {
		boolean result = true;
		switch (vendor) {
			case MOBILEIRON_SDK:
			case EMC:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotNotMobileironOrIbm() {
		// Returns true for the four MobileIron variants and IBM, and false for every other vendor,
		// GOOD included.
		boolean result = false;
		switch (vendor) {
			case MOBILEIRON:
			case MOBILEIRON_DT:
			case MOBILEIRON_TEST:
			case MOBILEIRON_SDK:
			case IBM:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotSymantecVendor() {
		boolean result = true;
		switch (vendor) {
			case SYMANTEC:
				result = false;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isNotVendorFlag() {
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

	public static boolean isDefaultVendor() {
		// Also accepts DEFAULT_SDK, which isDefault does not.
		boolean result = false;
		switch (vendor) {
			case DEFAULT:
			case DEFAULT_SDK:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isDefaultVendorPolicy() {
		return isDefault();
	}

	public static boolean isEditVendor() {
		boolean result = false;
		switch (vendor) {
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isVendorRestricted() {
		// Same answer as isRestrictedVendor, so it also depends on sdkEnabled.
		return isRestrictedVendor();
	}

	/** K_OFFICE screens may be captured; every other vendor's are secure. */
	public static boolean isFlagK() {
		boolean result = false;
		switch (vendor) {
			case K_OFFICE:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	public static boolean isFlagT() {
		// K_OFFICE and GOOD; isFlagK narrows this to K_OFFICE.
		boolean result = false;
		switch (vendor) {
			case K_OFFICE:
			case GOOD:
				result = true;
				break;
			default:
				break;
		}
		return result;
	}

	/** No vendor asks for the device-specific display path. */
	public static boolean isOptionT() {
		return false;
	}

	public static boolean isOptionU() {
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

	/** Every build carries the licence check. */
	public static boolean isLicenseEnabled() {
		return true;
	}

	public static boolean isLicenseCheckRequired() {
		// Fixed true, like isLicenseEnabled.
		return true;
	}

	/** No build may skip the licence check. */
	public static boolean skipsLicenseCheck() {
		return false;
	}

	/** Every vendor but the legacy SDK build checks the local licence before a document opens. */
	public static boolean isNotSdkLegacy() {
		return vendor != MdmVendor.DEFAULT_SDK;
	}

	/** The engine checks the licence against the app, so it is told about the app first. */
	public static boolean isAppInfoRequired() {
		return isLicenseEnabled();
	}

	public static boolean checkClipboardPolicy() {
		return isClipboardBlocked();
	}

	/** GOOD: the container's configuration turns copy and paste off. */
	public static boolean isClipboardBlocked() {
		// For GOOD the answer is policy key 61, the one isPageNumberShown reads; other vendors are
		// never blocked. checkClipboardPolicy and isClipboardBackupDisabled return this and
		// isViewModeClipboardAllowed its negation.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(61) : false;
	}

	public static boolean isClipboardEnabled() {
		return isCopyEnabled();
	}

	/** GOOD: pasting from apps outside the container is allowed by the configuration. */
	public static boolean isExternalCopyPasteEnabled() {
		// Vendors other than GOOD get true; GOOD reads key 62, the key behind isZoomEnabled as
		// well.
		return vendor == MdmVendor.GOOD ? getPolicyFlag(62) : true;
	}

	public static boolean isViewModeClipboardAllowed() {
		return !isClipboardBlocked();
	}

	public static boolean isClipboardBackupDisabled() {
		return isClipboardBlocked();
	}

	public static boolean isClipboardTracked() {
		// Goes through hasListenerForIbmGroup to hasVendorListener, so only FIBER_LINK, SENTEON,
		// IBM and FASOO with a listener track the clipboard.
		return hasListenerForIbmGroup();
	}

	/**
	 * Whether the text editor's save goes back to the container app that handed the file over for
	 * editing (save-edited-file), as isFlagEOrGood tells the other editors; a local file is
	 * written in place.
	 */
	public static boolean isContainerSave() {
		// Resolves through isFlagEOrGood and isBooleanFlagSet, so for GOOD this is
		// getPolicyFlag(56) and for any other vendor false.
		return isFlagEOrGood();
	}

	/**
	 * Records the edited copy at sourcePath and the service it goes to, for
	 * handleGoodServiceIntent.
	 */
	public static void setSaveTarget(String sourcePath, String targetPath) {
		// Argument order matters: sourcePath goes first and targetPath second in the key-57 array.
		sendStringPair(sourcePath, targetPath);
	}

	/** The service an edited copy goes back to (save-edited-file), as sendStringPair takes it. */
	public static String getSaveTargetPath() {
		// Resolves to getPolicyString(58) through getStringFiftyEight.
		return getStringFiftyEight();
	}

	/** The service a shared copy goes to (transfer-file). */
	public static String getShareSavePath() {
		return getStringFiftyNine();
	}

	/** The service that sends a file to another app. */
	public static String getSendOption() {
		// Resolves to getPolicyString(59), the same value getShareSavePath returns.
		return getStringFiftyNine();
	}

	/** The apps a file can be sent to. */
	public static int getFileCount(Context context) {
		return getShareEntryCount(context);
	}

	/** The size limit in MB above which a text opens read-only; -1 leaves the editor's own. */
	public static int getIntX() {
		return -1;
	}

	/** The folder to load the engine's libraries from; null loads them by name. */
	public static String getLibraryPath() {
		return null;
	}

	/** Font folders a host adds; none. */
	public static String[] getStringArrayP() {
		return null;
	}

	/** The memo author a host names. */
	public static String getStringL() {
		// Reads options.userName as it stands, null when the host named nobody.
		return SettingsHolder.getInstance().getSettings().options.userName;
	}

	/** A host's folder for print files; null uses the app's temp folder. */
	public static String getStringP() {
		return null;
	}

	/** A host's sync folder; null when there is none. */
	public static String getStringY() {
		return null;
	}

	/** The default folder a managing host gives for the file chooser. */
	public static String getManagedConfig() {
		// Reads through settings.config for every vendor, so config must be non-null when this
		// runs or a NullPointerException follows.
		return SettingsHolder.getInstance().getSettings().config.defaultFolder;
	}

	public static int getResourceId() {
		return getVendorStringId();
	}

	/** GOOD keeps everything in the container: no second storage. */
	public static String getSecondaryStoragePath() {
		return null;
	}

	public static void initSdkConfig() {
		// Another entry to initSettings; it resets options the same way and installs FileIoImpl
		// for GOOD.
		initSettings();
	}

	/** A host's document title replaces the action bar title. */
	public static void decorateTitle(TextView titleView) {
		// When documentTitle is null the view keeps whatever text it already had.
		if (SettingsHolder.getInstance().getSettings().options.documentTitle != null) {
			titleView.setText(SettingsHolder.getInstance().getSettings().options.documentTitle);
		}
	}

	public static boolean trackClipboard(int id, boolean paste, String text) {
		// Passes paste as dispatchGoodEvent's MENU argument, so for FASOO a paste maps to the
		// BEFORE phase; other vendors, GOOD included, get the listener's check() result.
		return dispatchGoodEvent(id, paste, text);
	}

	public static int noOpGetOrdinal() {
		// Always 0, since getVendorVersion has only a default branch.
		return getVendorVersion();
	}

	public static boolean isEditingAllowed() {
		return isEditEnabled();
	}

	public static boolean isEditBlocked() {
		return !isEditEnabled();
	}

	public static boolean isSaveAsEnabled() {
		return isSaveEnabled();
	}

	public static boolean isSaveAsMenuEnabled() {
		return isSaveEnabled();
	}

	public static boolean isSaveMenuEnabled() {
		return isSaveEnabled();
	}

	public static boolean isSaveBlocked() {
		return !isSaveEnabled();
	}

	public static boolean isSaveMenuHidden() {
		return !isSaveEnabled();
	}

	public static boolean isFileMenuEnabled() {
		// The fixed answers from here on consult neither vendor nor settings, so changing the
		// vendor constant leaves them as they are.
		return true;
	}

	public static boolean isFileMenuItemEnabled() {
		return true;
	}

	public static boolean isFileInfoEnabled() {
		return true;
	}

	public static boolean isDocumentSummaryEnabled() {
		return true;
	}

	public static boolean isFinishMenuEnabled() {
		return true;
	}

	public static boolean isObjectMenuEnabled() {
		// Returns isFormatEnabled, so only AIRWATCH can hide the object menu through enableFormat.
		return isFormatEnabled();
	}

	public static boolean isPictureMenuEnabled() {
		// Returns isInsertEnabled, so only AIRWATCH can hide the picture menu.
		return isInsertEnabled();
	}

	public static boolean isItem22Enabled() {
		return isSearchEnabled();
	}

	public static boolean isItem29Enabled() {
		// Returns isShareEnabled, like the share checks below.
		return isShareEnabled();
	}

	public static boolean isSearchAllowed() {
		return isSearchEnabled();
	}

	public static boolean isWebSearchAllowed() {
		return isSearchEnabled();
	}

	public static boolean isSelectModeEnabled() {
		return true;
	}

	public static boolean isShareAllowedInViewMode() {
		// isShareAllowedInViewMode, isShareButtonAllowed, isShareTemplateEnabled, isShareVisible
		// and isShareTextAllowed all return isShareEnabled, so a change there moves all five
		// together.
		return isShareEnabled();
	}

	public static boolean isShareButtonAllowed() {
		return isShareEnabled();
	}

	public static boolean isShareTemplateEnabled() {
		return isShareEnabled();
	}

	public static boolean isShareVisible() {
		return isShareEnabled();
	}

	public static boolean isShareTextAllowed() {
		return isShareEnabled();
	}

	public static boolean isContextMenuAllowed() {
		// Returns isCopyEnabled, so for GOOD the context menu follows policy key 51.
		return isCopyEnabled();
	}

	public static boolean isEmptyIdMenuAllowed() {
		return true;
	}

	public static boolean isExtraMenuItemAllowed() {
		return true;
	}

	public static boolean isPolicyEnabled() {
		// The negation of isShareEnabled: false for GOOD, and true for AIRWATCH or WORKSPOT only
		// when enableShare is off.
		return !isShareEnabled();
	}

	public static boolean isUndoAllowedInReadOnly() {
		return false;
	}

	public static boolean isUndoResetBlocked() {
		return false;
	}

	public static boolean isMenuButtonEnabled() {
		return true;
	}

	public static boolean isMoreButtonEnabled() {
		return true;
	}

	public static boolean isMoreButtonAlwaysShown() {
		return false;
	}

	public static boolean isOptionMenuEnabled() {
		return true;
	}

	public static boolean isExtraButtonEnabled() {
		return false;
	}

	public static boolean isUserOptionEnabled() {
		return false;
	}

	public static boolean isLeftButtonEnabled() {
		return true;
	}

	public static boolean isLeftMenuAllowed() {
		return true;
	}

	public static boolean isNavigationEnabled() {
		return true;
	}

	public static boolean isPanelSwitchEnabled() {
		return true;
	}

	public static boolean isHelpAnimationEnabled() {
		// Follows options.enableAnimation through isAnimationEnabled for every vendor.
		return isAnimationEnabled();
	}

	public static boolean isToolbarToastEnabled() {
		// Returns isTooltipShown, so MOBILNET always gets true and GOOD follows showTooltips.
		return isTooltipShown();
	}

	public static boolean isReviewEnabled() {
		return true;
	}

	public static boolean isWatermarkEnabled() {
		return true;
	}

	public static boolean isPdfEditEnabled() {
		return true;
	}

	public static boolean isTemplateListEnabled() {
		return true;
	}

	public static boolean isThumbnailEnabled() {
		return true;
	}

	public static boolean isMovieSupported() {
		return true;
	}

	public static boolean supportsVideoInsert() {
		return true;
	}

	public static boolean isImageLinkEnabled() {
		return true;
	}

	public static boolean isZoomPresetEnabled() {
		// Returns isZoomEnabled, so for GOOD this is policy key 62.
		return isZoomEnabled();
	}

	public static boolean isVendorModeEnabled() {
		return false;
	}

	public static boolean isProtectNoticeEnabled() {
		return false;
	}

	public static boolean isReopenEnabled() {
		return false;
	}

	public static boolean isPageRangeCheckEnabled() {
		return true;
	}

	public static boolean isBwpProtectionEnabled() {
		return false;
	}

	public static boolean isAnnotToggleForced() {
		return false;
	}

	public static boolean isSaveAlwaysAllowed() {
		return false;
	}

	public static boolean isSaveAsOnly() {
		return false;
	}

	public static boolean isOverwriteBlocked() {
		return false;
	}

	public static boolean isPenSaveBlocked() {
		return false;
	}

	public static boolean isClearFilesOnExit() {
		return false;
	}

	public static boolean shouldClearFilesOnExit() {
		return false;
	}

	public static boolean clearOnClose() {
		return false;
	}

	public static boolean isAutoCheckEnabled() {
		return false;
	}

	public static boolean isAutoSaveEnabledByDefault() {
		// The one save-related answer near here that reads options; the neighbouring save and
		// back-key answers are fixed.
		return SettingsHolder.getInstance().getSettings().options.autoSave;
	}

	public static boolean saveOnBack() {
		return false;
	}

	public static boolean autoSaveOnBack() {
		return false;
	}

	public static boolean keepsHistoryAfterSave() {
		return true;
	}

	public static boolean keepsModifiedFlag() {
		return false;
	}

	public static boolean needsModeNotify() {
		// dispatcher also backs hasPolicyR, with no vendor gate on either.
		return SettingsHolder.getInstance().getSettings().dispatcher != null;
	}

	public static boolean needsPopupCallback() {
		// Any vendor with a listener set gets true; compare hasIbmListener, which counts it only
		// for IBM.
		return SettingsHolder.getInstance().getSettings().listener != null;
	}

	public static boolean skipEditLifecycle() {
		return false;
	}

	public static boolean isShowCRMarks() {
		return false;
	}

	public static boolean isShowCropMarks() {
		return false;
	}

	public static boolean isXlsmSupported() {
		return true;
	}

	public static boolean useAlternateIcon() {
		return false;
	}

	public static boolean useCustomSaveAsDialog() {
		// intentProvider, the field behind the other save-as checks.
		return SettingsHolder.getInstance().getSettings().intentProvider != null;
	}

	public static boolean useCustomSaveDialog() {
		// Reads settings.tag, the field hasPolicyO checks, not options.tag.
		return SettingsHolder.getInstance().getSettings().tag != null;
	}

	public static boolean useDefaultDirectory() {
		// A direct vendor comparison; true in this build.
		return vendor == MdmVendor.GOOD;
	}

	public static boolean useLargeFont() {
		return false;
	}

	public static boolean useNumericFontLabels() {
		return false;
	}

	public static boolean useSharedMediaCache() {
		// Fixed false for every vendor, like useLargeFont and useNumericFontLabels.
		return false;
	}
}
