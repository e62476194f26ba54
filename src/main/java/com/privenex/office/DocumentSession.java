/*
 * Adds per-session view state on top of DocumentState. Once the inherited initialize has copied
 * the launch command into status, initialize here picks the display mode, sets the display name
 * and engine type for new files, and marks the session updated. The constructor also flags
 * template-like extensions taken from filePath.
 */
package com.privenex.office;

import android.content.Context;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.util.FileNameUtil;

public final class DocumentSession extends DocumentState {
	
	private int displayMode;
	private boolean updated;
	private boolean templateFile;
	
	/* provide object initiation as launch info */
	public DocumentSession(Context c, DocumentLaunchInfo launchInfo) {
		super(c, launchInfo);
		// Runs after the superclass constructor, so filePath must already be set, and must be
		// non-null, by then.
		checkTemplateExtension();
	}
	
	@Override
	protected final void initialize() {
		
		super.initialize();
		
		// By this point status holds launchInfo.command, and 0 returns early, leaving displayMode
		// and updated at their defaults.
		if(status==0)
			return;
		
		if ( super.getViewMode() == 3 ) {
			displayMode = launchInfo.pptTemplate;
		}

		if ( status == 1 ) {
			status = 1;
		}
		else if ( status == 2 || status == 3 ) {
			// For commands 2 and 3, the name comes from launchInfo.newFile and the engine type
			// from the extension of getFilePath.
			displayName = FileNameUtil.getDisplayName(launchInfo.newFile);

			DocumentEngine.getInstance();
			setEngineType(DocumentEngine.getDocTypeByExtension(getFilePath()));
		}
		
		// Only commands 1, 2 and 3 set updated. -1 or any other value leaves it unchanged.
		if (status == 1) {
			updated = true;
		} else if (status == 2) {
			updated = true;
		} else if (status == 3) {
			updated = true;
		}
	}
	
    /**
     * displayMode를 리턴하는 함수
     */
    public final int getDisplayMode() {
    	return displayMode;
    }
    
	public final void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * The launch command (INTCMD): 1 new document, 2 and 3 a new document from a template or a
	 * named new file, 0 or -1 an existing file.
	 */
	public final int getIntCommand() {
		return status;
	}

	public final boolean isNewDocument() {
		return status == 1;
	}

	public final void clearUpdated() {
		updated = false;
	}

	public final boolean isUpdated() {
		return updated;
	}

	/**
	 * 파일 확장자가 템플릿 확장자인지
	 */
	public final boolean isTemplateFile() {
		return templateFile;
	}

	public final void checkTemplateExtension() {
		
		// Takes everything from the last dot and lowercases it, so "/docs/Plan.DOTX" gives
		// ".dotx". A path with no dot makes lastIndexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		String ext = filePath.substring(filePath.lastIndexOf('.')).toLowerCase();
		
		if(ext.compareTo(".dot" ) == 0 || ext.compareTo(".dotx" ) == 0 ||
		   ext.compareTo(".pot" ) == 0 || ext.compareTo(".potx" ) == 0 ||
		   ext.compareTo(".xlt" ) == 0 || ext.compareTo(".xltx" ) == 0 ||
		   ext.compareTo(".csv" ) == 0 || ext.compareTo(".xlsm" ) == 0 ||
		   ext.compareTo(".pptm") == 0 || ext.compareTo(".docm" ) == 0) {
			templateFile = true;
		}
		else {
			templateFile = false;
		}
	}

}
