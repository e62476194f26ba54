package com.privenex.sdk;

/**
 * host 가 정하는 경로/이름 설정. 설정되지 않은 값은 null 이다.
 */
public final class SdkConfig {
	public String defaultsSavePath;
	public String defaultFolder;
	public String clipboardName;
	public String clipboardDir;
	public String licenseKey;
}
