/*
 * Gathers everything a host hands to the document screens as public, mutable fields: provider and
 * callback interfaces, option objects and plain Object slots. SettingsHolder keeps the current
 * instance. UserWaterMarkImageView reads background from it, and ThemeManager reads themeConfig.
 * Fields without an initializer start null. options, config, pathOptions and viewerOptions are
 * created with each instance.
 */
package com.privenex.sdk;

public final class Settings {
	public PageInfoProvider pageInfoProvider;
	public Sink sink;
	public Exporter exporter;
	public Dispatcher dispatcher;
	public Marker marker;
	/**
	 * SettingsHolder.isMemoryFileMode and hasCover both report whether this is set.
	 */
	public FileIo fileIo;
	/**
	 * UserWaterMarkImageView asks it for a drawable on each non-zero size change;
	 * SettingsHolder.hasBackground tests it for null.
	 */
	public DrawableProvider background;
	public Notifier notifier;
	public UnitType handler;
	public DialogProvider printDialogProvider;
	public IntentProvider intentProvider;
	public ViewOptions options = new ViewOptions();

	public ItemSource itemSource;
	public Mapper mapper;
	public Observer observer;
	public Validator validator;
	public Checker listener;
	public Helper helper;
	public SdkDocumentInfo documentInfo;
	public Tracker tracker;
	public Logger logger;
	/**
	 * ThemeManager keeps this reference from the moment its singleton is built. So set it before
	 * the first ThemeManager.getInstance call, because a later replacement here is not seen.
	 */
	public ThemeConfig themeConfig = null;

	/*
	 * Further slots a host fills; each stays null until it is assigned.
	 */
	public PageInfoProvider pageInfo;
	public PageInfoProvider saveMenuConfig;
	public IntentProvider tag;
	public Tracker defaultMode;
	public SdkVendorInfo vendorInfo;
	public SaveEventListener saveEventListener;
	public HyperlinkHandler hyperlinkHandler;
	public SdkDocumentInfo docInfo;
	public RuntimePermissionChecker permissionChecker;
	public PermissionDelegate permissionDelegate;
	public PermissionGate permissionGate;
	public FeaturePolicy currentMode;
	public FeaturePolicy features;
	public FeaturePolicy savePolicy;
	public MenuConfig menuConfig;
	public MenuConfig customMenus;
	public MenuConfig saveAsOptions;
	public MenuConfig customClouds;
	public MenuConfig cloudEntries;
	public MenuConfig annotationConfig;
	public ClipboardService clipboardService;
	public ClipboardService clipboardProvider;
	public SdkConfig config = new SdkConfig();
	public PathOptions paths;
	public PathOptions storage;
	public PathOptions general;
	public PathOptions pathOptions = new PathOptions();
	public PathOptions saveOptions;
	public PathOptions accountInfo;
	public UserInfo account;
	public UserInfo userInfo;
	public UserInfo licenseInfo;
	public ViewerOptions viewerOptions = new ViewerOptions();
	public Object airWatchCallback;
	public Object airWatchPolicy;
	public Object airWatchProvider;
	public Object airWatchReceiver;
	public Object drawListener;
	public Object extra;
	public Object fileCloseHandler;
	public Object launchListener;
	public Object pageChangeListener;
	public Object pageListener;
	public Object lockedBitmap;

	/**
	 * Static, so shared by every Settings and left in place when SettingsHolder drops its
	 * instance.
	 */
	public static Object lock = null;
	public static String cachePath = null;
}
