package com.privenex.sdk;

/**
 * host 가 정하는 저장 위치. 설정되지 않은 값은 null 이다.
 */
public final class PathOptions {
	public String rootPath;
	public String internalPath;
	public String sdcardPath;
	public String saveFolder;
	public String savePath;
	public String folderPath;
	public String tempSavePath;
	public String defaultFolderName;
}
