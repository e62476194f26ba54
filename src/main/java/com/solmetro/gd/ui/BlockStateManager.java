/*
 * Holds the title, message and flags shown on block, wipe, remote-lock, inter-app lock and wait
 * screens, in one shared instance. onBlockStatus takes a ScreenOptionsEvent, clears the wipe and
 * details flags, records the error code and dispatches by screen id to a handler that fills title,
 * message and the retry and unlock flags. onAppStatus adds authentication-application details for
 * the inter-app lock screen and may set interAppPending, so the next inter-app options event is
 * skipped and does not overwrite that message. onDialogStatus keeps the last dialog type, and the
 * protected getters expose all of this state.
 */
package com.solmetro.gd.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.solmetro.gd.client.GDClient;
import com.solmetro.gd.ndkproxy.GDDeviceInfo;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.ndkproxy.ui.GDBlock;
import com.solmetro.gd.utils.DialogEvent;
import com.solmetro.gd.utils.DialogEvent.DialogType;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenChangeEvent;
import com.solmetro.gd.utils.ScreenDetailsEvent;
import com.solmetro.gd.utils.ScreenId;
import com.solmetro.gd.utils.ScreenOptionsEvent;

/**
 * Each StateHolder callback overridden below calls super first, then updates the fields of this
 * class.
 */
public class BlockStateManager extends StateHolder {

	/**
	 * Created lazily by the synchronized getInstance, so every caller reads and writes the same
	 * flags and message.
	 */
	private static BlockStateManager instance = null;

	//
	// blocked flags
	//
	private boolean wiped;
	private boolean showingDetails;
	private boolean allowRetry;
	private boolean needsUnlockCode;
	private boolean accessKeyRequested;
	/**
	 * Set by onAppStatus once detailed text is built; any options event for a screen other than
	 * the inter-app lock clears it in consumeInterAppLock.
	 */
	private boolean interAppPending;

	//
	// block message and title
	//
	private String message;
	private String title;

	//
	// preserve last show dialog type
	//
	private DialogType dialogType = DialogType.UI_DIALOG_NONE;
	
	/**
	 * These start empty and are refreshed only when an options event carries block code 13; other
	 * codes keep the previous values.
	 */
	private String agentInfo = "";
	private String extraInfo = "";
	/**
	 * Stores the errorCode of the last options event, including an event that is then consumed as
	 * part of an inter-app lock.
	 */
	private int    blockCode;


	/*
	 * Ensure this class cannot be instantiated externally, as satisfies the Singleton pattern.
	 */
	private BlockStateManager() {}

	public static synchronized BlockStateManager getInstance() {
		if (instance == null) {
			instance = new BlockStateManager();
		}
		return instance;
	}

	/**
	 * Constructs the authentication message or prompt from details and recipient.
	 * 
	 * @param recipient null or the recipient to be displayed in the message.
	 */
	private static String buildAuthMessage(String recipientFormat, String recipient, ScreenDetailsEvent details) {
		// Builds a format template: three %s placeholders for label, message and uuid, plus any
		// placeholder that recipientFormat brings.
		StringBuilder prompt = new StringBuilder();

		//
		// Add specific message to the top of the message on the basis of the error code.
		//
		if (details.code == 4)
			prompt.append("Authenticating application is registered to a different user.");
		else
			prompt.append("The authentication application is not currently available." +
					" There can be several possible causes, among them: the application is not installed," +
					" is not yet activated, or requires an update.");

		prompt.append("\n\nApplication details:").append("\nBundle ID: %s").append("\nName: %s").append("\nVersion: %s").append(recipientFormat);

		String message = LocalizedStrings.get(prompt.toString());

		// recipientFormat must match the recipient argument: "\n\nPlease contact your IT
		// administrator." has no %s, so three arguments suffice, while "\n\nPlease obtain
		// from:\n%s" takes the recipient as the fourth.
		return (recipient == null)
				? String.format(message, details.label, details.message, details.uuid)
						: String.format(message, details.label, details.message, details.uuid, recipient);
	}

	/**
	 * Handle ScreenOptionsEvents for UI_SCREEN_BLOCK_REMOTE_LOCKED.
	 */
	private void handleRemoteLock(ScreenOptionsEvent options) {
		title = LocalizedStrings.get("Remote Lock");

		// A non-empty remote lock message from the client takes precedence; a null or empty one
		// falls back to the error-code text.
		String m = GDClient.getInstance().getRemoteLockMessage();
		if (TextUtils.isEmpty(m)) {
			setBlockMessage(options);
		} else {
			message = m;
		}

	}

	/**
	 * Show a wait prompt.
	 */
	private void showAuthProgress(boolean getAccessKey) {

		// Wait screens show no message text and always set showingDetails.
		message = "";
		title = LocalizedStrings.get(getAccessKey ? "Retrieving Access Key" : "Authenticating");

		showingDetails = true;
	}

	/**
	 * Check & handle an inter-app lock event.
	 * 
	 * @return whether this screen event should be ignored.
	 */
	private boolean consumeInterAppLock(ScreenId screenId) {

		// On the inter-app lock screen the pending flag is returned without being cleared, so
		// repeated inter-app events stay consumed until another screen arrives; any other screen
		// clears the flag and returns false.
		boolean consume = false;

		if (screenId == ScreenId.UI_SCREEN_INTERAPP_LOCK) {

			consume = interAppPending;

		} else {

			interAppPending = false;

		}

		return consume;
	}

	private void handleBlocked(ScreenOptionsEvent options) {
		// Error code 18 with a non-empty errorMessage uses that text as the title; setBlockMessage
		// then takes the body from options.details.
		if ((options.errorCode == 18) && options.errorMessage != null && options.errorMessage.length() > 0) {
			title = options.errorMessage;
		} else {
			title = LocalizedStrings.get("Blocked");
		}

		//
		// Update block message
		//
		setBlockMessage(options);
	}

	/**
	 * Handle ScreenOptionsEvents for UI_SCREEN_DEVICE_WIPE.
	 */
	private void handleInvalidDevice(ScreenOptionsEvent options) {
		// wiped must be set before setBlockMessage, because codes 16 and the default case choose
		// the wiped wording from it.
		wiped = true; // all invalid device events indicate wipe

		title = LocalizedStrings.get("Invalid Device");

		String m = GDClient.getInstance().getDeviceWipeMessage();
		if (TextUtils.isEmpty(m)) {
			setBlockMessage(options);
		} else {
			message = m;
		}

	}

	/**
	 * Handle ScreenOptionsEvents for UI_SCREEN_INTERAPP_LOCK.
	 */
	private void handleInterAppLock(ScreenOptionsEvent options) {

		// The lock reason travels in the timeout field: 4 selects the "Cannot Authenticate" title,
		// 1 and 4 have their own messages, and any other value uses the default branch.
		int interAppReason = options.timeout;

		GDLog.log(14, "InterAppLockReason = " + interAppReason);

		title = (interAppReason == 4) ? LocalizedStrings.get("Cannot Authenticate") : LocalizedStrings
				.get("Access Blocked");

		// The clearOnExit, useDefault and forced options are reused as the details, retry and
		// unlock-code flags.
		this.showingDetails = options.clearOnExit;
		this.allowRetry = options.useDefault;
		this.needsUnlockCode = options.forced;

		switch (interAppReason) {

		default:
			// Precedence: clearOnExit shows the bundle label, otherwise forced adds unlock-code
			// instructions, otherwise only the not-installed line.
			if (options.clearOnExit)
				message = String
				.format(LocalizedStrings
						.get("The authentication application is not currently available."
								+ " There can be several possible causes, among them: the application is not installed,"
								+ " is not yet activated, or requires an update."
								+ "\n\nRetrieving application details:\nBundle ID: %s"),
								options.label);
			else if (options.forced)
				message = LocalizedStrings.get("The authentication application is not installed.") + "\n\n"
						+ LocalizedStrings
						.get("Use the code received from your IT to unlock the application."
								+ "\n\nNote: If you do not have the code, please, contact your IT organization for assistance");
			else
				message = LocalizedStrings.get("The authentication application is not installed.");

			break;

		case 1:
			message = LocalizedStrings
					.get("This application does not have security permission to communicate with authentication application");
			break;
		case 4:
			// user
			if (options.clearOnExit)
				message = String.format(LocalizedStrings.get("Authenticating application is registered to a different user."
						+ "\n\nRetrieving application details:\nBundle ID: %s"), options.label);
			else
				message = LocalizedStrings.get("Authenticating application is registered to a different user.");

			break;

		}

	}

	/**
	 * Set block message from options event.
	 */
	private void setBlockMessage(ScreenOptionsEvent options)
	{
		// Codes 14 and anything above 18 or below 0 fall through to the default wipe or block
		// text.
		switch (options.errorCode)
		{
		case 0 :
			//
			// Invalid key
			//
			message = LocalizedStrings.get("Wipe/Block key changed");
			break;
		case 1:
			// The two %@ markers are replaced in order, first with the application id and then
			// with the package id.
			message = LocalizedStrings.get("Wipe/Block App Denied").replaceFirst("%@", GDClient.getInstance().getApplicationId()).replaceFirst("%@", GDClient.getInstance().getPackageId());
			break;
		case 2:
			message = LocalizedStrings.get("Wipe/Block NEM Mode");
			break;
		case 3:
			//
			// Insert library version dynamically in the string
			//
			String libVersion = GDDeviceInfo.getInstance().getClientVersion();
			message = LocalizedStrings.get("Wipe/Block Incompliant lib version").replaceFirst("%@", libVersion);
			break;
		case 4:
			//
			// Insert OS version into text.
			//
			String device = android.os.Build.MODEL + " Android " + android.os.Build.VERSION.RELEASE;

			message = LocalizedStrings.get("Wipe/Block OS Incompliant device").replaceFirst("%@", device);
			break;
		case 5 :
			//
			// Insert build info into text.
			//
			String build = android.os.Build.MODEL + " Android " + android.os.Build.VERSION.RELEASE;

			message = LocalizedStrings.get("Wipe/Block Incompliant device").replaceFirst("%@", build);
			break;
		case 6 :
			//
			// Is device rooted?
			//
			message = LocalizedStrings.get("Wipe/Block Rooted");
			break;
		case 7 :
			//
			// Connection timebomb
			//
			int connComplianceTimebomb = GDBlock.getConnComplianceTimebomb();

			String block = "";
			// The value is in hours: 1 to 23 uses the hours text unchanged; 24 or more is turned
			// into whole days by integer division, so 50 becomes 2; zero or negative is logged and
			// shown with the days text as it is.
			if (connComplianceTimebomb > 0 && connComplianceTimebomb < 24)
			{
				block = LocalizedStrings.get("Wipe/Block Connectivity in hours");
			}
			else if (connComplianceTimebomb >= 24)
			{
				block = LocalizedStrings.get("Wipe/Block Connectivity in days");
				connComplianceTimebomb = connComplianceTimebomb / 24;
			}
			else
			{
				GDLog.log(13, "GDBlockStage.setBlockMessage: Invalid connection compliance value");
				block = LocalizedStrings.get("Wipe/Block Connectivity in days");
			}

			message = String.format(block, connComplianceTimebomb);

			break;
		case 8 :
			//
			// Maximum password attempts exceeded.
			//
			int maxPwdAttempts = GDBlock.getMaxPwdAttempts();

			String info = LocalizedStrings.get("Wipe/Block Max password attemnts exceeded");

			message = String.format(info, maxPwdAttempts);


			break;
		case 9 :
			//
			// FIPS is required, but could not be enabled.
			//
			message = LocalizedStrings.get("FIPS mode is required by your organization and cannot be enabled in the current application. Please contact your IT for support");
			break;
		case 10 :
			//
			// FIPS is required, but this device does not support it.
			//
			message = LocalizedStrings.get("FIPS mode is required by your organization and is not compatible with your device. Please contact your IT for support");
			break;
		case 11 :
			//
			// FIPS is required, but failed to activate.
			//
			message = LocalizedStrings.get("FIPS mode is required by your organization and has failed to activate. Please contact your IT for support");
			break;
		case 12 :
			message = LocalizedStrings.get("Contact your Administrator for an Unlock Key.");
			break;
		case 13 :
			message = LocalizedStrings.get("Wipe/Block MDM required");
			break;
		case 15:
			message = LocalizedStrings.get("Unauthorized version.");
			break;
		case 16:
			// onBlockStatus resets wiped to false, so only the device-wipe screen reaches this
			// with wiped set.
			if (wiped)
				message = LocalizedStrings.get("The version of [App Name] has been wiped");
			else
				message = LocalizedStrings.get("The version of [App Name] is blocked");
			// The localized text is formatted with the app version first and the app label second,
			// each "" when unavailable.
			message = String.format(message, getAppVersion(), getAppLabel());
			break;
		case 17:
		// Codes 17 and 18 show the server-supplied details when non-empty, otherwise a generic
		// access-blocked text.
		case 18:
			//
			// Display some text
			//
			if (options.details != null && options.details.length() > 0)
			{
				message = options.details;
			}
			else
			{
				message = LocalizedStrings.get("Application access blocked");
			}
			break;
		default:
			if (wiped)
				message = LocalizedStrings.get("Your device has been wiped!");
			else
				message = LocalizedStrings.get("Application access blocked");
			break;
		}
	}

	/**
	 * Utility method for obtaining the out application's label, or "" if empty
	 * or not available.
	 */
	private static String getAppLabel() {
		Context ctx = GDClient.getInstance().getContext();
		// Only a label given as a string resource is read; labelRes 0 gives "".
		String label = (ctx.getApplicationInfo().labelRes == 0) ? null : ctx.getString(ctx.getApplicationInfo().labelRes);

		return (label == null) ? "" : label.toString();
	}

	/**
	 * Utility method for obtaining the out application's version, or "" if empty
	 * or not available.
	 */
	private static String getAppVersion() {

		Context ctx = GDClient.getInstance().getContext();
		PackageManager pm = ctx.getPackageManager();

		String version;

		try {

			// A missing package or a null versionName both yield "".
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);

			version = (pi.versionName != null) ? pi.versionName : "";

		} catch (PackageManager.NameNotFoundException e) {

			version = "";

		}

		return version;
	}

	//****************************************************************************************
	//*********************************          sethers         *****************************
	//****************************************************************************************

	@Override
	protected final void onAppStatus(ScreenChangeEvent event) {

		super.onAppStatus(event);

		ScreenDetailsEvent details = (ScreenDetailsEvent) event;

		//
		// Ignore invocations for screens that don't require details for display.
		//
		if (details.screen != ScreenId.UI_SCREEN_INTERAPP_LOCK)
			return;

		// The retry flag of the details event decides whether the details view is shown.
		showingDetails = details.retry;

		//
		// Construct message according to details.
		//
		if (TextUtils.isEmpty(details.details)) {
			message = buildAuthMessage("\n\nPlease contact your IT administrator.", null, details);
			if (!details.retry)
				interAppPending = true;
		} else {
			message = buildAuthMessage("\n\nPlease obtain from:\n%s", details.details, details);
			interAppPending = true;
		}

	}

	@Override
	protected final void onBlockStatus(ScreenBaseEvent event) {

		super.onBlockStatus(event);

		ScreenOptionsEvent options = (ScreenOptionsEvent) event;

		// Reset on each event so a previous wipe or details state does not carry into the new
		// screen; these two stay cleared even when the event is consumed below.
		wiped = false;
		showingDetails = false;
		blockCode = options.errorCode;
		if (blockCode == 13)
		{
			agentInfo = GDBlock.getAgentInfo();
			extraInfo = GDBlock.getExtraInfo();
		}
		//
		// ignore invocations that are part of an inter-app lock
		//
		if( consumeInterAppLock(options.screen) ) return;

		needsUnlockCode = options.forced;

		switch (options.screen) {

		case UI_SCREEN_BLOCK_REMOTE_LOCKED:

			handleRemoteLock(options);

			break;

		case UI_SCREEN_BLOCK:

			handleBlocked(options);

			break;

		case UI_SCREEN_DEVICE_WIPE:

			handleInvalidDevice(options);

			break;

		case UI_SCREEN_INTERAPP_LOCK:

			handleInterAppLock(options);

			break;

		case UI_SCREEN_PLEASEWAIT:

			showAuthProgress(false);

			break;

		case UI_SCREEN_GET_ACCESS_KEY:

			// Stays true afterwards; nothing in this class sets it back to false.
			accessKeyRequested = true;

			showAuthProgress(true);

			break;

		default:

			// Any screen id without a handler raises an Error instead of showing a stale message.
			throw new Error("No block message for " + BlockStateManager.class.getSimpleName());

		}

	}

	@Override
	protected final void onDialogStatus(DialogEvent event) {

		super.onDialogStatus(event);

		// Kept until resetDialogType sets it back to UI_DIALOG_NONE.
		dialogType = event.dialogType;
	}

	//****************************************************************************************
	//**********************  getters for corresponding state params  ************************
	//****************************************************************************************

	protected final String getMessage() {
		return message;
	}

	protected final String getTitle() {
		return title;
	}

	protected final boolean isWiped() {
		return wiped;
	}

	protected final boolean isShowingDetails() {
		return showingDetails;
	}

	protected final boolean isAllowRetry() {
		return allowRetry;
	}

	protected final boolean needsUnlock() {
		return needsUnlockCode;
	}

	protected final boolean isAccessKeyRequested() {
		return accessKeyRequested;
	}

	protected final DialogType getDialogType() {
		return dialogType;
	}

	protected final void resetDialogType() {
		dialogType = DialogType.UI_DIALOG_NONE;
	}

	protected final int getBlockCode() {
		return blockCode;
	}

	protected final String getAgentInfo() {
		return agentInfo;
	}

	protected final String getExtraInfo() {
		// A null from GDBlock is replaced by "" on first read, so callers never get null here.
		if (extraInfo == null) {
			extraInfo = "";
		}
		return extraInfo;
	}

}
