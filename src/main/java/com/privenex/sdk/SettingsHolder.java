package com.privenex.sdk;

public final class SettingsHolder {
	
	private static SettingsHolder instance;
	private String key = null;
	public int version = 0;
	private Settings settings = new Settings();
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
	 * Drops the singleton, so the next getInstance builds a new holder with an empty Settings and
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
	public final void setSettings(Settings settings) {
		this.settings = settings;
		updatedAt = System.currentTimeMillis();
	}

	public final long getUpdatedAt() {
		return updatedAt;
	}

	public final Settings getSettings() {
		return settings;
	}

	public final boolean hasBackground() {
		return settings.background != null;
	}

	public final boolean hasCover() {
		return settings.fileIo != null;
	}

	/** The settings, under the name the editors use. */
	public final Settings getConfig() {
		return settings;
	}

	/**
	 * A screen notes this when it starts, and later releases the settings only if no one has set
	 * new ones since: the time the settings were last set.
	 */
	public final long getSessionId() {
		return updatedAt;
	}

	public final long getSdkInterfaceId() {
		return updatedAt;
	}

	/** Drops the settings a host gave, as reset does. */
	public static void release() {
		reset();
	}

	/** Documents are read and written through the host's FileIo rather than as files. */
	public final boolean isMemoryFileMode() {
		return settings.fileIo != null;
	}

	/** A host may let a document be saved where it is without asking; no setting does so. */
	public final boolean isDirectSaveEnabled() {
		return false;
	}
}
