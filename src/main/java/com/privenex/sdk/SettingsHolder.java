package com.privenex.sdk;

public final class SettingsHolder {
	
	private static SettingsHolder instance;
	private String key = null;
	public int version = 0;
	private Settings2 settings = new Settings2();
	private long updatedAt = 0L;

	private SettingsHolder() {
	}

	public static synchronized SettingsHolder getInstance() {
		if (instance == null) {
			instance = new SettingsHolder();
		}
		return instance;
	}

	/**
	 * Drops the singleton, so the next getInstance builds a new holder with an empty Settings2 and
	 * updatedAt 0.
	 */
	public static void reset() {
		if (instance != null) {
			instance.settings = null;
		}
		instance = null;
	}

	/**
	 * Accepts null, but hasBackground and hasCover need a non-null settings object.
	 */
	public final void setSettings(Settings2 settings) {
		this.settings = settings;
		updatedAt = System.currentTimeMillis();
	}

	public final long getUpdatedAt() {
		return updatedAt;
	}

	public final Settings2 getSettings() {
		return settings;
	}

	public final boolean hasBackground() {
		return settings.background != null;
	}

	public final boolean hasCover() {
		return settings.cover != null;
	}
}
