/*
 * Common save logic for document screens, layered on DocumentSaveHandler. handleEvent maps each
 * engine event to a code through a lazily built table and diverts saves of synced documents.
 * handleDocumentEvent records the sync target chosen on the save-as screen. execute then receives
 * the save result and updates the document's path, saved and locked flags, media scan, title and
 * recent files. For synced documents it hands the result to a sync activity, and pending saves end
 * in a thumbnail request or a close request through SaveHandler, using the sync-pending and
 * modified flags the other two methods set.
 */
package com.privenex.document.function.save;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.ExportFunction;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.filemanager.database.recent.RecentFileUtil;
import com.privenex.office.DocumentSession;
import com.privenex.office.DocumentState;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.ClassLoaderHelper;

public class SaveBaseFunction extends DocumentSaveHandler
{
	//=================================================================
	// saveHandler
	//=================================================================
    Handler handler = new SaveHandler(this);

    public SaveBaseFunction(DocumentFragment fragment)
    {
        super(fragment);
    }

    @Override
    public void execute(ExportFunction subFunc, Object... args)
    {
        int res = 0;
        // The base class handles the result first; this method only adds follow-up work for the
        // success and sync-cancel codes.
        super.execute(subFunc, args);

        DocumentSession s = (DocumentSession) docInfo;
        DocumentState st = (DocumentState) docInfo;

        switch ((Integer) args[0])
        {
            // Codes -19 and 1 are both treated as a successful save.
            case -19:
            case 1:
                // Type 2 documents that are neither hidden nor locked go back to display mode 0
                // right away; the same reset for all such documents follows further down.
                if (s.getDocType() == 2 && !docInfo.isHidden() && !docInfo.isLocked())
                {
                    s.setDisplayMode(0);
                }

                // The session path is first set to itself, then replaced by the last path whenever
                // one exists, so a recorded last path becomes the current path.
                s.setFilePath(docInfo.getFilePath());
                if (s.getLastPath() != null)
                {
                    s.setFilePath(docInfo.getLastPath());
                }

                // A save that is followed by exit, or a locked document, is not marked as saved.
                if (fragment.isSaveAndExit() == false && docInfo.isLocked() == false)
                {
                    st.setSaved(true);
                }

                // The media scan targets the file actually written: the temp copy for a locked
                // document, else the last path when set, else the file path.
                if (Build.VERSION.SDK_INT >= 11)
                {
                    if (docInfo.isLocked())
                    {
                        scanMediaFile(docInfo.getTempPath());
                    }
                    else
                    {
                        if (docInfo.getLastPath() != null)
                        {
                            scanMediaFile(s.getLastPath());
                        }
                        else
                        {
                            scanMediaFile(s.getFilePath());
                        }
                    }
                }

                // Only the PDF editor clears the saving flag here.
                if ((fragment instanceof PdfEditorFragment) && docInfo.isSaving() == true)
                {
                    docInfo.setSaving(false);
                }

                // Fullscreen is left after each successful save, and the title rename event that
                // follows lets the title track the updated path.
                docInfo.setFullscreen(false);

                fragment.execute(EngineEvent.ON_ACTIONBAR_TITLE_RENAME, 0, 0, 0, 0, new Object[0]);	// 타이틀 수정

                // 로컬 파일만 최근 문서 목록에 추가
                if( s.getFilePath() != null && s.getSyncServiceType() == -1 && !docInfo.isLocked() )
                {
                    RecentFileUtil.getInstance();
                    // The recent-files entry uses the path after the last-path update above.
                    RecentFileUtil.addOrUpdateFile(fragment.getActivity(), docInfo.getFilePath());
                }

                if( !docInfo.isHidden() && !docInfo.isLocked() )
                {
                    ((DocumentSession) docInfo).setDisplayMode(0);
                }

                // The locked state is captured before it is cleared, because the sync branch below
                // still needs it to choose the temp path.
                boolean wasLocked = docInfo.isLocked();
                docInfo.setLocked(false);

                // A pending save that is no sync save finishes differently by type. Local
                // documents request a pen thumbnail. Synced documents post a close request
                // instead.
                if ( fragment.isSavePending() && !((DocumentState) docInfo).isSyncSavePending() )
                {
                    // Cleared before acting, so a later success result does not repeat this step.
                    fragment.clearSavePending();
                    if ( ((DocumentState) docInfo).getSyncServiceType() == -1 )
                    {
                        // Local pending saves request a page thumbnail that includes pen strokes
                        // rather than closing.
                        fragment.getDocFunction().executeDocCommand( EngineCommand.GET_PAGE_THUMBNAIL_WITH_PEN );
                    }
                    else
                    {
                        // Message 0 reaches SaveHandler, which calls the fragment's
                        // onCloseRequested.
                        handler.sendEmptyMessage( 0 );
                    }
                }

                // 동기화 문서는 동기화 화면으로 결과를 넘긴다.
                if ( ((DocumentState) docInfo).isSyncSavePending() )
                {
                    DocumentState state = (DocumentState) docInfo;
                    // This is the document's local file path, not the sync service path.
                    String sync_filePath = state.getFilePath();
                    String originalPath = null;

                    // The modified flag, set when save-as chose a sync target, selects the last
                    // path; otherwise the document's own path is sent.
                    if (state.isModified()) {
                        originalPath = docInfo.getLastPath();
                    } else {
                        originalPath = sync_filePath;
                    }
                    // local의 임시폴더 접근을 막기 위한 작업
                    if( wasLocked == true)
                    {
                        originalPath = docInfo.getTempPath();
                    }

                    // The sync activity is loaded by class name and started for a result with
                    // request code 50.
                    Class<?> myClass = ClassLoaderHelper.loadClass("com.privenex.filemanager.FmSyncActivity");
                    Intent intent = new Intent(fragment.getActivity(), myClass);
                    intent.putExtra("key_current_file", originalPath);
                    intent.putExtra("key_sync_file_path", state.getSyncFilePath());
                    intent.putExtra("key_sync_current_file", state.getSyncCurrentFile());
                    intent.putExtra("key_sync_file_id", state.getSyncFileId());
                    intent.putExtra("key_sync_target_id", state.getSyncTargetId());
                    intent.putExtra("key_sync_storage_id", state.getSyncStorageId());
                    intent.putExtra("key_contentsrc", state.getContentSrc());
                    intent.putExtra("key_sync_service_type", state.getSyncServiceType());
                    intent.putExtra("key_sync_updatetime", state.getSyncUpdateTime());
                    intent.putExtra("key_sync_size", state.getSyncSize());
                    intent.putExtra("key_saveas", state.isModified());

                    fragment.startActivityForResult(intent, 50);

                    // The sync-save flag and modified are reset only after the intent has copied
                    // them, including key_saveas.
                    state.setSyncSavePending(false);
                    state.setModified(false);                    
                }
                break;
            // Sync cancel only shows a toast; other codes add nothing here.
            case -18:
                res = StringIds.sync_save_canceled;
                break;
            default:
                break;
        }

        if (res > 0)
        {
            ToastHelper.instance.showFragmentMessage(fragment, res);
        }

    }

    @Override
    public void handleEvent(EngineEvent event)
    {
        // The event's ordinal indexes the table from canSave; events the table leaves at 0 go to
        // the default branch.
        switch (canSave()[event.ordinal()])
        {
            case 11:                                                // save
            case 15:                                                // multi-instance save
                // Example: a synced document saved with ON_SAVE maps to 11. It is saved here and
                // marked pending, and never reaches the base class.
                DocumentSession s = (DocumentSession) docInfo;
                boolean isSyncDoc = false;

                // A document counts as synced only when both its sync file path and its storage id
                // are set.
                if (s.getSyncFilePath() != null && s.getSyncStorageId() != null)
                {
                    isSyncDoc = true;
                    // Document type 0 saves directly; every other type goes through saveOrSaveAs.
                    if( s.getDocType() != 0 )
                        saveOrSaveAs();
                    else
                        saveDocument();

                    // Set after the save call and read by execute, which then routes the result to
                    // the sync screen.
                    s.setSyncSavePending(true);
                }

                // Synced saves stop here; local saves fall through into the default branch and
                // reach the base class unchanged.
                if (isSyncDoc)
                {
                    break;
                }

            default:
                super.handleEvent(event);
                break;
        }
    }

    @Override
    public void handleDocumentEvent(EngineCommand command, Object... extra)
    {

        // Only DOC_SAVEAS is inspected; any other command goes to the base class with its extra
        // arguments dropped.
        if (command == EngineCommand.DOC_SAVEAS)
        {
            // The first extra must be the intent returned from the save-as screen; a missing sync
            // service type reads as -1, meaning local.
            Intent intent = (Intent) extra[0];
            DocumentState st = (DocumentState) docInfo;

            int type = intent.getIntExtra("key_sync_service_type", -1);

            String syncfilePath = null;
            String syncTargetId = null;
            String syncStorageId = null;

            // Choosing a sync target marks the document sync-pending and modified, which execute
            // later uses to send the last path and key_saveas true.
            if (type != -1)
            {
                syncfilePath = intent.getStringExtra("key_sync_file_path");
                syncTargetId = intent.getStringExtra("key_sync_target_id");
                syncStorageId = intent.getStringExtra("key_sync_storage_id");
                st.setSyncSavePending(true);
                st.setModified(true);
            }

            // These are written in every case, so a local save-as resets the type to -1 and the
            // three sync fields to null, dropping any earlier sync binding.
            st.setSyncServiceType(type);
            st.setSyncFilePath(syncfilePath);
            st.setSyncTargetId(syncTargetId);
            st.setSyncStorageId(syncStorageId);

            super.handleDocumentEvent(command, extra);
        }
        else
            super.handleDocumentEvent(command);
    }


    // 이벤트 ordinal을 switch case 번호로 매핑하는 테이블
    private static int[] canSave()
    {

        int[] codes;
        codes = eventCodes;
        // The table is built once and cached in eventCodes; a second build would produce the same
        // values, since every slot is fixed.
        if(codes == null)
        {
            // Slots for events not assigned below stay 0, which handleEvent treats as the default
            // case.
            int table[] = new int[EngineEvent.values().length];
            // Each assignment has its own guard, so an EngineEvent constant absent at run time
            // leaves only its own slot at 0 instead of aborting the whole table.
            try
            {
                table[EngineEvent.ON_ACTIONBAR_HIDE_CHILD.ordinal()] = 48;
            }
            catch (NoSuchFieldError ignored) {}
            try
            {
                table[EngineEvent.ON_ACTIONBAR_TITLE_RENAME.ordinal()] = 47;
            }
            catch(NoSuchFieldError ignored) { }
            try
            {
                table[EngineEvent.ON_CLOSE_DOC.ordinal()] = 6;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_DISPATCH_KEY.ordinal()] = 1;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_END_BROADCAST.ordinal()] = 27;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_HIDE_RULER.ordinal()] = 18;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_INITIALIZED.ordinal()] = 2;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_INSERT_BLANK_CAMERA.ordinal()] = 23;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_INSERT_BLANK_CHART.ordinal()] = 26;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_INSERT_BLANK_GALLERY.ordinal()] = 21;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_INSERT_BLANK_IMAGE.ordinal()] = 20;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_INSERT_BLANK_MOVIE.ordinal()] = 22;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_INSERT_BLANK_TABLE.ordinal()] = 25;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_INSERT_BLANK_VIDEO.ordinal()] = 24;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_LOAD_COMPLETE.ordinal()] = 3;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_LOAD_FAIL.ordinal()] = 7;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_NEW_DOCUMENT.ordinal()] = 5;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_PASTE.ordinal()] = 9;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_RECOVERY_PAUSE_TIMER.ordinal()] = 50;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_RECOVERY_RESET_TIMER.ordinal()] = 49;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_RECOVERY_RESUME_TIMER.ordinal()] = 51;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                // ON_SAVE maps to 11 and ON_SAVE_MULTIINSTANCE to 15, the only two codes
                // handleEvent acts on itself.
                table[EngineEvent.ON_SAVE.ordinal()] = 11;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SAVEAS.ordinal()] = 13;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SAVEAS_RESULT_MULTIINSTANCE.ordinal()] = 16;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SAVE_AFTER.ordinal()] = 14;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SAVE_BACK.ordinal()] = 12;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SAVE_BEFORE.ordinal()] = 10;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SAVE_BROADCAST.ordinal()] = 17;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SAVE_MULTIINSTANCE.ordinal()] = 15;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SHEET_HIDE_KEYPAD.ordinal()] = 28;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SHOW_RULER_RESTORE.ordinal()] = 19;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED.ordinal()] = 52;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_TERMINATE.ordinal()] = 8;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.ON_TOTOAL_LOAD_COMPLETE.ordinal()] = 4;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.REQUEST_FOCUS_MAIN_FUNCTION_EDIT.ordinal()] = 31;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.SET_ENGINE_LISTENER.ordinal()] = 32;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.SHEET_CLEAR_CELL_INLINE_EDIT.ordinal()] = 30;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.SHEET_CLEAR_MAIN_FUNCTION_EDIT.ordinal()] = 29;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnHideComponentEditPanel.ordinal()] = 40;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnHideEditPanel.ordinal()] = 39;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnHidePPTCheckEditPanel.ordinal()] = 46;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnHyperLink.ordinal()] = 35;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnInfraPenDrawing.ordinal()] = 36;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnLocaleChangedEditPanel.ordinal()] = 42;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnNeedToCursorDraw.ordinal()] = 34;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnNeedToRedraw.ordinal()] = 33;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnNewDocument.ordinal()] = 38;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnSetFontSizeEditPanel.ordinal()] = 44;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnSetFontStyleEditPanel.ordinal()] = 43;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnSetPAlignEditPanel.ordinal()] = 45;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnShowEditPanel.ordinal()] = 41;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            try
            {
                table[EngineEvent.eOnTemplateDocument.ordinal()] = 37;
            }
            catch(NoSuchFieldError ignored)
            {
                //do nothing
            }
            // Stored only once every slot is filled, and returned for this and later calls.
            codes = eventCodes = table;
        }
        return codes;
        
    }

	/**
	 * Posts message 0 to SaveHandler, which calls the fragment's onCloseRequested on the handler's
	 * looper thread.
	 */
	@Override
	public final void requestRefresh()
	{
		handler.sendEmptyMessage( 0 );
	}

	/**
	 * Lazily filled cache for canSave, shared by all instances and null until first use.
	 */
	private static int eventCodes[];

}
