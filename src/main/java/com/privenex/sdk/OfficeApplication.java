package com.privenex.sdk;

/**
 * host 가 보는 SDK 진입점: 엔진 설정은 SettingsHolder 의 설정이다.
 */
public final class OfficeApplication {
	private static OfficeApplication instance;

	public static synchronized OfficeApplication getInstance() {
		if (instance == null) {
			instance = new OfficeApplication();
		}
		return instance;
	}

	public final Settings getEngineSettings() {
		return SettingsHolder.getInstance().getSettings();
	}
}
