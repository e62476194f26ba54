/*
 * Adds auto-save timer control, sync-result handling, PDF export dispatch, copy/cut feedback and a
 * deferred page-thumbnail pipeline to the document controller. endEdit sets thumbnailPath and
 * posts a ThumbnailTask 100 ms later, which asks the engine to draw a thumbnail into that folder.
 * When flushChanges runs, it reads thumb_img001.png from the same folder, gathers title and author
 * metadata, and stores both in ThumbnailCache. Thumbnails are requested only while the workspot
 * flag of MdmVendorPolicy is set. Recovery events, resume and release drive the AutoSaveScheduler
 * timer, and SaveTaskController handles save completion once loading is done.
 */
package com.privenex.document.function;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.privenex.PolarisApplication;
import com.privenex.base.DebugLog;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.clipboard.ClipboardHelper;
import com.privenex.document.function.save.AutoSaveScheduler;
import com.privenex.document.function.save.SaveBaseFunction;
import com.privenex.document.function.save.SaveTaskController;
import com.privenex.engine.EditorExtension;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.office.DocumentSession;
import com.privenex.office.DocumentState;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.evengine.EV.CONFIG_INFO;
import com.privenex.office.evengine.EV.SUMMARY_DATA;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.thumbnail.ThumbnailCache;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Runs the auto-save timers and triggers a deferred page thumbnail when the workspot flag is set;
 * thumbnailPath links the request to flushChanges (the engine reports the drawn thumbnail there).
 */
public class DocViewExtFunction extends DocumentFunctionController implements EditorExtension {
    
    private final String tag = "PhDocViewExtFunction";
    
    // Manager
    private SaveTaskController autoSaveManager;
    /**
     * Drives the auto-save timer, which is started here and on resume, restarted, cancelled or
     * rescheduled by recovery events, and stopped in release.
     */
    private AutoSaveScheduler saveManager;
    
    /**
     * The folder the thumbnail is drawn into. endEdit sets it, and ThumbnailTask and flushChanges
     * read it; while it is null or empty, flushChanges skips all thumbnail work.
     */
    String thumbnailPath;
    
    public DocViewExtFunction(DocumentFragment fragment) {
        super(fragment);
        
        // Both managers are built before the session check below, which may start the timer at
        // once.
        saveManager = new AutoSaveScheduler(fragment);
        autoSaveManager = new SaveTaskController(fragment);
        
        // The timer starts at construction only for a DocumentSession that is already marked
        // updated.
        if (documentSession instanceof DocumentSession) {
            if (((DocumentSession)documentSession).isUpdated())
                saveManager.startTimer();
        }

		// Outside the SDK build, the fragment is registered as pending with the application,
		// together with the native handle and the document type.
		if (!MdmVendorPolicy.sdkEnabled) {
		    int nType = ((DocumentSession)documentSession).getDocType();
            PolarisApplication editorApplication = ((PolarisApplication) this.fragment.getActivity().getApplication());
            editorApplication.addPending(this.fragment, EvInterface.getInterface().getNativeInterfaceHandle(), nType);
		}			
    }

    @Override 
    protected void initDocumentHandlers() {
	    // Supplies the clipboard helper that onEditCopyCut uses and the save controller that
	    // flushChanges uses for save-and-exit.
	    editManager = new ClipboardHelper(activity, documentSession);
	    saveController = new SaveBaseFunction(fragment);
    }
	
	@Override
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 50 is the result whose extras carry sync details; every other request code
		// goes to the superclass.
		switch (requestCode) {
		case 50:
			String currentFile = null;
			String modifyFile = null;
			
			DocumentState state = (DocumentState) documentSession;
			int nMessage = 0;
			
			// Results 4100 and 4099 only pick a toast message, and 4098 copies the returned file
			// details into the session state; any other result code does nothing here.
			switch (resultCode) {
			case 4100:
				nMessage = StringIds.syncModifiedDocumentMessage;
				break;
			
			case 4099:
				nMessage = StringIds.syncConflictServerMessage;
				break;
			
			case 4098:
				// For 4098, data must be non-null. Missing extras leave the service type at -1 and
				// the time and size at 0.
				currentFile = data.getStringExtra("key_sync_current_file");
				modifyFile = data.getStringExtra("key_sync_file_path");
				String modifyId = data.getStringExtra("key_sync_target_id");
				String fileId = data.getStringExtra("key_sync_file_id");
				String storageId = data.getStringExtra("key_sync_storage_id");
				String orgFileUrl = data.getStringExtra("key_contentsrc");
				int syncSericeType = data.getIntExtra("key_sync_service_type", -1);
				long modifyTime = data.getLongExtra("key_sync_updatetime", 0);
				long modifySize = data.getLongExtra("key_sync_size", 0);
				
				state.setSyncCurrentFile(currentFile);
				state.setSyncFilePath(modifyFile);
				state.setSyncTargetId(modifyId);
				state.setSyncStorageId(storageId);
				state.setSyncFileId(fileId);
				state.setContentSrc(orgFileUrl);
				state.setSyncServiceType(syncSericeType);
				state.setSyncUpdateTime(modifyTime);
				state.setSyncSize(modifySize);

                // A thumbnail is requested only after the state holds the new sync details. The
                // file is then recorded in the recent list with the returned size and time.
                endEdit();
				
                RecentFileUtil.getInstance().saveFileInfo( activity, currentFile, modifySize, modifyTime, fileId, orgFileUrl);

                break;
			}
			
			// nMessage stays 0 for 4098 and for unknown results, so no toast is shown.
			if(nMessage > 0) {
			    ToastHelper.showShortMessage(activity, nMessage);
			}

			break;

		default:
			super.handleActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	@Override
	protected void handleFunctionCode(int function, Object... arrayObj) {
		switch (function) {
        case 326:
            // A new export function replaces exportFunction on every call.
            exportFunction = new PdfExportFunction(fragment, EvInterface.getInterface().getNativeInterfaceHandle());

            // The export starts asynchronously: message 60 with arg1 0 is posted to the export
            // function's own handler.
            Message msg = exportFunction.getHandler().obtainMessage();
            msg.what = 60;
            msg.arg1 = 0;
            exportFunction.getHandler().sendMessage(msg);
            break;
		default :
		    super.handleFunctionCode(function, arrayObj);
		}
	}
	
	@Override
	protected void handleEngineEvent(EngineEvent cmd, Object ...args) {
		// Reset restarts the timer, pause cancels it and resume schedules it again; every other
		// event goes to the superclass.
		switch (cmd) {
		case ON_RECOVERY_RESET_TIMER:
            saveManager.restartTimer();
            break;
		case ON_RECOVERY_PAUSE_TIMER:
            saveManager.cancelTimer();
            break;
		case ON_RECOVERY_RESUME_TIMER:
            saveManager.scheduleTimer();
            break;
        default :
            super.handleEngineEvent(cmd, args);
	    }
	}
	
	@Override
    protected void handleDocCommand(EngineCommand cmd, Object ...args) {
	    switch (cmd) {
	    // Pen thumbnails are always passed to endEdit, which still checks the workspot flag.
	    case GET_PAGE_THUMBNAIL_WITH_PEN:
            endEdit();
	        break;
	    case GET_PAGE_THUMBNAIL:
			// A plain thumbnail is requested only when the workspot flag is set, the cache reports
			// the file as up to date, no save is running, and the document type is 0 or -1.
			if (MdmVendorPolicy.isFlagIForWorkspot()) {
				int fileType = documentSession.getEngineType();
				// The returned instance is discarded; the check below uses a static call.
				ThumbnailCache.getInstance(activity.getApplicationContext());
				
				if (ThumbnailCache.isThumbnailUpToDate(documentSession.getFilePath()) == true) {
					if(documentSession.isSaving() == false){
						fileType = ((DocumentState)documentSession).getDocType();
						
						// Request a fresh thumbnail only for these document types
						if ( fileType == 0 || fileType == -1 ) {
							endEdit();
						}
					}
				}				
			}
			break;
	    case DOC_BITMAP:
	        DocumentState state = (DocumentState)documentSession;
	        // Does nothing until the document is saved. The saved flag is cleared unless view mode
	        // is 2, where flushChanges clears it after refreshing.
	        if (state.isSaved()) {
	            if (documentSession.getViewMode() != 2) {
	                state.setSaved(false);
	            }
	            endEdit();
	        }
	        break;
	    default :
	        super.handleDocCommand(cmd, args);
	    }
	}

	@Override
	public void release() {
        // The auto-save timer is stopped before the superclass release runs.
        saveManager.stopTimer();
        super.release();
    }
	
    @Override
    public void setPageIndex(int result){
        super.setPageIndex(result);
        
        // A save has completed: an auto-save's temp copy (the document marked dirty) is recorded
        // for recovery; other saves leave no record.
        saveManager.performAutoSave();
        
        // The save-done handling and finish run only once loading has completed.
        if(documentSession.isLoadComplete() == true) {
            autoSaveManager.showSaveDoneAndFinish();
        }
        
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The engine is marked as modified only when the preference stored under the save path
        // equals the current file path.
        if( isCurrentDocument() == true) {
            EvInterface.getInterface().ISetForceDocumentModified(true);
        }
        
        // After loading, resume starts SaveTaskController's auto-save; before that, only the timer
        // is started.
        if (documentSession.isLoadComplete() == true) {
            autoSaveManager.startAutoSave();
        } else {
            saveManager.startTimer();
        }
    }
    
    @Override
	public final void flushChanges() {
		DocumentState state = (DocumentState) documentSession;

		// Thumbnails are keyed by the original path. A document opened from the template cache has
		// that path replaced with its current file path, and the new path is stored back in the
		// state.
		String documentTempPath = state.getOriginalFilePath();
		
		if (documentTempPath.startsWith("/data/data/com.privenex.polarisoffice5/cache/template")) {
			documentTempPath = documentSession.getFilePath();
			state.setOriginalFilePath(documentTempPath);
		}
		
		// Any failure to open, size or read the image returns early, and no thumbnail is saved;
		// the stream is closed wherever it was opened.
		if( thumbnailPath != null && thumbnailPath.length() != 0 ) {
			CopyingInputStream stream = null;
			try {
				stream = new CopyingInputStream( thumbnailPath + "/thumb_img001.png" );
			} catch (Exception e) {
				new Throwable().getStackTrace();
				DebugLog.logStart();
				new StringBuilder("Tried to get a thumbnail from \"").append(thumbnailPath).append("\"");
				DebugLog.logEnd();
				return;
			}
			
			// The buffer is sized by available(), and the whole image is read with a single read
			// call.
			int size = 0;
			try {
				size = stream.available();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logStart();
				try {
					stream.close();
				} catch (IOException ie) {
					new Throwable().getStackTrace();
					DebugLog.logStart();
				}
				return;
			}

			byte buffer[] = new byte[ size ];
			try {
				stream.read( buffer );
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logStart();
				try {
					stream.close();
				} catch (IOException ie) {
					new Throwable().getStackTrace();
					DebugLog.logStart();
				}
				return;
			}
        	

			try {
				stream.close();
			} catch (IOException e) {
				new Throwable().getStackTrace();
				DebugLog.logStart();
			}
			
			// Remove the temporary thumbnail files
			if( MdmVendorPolicy.sdkEnabled ) {
			    // Only in the SDK build is the thumbnail folder deleted, after the image is
			    // already in memory.
			    FileNameUtil.deleteFile(thumbnailPath);
			}
			
			String title = "";
			String author = "";
			String lastAuthor = "";
			int pageCount = 0;
			int wordCount = 0;
			
			// View mode 5 takes only the title and author from the PDF calls and turns null into
			// an empty string, leaving the last author empty and both counts at 0. Every other
			// mode takes all five values from the engine summary.
			if( documentSession.getViewMode() != 5 ) {
				SUMMARY_DATA summary = EvInterface.getInterface().IGetSummaryData();
				title = summary.szTitle;
				author = summary.szAuthor;
				lastAuthor = summary.szModifiedBy;
				pageCount = summary.nPage;
				wordCount = summary.nWords;
			} else {
				title = EvInterface.getInterface().IGetPDFTitle();
				author = EvInterface.getInterface().IGetPDFAuthor();
				
				if( title == null ) {
					title = "";
				}
				
				if( author == null ) {
					author = "";
				}
			}
			
			ThumbnailCache.getInstance(activity.getApplicationContext());
			// The image bytes and metadata are stored under the possibly replaced original path.
			ThumbnailCache.saveThumbnail( documentTempPath, buffer, title, author, lastAuthor, pageCount, wordCount );
		
			///////////////// for refresh view mode////////////////////			
			if(documentSession.getViewMode() == 2 && ((DocumentState)documentSession).isSaved() && !fragment.isSaveAndExit()){
			    ((DocumentState)documentSession).setSaved(false);
	
			    CONFIG_INFO conInfo = EvInterface.getInterface().IGetConfig();
			    EvInterface.getInterface().ISetZoom(0, conInfo.nZoomRatio, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			}


			// Save & Exit
			if( fragment.isSaveAndExit() ) {
			    // For save-and-exit, the refresh is requested only after the thumbnail has been
			    // stored.
			    saveController.requestRefresh();
			}
		}
	}
    
	@Override
	protected final void initNativeHandle() {
	    // The native handle is created only when none exists; a nonzero handle is kept.
	    if(EvInterface.getInterface().getNativeInterfaceHandle() == 0) {
	        int handle = EvInterface.getInterface().IInitInterfaceHandleAddress();
	        EvInterface.getInterface().setNativeInterfaceHandle(handle);
	    }
	}
	
    protected final boolean isCurrentDocument() {
        // The preference keyed by the save path holds a file path. The result is true only when
        // that path equals the current file path, and false when it is missing.
        String recentPath = AppPreferences.getInstance().getStringPref(activity, documentSession.getSavePath());
        if( recentPath != null && recentPath.contentEquals(documentSession.getFilePath()) == true ) {
            return true;
        }else {
            return false;
        }
    }

    // Requests a page thumbnail from the engine shortly after
    private void endEdit() {
        // Does nothing without the workspot flag. The path is set before the task is posted
        // because the task reads it. new Handler() binds to the calling thread's looper, so this
        // must run on a looper thread.
        if(MdmVendorPolicy.isFlagIForWorkspot())
        {
        	thumbnailPath = FileNameUtil.getThumbnailPath(activity, EvInterface.getInterface().getNativeInterfaceHandle() );
        	new Handler().postDelayed(new ThumbnailTask(this), 100);
        }
    }
    
    
    
	@Override
	public void onEditCopyCut( int start, int end, int cursor, String strSelText, String strHTML, int copyORcut) {
		// Nothing to copy without selected text
		if(strSelText == null || strSelText.length() == 0)	return;

		// Case 0 (copy) and case 1 (cut) show a toast and then copy. Case 2 shows the unavailable
		// toast and returns without copying. Any other value copies without a toast.
		switch(copyORcut)
		{
		case 0:
			ToastHelper.showShortMessage(activity, StringIds.copiedMessage);
			break;
			
		case 1:
			ToastHelper.showShortMessage(activity, StringIds.cutMessage);
			break;
			
		case 2:
			ToastHelper.showShortMessage(activity, StringIds.copyUnavailableMessage);
			return;

		}
		
		editManager.copy( start, end, cursor, strSelText, strHTML);
	}
}
