/*
 * Carries the switches, sizes, paths and theme a host may set for the viewer and editor screens.
 */
package com.privenex.sdk;

/**
 * Every field is public and mutable, and each new Settings gets an instance with these defaults.
 * Most features start enabled, while autoSave, enableSpellCheck, printBackground, showNotes,
 * legacyMode, hideHeader and readOnly start false. String and array fields default to null.
 */
public final class ViewOptions {
	public boolean showRuler = true;
	public boolean showStatusBar = true;
	public boolean showGrid = true;
	public boolean showComments = true;
	public boolean autoSave = false;
	public boolean wrapText = true;
	public boolean smoothScroll = true;
	public boolean showPageNumbers = true;
	public boolean enableZoom = true;
	public String fontFamily = null;
	public boolean enableUndo = true;
	public String languageTag = null;
	public boolean showHints = true;
	public boolean enableSpellCheck = false;
	public boolean printBackground = false;
	public String userName = null;
	public String userId = null;
	public boolean showNotes = false;
	public boolean enableGestures = true;
	public boolean enableTouch = true;
	public boolean enableHighlight = true;
	public boolean legacyMode = false;
	public String[] fallbackFonts = null;
	/**
	 * Kept apart from zoomPreset; neither field updates the other.
	 */
	public int zoomLevel = 5;
	public String storagePath = null;
	public String cachePathOption = null;
	public boolean showLabels = true;
	public boolean enableAnimation = true;
	public boolean enableSound = true;
	public boolean enableVibration = true;
	public boolean showTooltips = true;
	public boolean showSidebar = true;
	public boolean showPreview = true;
	public int tileSize = 256;
	public boolean enableDoubleTap = true;
	/**
	 * Kept apart from enableEdit and enableSave, which start true; nothing here makes one follow
	 * another.
	 */
	public boolean readOnly = false;
	public boolean hideHeader = false;
	public String documentTitle = null;
	public String author = null;
	public boolean enableCopy = true;
	public boolean enablePaste = true;
	public boolean enableCut = true;
	public boolean enableDrag = true;
	public boolean enableSelect = true;
	public String tag = null;
	public boolean enableSearch = true;
	public boolean enableReplace = true;
	public ZoomPreset zoomPreset = ZoomPreset.DEFAULT;
	public boolean enableExport = true;
	public boolean enableOpen = true;
	public boolean enableEdit = true;
	public boolean enableSave = true;
	public boolean enableShare = true;
	public boolean enableEmail = true;
	public boolean enablePrint = true;
	public boolean enableInsert = true;
	public boolean enableFormat = true;
	public boolean enableBookmark = true;
	public boolean enableFullScreen = true;
	public String[] allowedExtensions = null;
	/**
	 * Separate from cachePathOption here and from the static Settings.cachePath; setting one
	 * leaves the others unchanged.
	 */
	public String cachePath = null;
	public String clipboardPath = null;
	public String configPath = null;
	public String fiberLinkConfig = null;
	public String localeFeatureValue = null;
	/**
	 * ThemeManager reads Settings.themeConfig, not this field, so a theme set only here does not
	 * reach it.
	 */
	public ThemeConfig themeConfig = null;
}
