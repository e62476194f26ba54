package com.privenex.sdk;

public final class Settings2 {
	public PageInfoProvider info;
	public Sink layout;
	public Exporter sink;
	public Dispatcher renderer;
	public Marker theme;
	public FileIo cover;
	public DrawableProvider background;
	public Notifier notifier;
	public UnitType handler;
	public DialogProvider dialog;
	public IntentProvider provider;
	/**
	 * Created non-null with defaults. The other instance fields stay null until they are assigned.
	 */
	public ViewOptions options = new ViewOptions();

	public ItemSource itemSource;
	public Mapper mapper;
	public Observer observer;
	public Validator gate;
	public Checker listener;
	public Helper helper;
	public SdkDocumentInfo tracker;
	public Tracker eventTracker;
	public Logger options2;
	public ThemeConfig themeConfig = null;

	/**
	 * These are static, so every instance shares them and SettingsHolder.reset leaves them
	 * untouched.
	 */
	public static Object lock = null;
	public static String cachePath = null;
}
