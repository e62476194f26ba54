/*
 * Holds the sync, content-source and save-state fields of an open document. initialize first runs
 * the parent's initialize, then snapshots filePath as originalFilePath and copies the command and
 * the sync fields from launchInfo. After that the setters are the only writers, and each getter
 * returns whatever was last stored.
 */
package com.privenex.office;

import android.content.Context;

// 문서의 상태를 저장하는 클래스
public class DocumentState extends DocumentConfig {

	private String originalFilePath;
	private String syncFilePath;
	private String syncCurrentFile;
	private long syncUpdateTime;
	private String contentSrc;
	
	/**
	 * modified, saved and syncSavePending are never filled from launch info. They start false and
	 * change only through their setters.
	 */
	private boolean modified;
	private boolean saved;
	private boolean syncSavePending;
	
	/**
	 * Launch info supplies 0 for this and for syncUpdateTime when the extras lack them, and -1 for
	 * syncServiceType.
	 */
	private long syncSize;
	
	private int syncServiceType;
	private String syncStorageId;
	private String syncTargetId;
	private String syncFileId;

	public DocumentState(Context c, DocumentLaunchInfo launchInfo) {
		super(c, launchInfo);
	}
	
	@Override
	protected void initialize() {
		
		// The parent runs first, so originalFilePath copies filePath as it stands after the
		// parent's initialize.
		super.initialize();
		
		// 기본값 초기화
		originalFilePath = filePath;
		// status is written into the parent's field here, so DocumentSession.initialize reads the
		// command only after it has called this method.
		super.status = launchInfo.command;
		// The String sync fields are stored as the same references the launch info holds, and they
		// are null when the launch extras did not contain them.
		syncCurrentFile = launchInfo.syncCurrentFile;
		syncFilePath = launchInfo.syncFilePath;
		syncServiceType = launchInfo.syncServiceType;
		syncStorageId = launchInfo.syncStorageId;
		syncTargetId = launchInfo.syncTargetId;
		syncFileId = launchInfo.syncFileId;
		syncUpdateTime = launchInfo.syncUpdateTime;
		contentSrc = launchInfo.contentSrc;
		syncSize = launchInfo.syncSize;
	}
	
	/**
	 * Setting originalFilePath does not change filePath, so the two can diverge after
	 * initialization.
	 */
	public final void setOriginalFilePath(String path) {
		originalFilePath = path;
	}
	
	public final void setSyncUpdateTime(long time) {
		syncUpdateTime = time;
	}
	
	/**
	 * Overwrites the launch command held in status, which changes what getIntCommand and
	 * isNewDocument in DocumentSession return from then on.
	 */
	public final void setStatus(int s) {
		status = s;
	}

	public final void setSyncSavePending(boolean pending) {
		syncSavePending = pending;
	}

	public final void setSyncCurrentFile(String value) {
		syncCurrentFile = value;
	}
	
	public final void setModified(boolean f) {
		modified = f;
	}

	public final void setSyncServiceType(int type) {
		syncServiceType = type;
	}

	public final void setSyncSize(long size) {
		syncSize = size;
	}
	
	public final void setSyncFilePath(String path) {
		syncFilePath = path;
	}
	
	public final void setSaved(boolean f) {
		saved = f;
	}
	
	public final void setSyncFileId(String fileId) {
		syncFileId = fileId;
	}
	
	public final void setSyncStorageId(String storageId) {
		syncStorageId = storageId;
	}
	
	public final void setSyncTargetId(String targetId) {
		syncTargetId = targetId;
	}
	
	public final String getOriginalFilePath() {
		return originalFilePath;
	}
	
	public final void setContentSrc(String src) {
		contentSrc = src;
	}
	
	public final boolean isSyncSavePending() {
		return syncSavePending;
	}

	public final boolean isModified() {
		return modified;
	}

	public final int getSyncServiceType() {
		return syncServiceType;
	}

	public final String getSyncCurrentFile() {
		return syncCurrentFile;
	}

	public final String getSyncFilePath() {
		return syncFilePath;
	}

	public final String getSyncFileId() {
		return syncFileId;
	}

	public final String getSyncStorageId() {
		return syncStorageId;
	}

	public final String getSyncTargetId() {
		return syncTargetId;
	}

	public final long getSyncUpdateTime() {
		return syncUpdateTime;
	}

	public final String getContentSrc() {
		return contentSrc;
	}

	public final long getSyncSize() {
		return syncSize;
	}
	
	public final boolean isSaved() {
		return saved;
	}
}
