package com.privenex.sdk;

/**
 * host 가 보는 SDK 관리자: 설정은 SettingsHolder 의 설정이다.
 */
public final class SdkManager {
	private static SdkManager instance;

	public static synchronized SdkManager getInstance() {
		if (instance == null) {
			instance = new SdkManager();
		}
		return instance;
	}

	public final Settings getConfig() {
		return SettingsHolder.getInstance().getSettings();
	}
}
