/*
 * Holds the state of one opened document: where it came from, which folders its save, bookmark and
 * print output use, which engine and viewer type its extension maps to, and flags the frame sets
 * while it is open. The constructor picks the storage paths and then calls initialize. initialize
 * reads the launch info, may swap a temp-save file back to its original path, and derives
 * engineType, viewMode and docType from the file extension. After that the fields change only
 * through the setters, while getDocumentCode and isEditEngine are worked out from engineType on
 * each call.
 */
package com.privenex.office;

import android.content.Context;

import com.privenex.common.preference.AppPreferences;
import com.privenex.config.AppPaths;
import com.privenex.config.FileTypes;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.FileNameUtil;

public class DocumentConfig
{
	protected Context context;
	/**
	 * Launch parameters read once by initialize; fileName, autoSaveTest and isOle seed filePath,
	 * loadState and readOnly.
	 */
	protected DocumentLaunchInfo launchInfo;
	protected int status;
	protected String filePath;
	
	/**
	 * Derived from filePath after any temp-path swap in initialize; setFilePath does not update
	 * it.
	 */
	protected String displayName;
	
	/**
	 * Set once in initialize to the same value as viewMode.
	 */
	protected int docType;
	private int viewMode;
	/**
	 * Type code that DocumentEngine returns for the file extension; setEngineType can replace it
	 * without touching viewMode or docType.
	 */
	private int engineType;
	
	// file flag
	private boolean editable;
	/**
	 * Copied from launchInfo.isOle; when true, initialize skips the temp-save lookup.
	 */
	private boolean readOnly;
	
	private boolean hidden;
	
	private boolean fullscreen;
	private boolean dirty;
	private boolean saving;
	private boolean locked;
	
	
	private int loadState;
	
	private boolean finished;
	
	
	// path
	private String lastPath;
	/**
	 * Starts as the folder built in the constructor; initialize replaces it with the opened file's
	 * own path when that file lies under the save folder and has a recorded original.
	 */
	private String savePath;
	private String tempPath;
	/**
	 * Built with the same arguments as savePath, but neither initialize nor setSavePath changes
	 * it.
	 */
	private String saveCopyPath;
	private String printPath;
	private String exportPath;
	private String sharePath;
	
	private String bookmarkPath;
	
	// selection state and slide layout type the handle overlay tests; nothing sets them yet
	private int selectState;
	private int layoutType;
	
	public DocumentConfig(Context context, DocumentLaunchInfo openParams)
	{
		//외부 설정값에 따라 처리한다. 
		
		this.context = context;
		this.launchInfo = openParams;
		
		// A configured root path places the save, bookmark and print folders under it; otherwise
		// each uses its default folder, with the same folder name and fallback in both branches.
		if ( SettingsHolder.getInstance().getSettings().pathOptions.rootPath != null )
		{	
			String path = SettingsHolder.getInstance().getSettings().pathOptions.rootPath;
			
			savePath = FileNameUtil.getStoragePath(path, "polarisSave", AppPaths.savePath, context );
			saveCopyPath = FileNameUtil.getStoragePath(path, "polarisSave", AppPaths.savePath, context );
			bookmarkPath = FileNameUtil.getStoragePath(path, "polarisBookmark", AppPaths.bookmarkPath, context );
			printPath = FileNameUtil.getStoragePath(path, "polarisPrint", AppPaths.printPath, context );
		}
		else
		{	
			savePath = FileNameUtil.getStoragePath(AppPaths.savePath, "polarisSave", AppPaths.savePath, context );
			saveCopyPath = FileNameUtil.getStoragePath(AppPaths.savePath, "polarisSave", AppPaths.savePath, context );
			bookmarkPath = FileNameUtil.getStoragePath(FileTypes.bookmarkDir, "polarisBookmark", AppPaths.bookmarkPath, context );
			printPath = FileNameUtil.getStoragePath(FileTypes.printDir, "polarisPrint", AppPaths.printPath, context );
		}

		// initialize runs after the paths are set because it may overwrite savePath.
		initialize();
	}
	
	public final String getSaveCopyPath()
	{
		return saveCopyPath;
	}
	public final String getPrintPath()
	{
		return printPath;
	}
	
	public final String getExportPath()
	{
		return exportPath;
	}
	
	public final String getSharePath()
	{
		return sharePath;
	}
	
	public final boolean isSaving()
	{
		return saving;
	}
	public final void markFinished()
	{
		finished = true;
	}
	public final boolean isFinished()
	{
		return finished;
	}
	public final boolean isReadOnly()
	{
		return readOnly;
	}
	
	public final boolean isEditable()
	{
		return editable;
	}
	

	public final String getLastPath()
	{
		return lastPath;
	}
	
	public final boolean isFullscreen()
	{
		return fullscreen;
	}
	

	public final boolean isLoadComplete()
	{
		// Only a load state of 4 counts as complete; the state is seeded from
		// launchInfo.autoSaveTest.
		return loadState == 4;
	}
	
	public final int getSelectState()
	{
		return selectState;
	}
	
	public final int getLayoutType()
	{
		return layoutType;
	}
	
	public final boolean isHidden()
	{
		return hidden;
	}
	
	public final boolean isLocked()
	{
		return locked;
	}
	
	public final String getTempPath()
	{
		return tempPath;
	}
	
	/**
	 * Engine types 2, 4, 6 and 8 count as edit engines; every other value, including an unset 0,
	 * does not.
	 */
	public final boolean isEditEngine() {
		switch(engineType) {
			case 2:
			case 4:
			case 6:
			case 8:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Maps pairs of engine types to one document code, for example 2 and 8 both give 4, and 5 and
	 * 11 both give 2. Types 17 and 18 give a code only when the MDM policy enables PDF editing or
	 * document signing; otherwise they give 0, like any unlisted type.
	 */
	public final int getDocumentCode() {
		switch(engineType) {
			case 1:
			case 7:
				return 1;
				
			case 2:
			case 8:
				return 4;
				
			case 3:
			case 9:
				return 3;
				
			case 4:
			case 10:
				return 6;
				
			case 5:
			case 11:
				return 2;
				
			case 6:
			case 12:
				return 5;
				
			case 15:
				return 7;
				
			case 16:
				return 9;
				
			case 17:
				if( MdmVendorPolicy.isPdfEditEnabled() )
					return 15;
				return 0;
				
			case 18:
				if( MdmVendorPolicy.isDocSignEnabled() )
					return 14;
				return 0;

			case 29:
				return 16;
				
			case 30:
				return 17;
				
			case 31:
				return 18;
				
			case 32:
				return 19;

			default:
				return 0;
		}
	}
	
	/**
	 * Called once from the constructor; launchInfo.fileName must be non-null when isOle is false,
	 * because contains is called on it.
	 */
	protected void initialize()
	{
		filePath = launchInfo.fileName;
		loadState = launchInfo.autoSaveTest;
		readOnly = launchInfo.isOle;
		
		if( !readOnly ){
			// filename 이 임시 저장 경로의 file 이면 원본 filename 을 get 하고,
			// 임시 file 은 savePath 로 관리한다.
			if (filePath.contains(AppPaths.savePath)) {
				AppPreferences.getInstance();
				String originalPath = AppPreferences.getStringPref(context, filePath);
				// With no stored original for this temp path nothing changes, and savePath keeps
				// the constructor's value.
				if (originalPath != null) { 
					savePath = filePath;
					filePath = originalPath;
				} 
			}
		}
		
		// title name
		displayName = FileNameUtil.getFileName(filePath);
		
		DocumentEngine.getInstance();
		// Typed from filePath after any swap, so a temp copy is typed by the extension of its
		// original file.
		engineType = DocumentEngine.getDocTypeByExtension(filePath);
		
		// 뷰어 타입을 설정
		switch (engineType) {
		case 1:
		case 2:
		case 7:
		case 8:
		case 29:
		case 32:
			viewMode = 1;
			break;
		case 3:
		case 4:
		case 9:
		case 10:
		case 17:
		case 30:
			viewMode = 2;
			break;
		case 5:
		case 6:
		case 11:
		case 12:
		case 31:
			viewMode = 3;
			break;
		case 15:
			viewMode = 5;
			break;
		case 16:
			viewMode = 6;
			break;
		case 18:
			viewMode = 7;
			break;
		default:
			viewMode = 0;
			break;
		}
		// The document type the views test (1 word, 2 sheet, 3 slide, 5 pdf, 6 hwp) is this
		// viewer type.
		docType = viewMode;
	}
	
	/**
	 * viewMode and docType are not recomputed; only isEditEngine and getDocumentCode follow the
	 * new value.
	 */
	public final void setEngineType(int engineType)
	{
		this.engineType = engineType;
	}
	public final void setSaving(boolean saveing)
	{
		this.saving = saveing;
	}

	public final void setEditable(boolean editable)
	{
		this.editable = editable;
	}
	
	public final void setFullscreen(boolean fullscreen)
	{
		this.fullscreen = fullscreen;
	}
	
	public final void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}
	
	/**
	 * displayName and engineType keep the values derived from the earlier path.
	 */
	public final void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public final void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}
	
	public final void setSavePath(String savePath)
	{
		this.savePath = savePath;
	}
	
	public final void setLocked(boolean locked)
	{
		this.locked = locked;
	}
	
	public final void setPrintPath(String printPath)
	{
		this.printPath = printPath;
	}
	public final void setExportPath(String exportPath)
	{
		this.exportPath = exportPath;
	}
	public final void setSharePath(String sharePath)
	{
		this.sharePath = sharePath;
	}

	public final void setLastPath(String lastPath)
	{
		this.lastPath = lastPath;
	}
	
	public final void setTempPath(String path)
	{
		this.tempPath = path;
	}
	
	public final int getViewMode()
	{
		return viewMode;
	}
	
	public final int getDocType()
	{
		return docType;
	}
	
	public final int getEngineType()
	{
		return engineType;
	}

	public final String getFilePath()
	{
		return filePath;
	}

	public final String getDisplayName()
	{
		return displayName;
	}
	
	public final String getBookmarkPath()
	{
		return bookmarkPath;
	}
	
	

	public final String getSavePath()
	{
		return savePath;
	}
	
	// Members the document frame (save, auto-save, export, error handling) reads and writes.
	
	public final boolean isDirty()
	{
		return dirty;
	}
	
	/**
	 * The page the engine shows now; auto-save stores it to reopen the document there.
	 */
	public final int getCursorPosition()
	{
		// Reads the engine singleton's config on each call rather than any field of this object.
		return EvInterface.getInterface().IGetConfig().nCurPage;
	}
	
	public final boolean isFatalError()
	{
		return fatalError;
	}
	
	public final void setFatalError(boolean fatalError)
	{
		this.fatalError = fatalError;
	}
	
	/**
	 * Whether saving went past the complex-column check (a save-as confirms the document).
	 */
	public final boolean isComplexColumnChecked()
	{
		return complexColumnChecked;
	}
	
	public final void setComplexColumnChecked(boolean checked)
	{
		this.complexColumnChecked = checked;
	}
	
	/**
	 * Changed only through their setters; both start false.
	 */
	private boolean fatalError;
	private boolean complexColumnChecked;
}
