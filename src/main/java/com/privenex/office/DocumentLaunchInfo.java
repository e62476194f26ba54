/*
 * Plain holder of launch parameters, filled field by field by LaunchIntentParser.fromIntent and
 * read through launchInfo in DocumentState.initialize and DocumentSession.initialize.
 */
package com.privenex.office;

import android.content.Context;

public final class DocumentLaunchInfo {
	Context context;
	String fileName;
	
	boolean isOle;
	String contentSrc;
	
	int command;
	String syncCurrentFile;
	String syncFilePath;
	int syncServiceType;
	String syncStorageId;
	String syncTargetId;
	String syncFileId;
	long syncUpdateTime;
	int autoSaveTest;
	
	long syncSize;
	
	String newFile;
	int pptTemplate;
}
