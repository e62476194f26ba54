/*
 * Connects a document fragment to the native document engine reached through EvInterface, and
 * turns engine callbacks into UI actions. The constructor takes the activity, surface view and
 * config from the fragment, creates the native handle if none exists, and builds the clipboard and
 * save helpers. onSizeChanged initializes the engine, sets its display properties and opens the
 * file. The engine then reports back through the overridden callbacks, which drive progress,
 * password and error dialogs, saving and zoom. UI events enter through dispatchEventType, which
 * splits off the leading code and routes the rest to the handler for that category. The action bar
 * controller, view listener and print job controller must be set before the callbacks that use
 * them run, and release drops the references at the end.
 */
package com.privenex.document.function;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.privenex.base.DebugLog;
import com.privenex.common.FeedbackLauncher;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.dialog.FileInfoViewDialog;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.component.FileInfoViewActivity;
import com.privenex.component.PasswordDialog;
import com.privenex.component.PasswordFragment;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.DocumentCallback;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.document.function.clipboard.ClipboardHelper;
import com.privenex.document.function.print.PrintCallback;
import com.privenex.document.function.save.DocumentSaveHandler;
import com.privenex.document.function.save.SaveFunctionListener;
import com.privenex.engine.EditorBase;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.office.DocumentConfig;
import com.privenex.office.EditMode;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;
import com.privenex.office.FindMode;
import com.privenex.office.docview.handle.PointArrayListener;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.docview.view.SizeChangeListener;
import com.privenex.office.evengine.EV.EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EV.PROPERTIES;
import com.privenex.office.evengine.EV.SUMMARY_DATA;
import com.privenex.office.evengine.EV.WORD_COUNT_STATISTICS;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.printing.DocumentController;
import com.privenex.porting.DialogHelper;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.Dispatcher;
import com.privenex.sdk.ErrorCode;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Tracker;
import com.privenex.sdk.Validator;
import com.privenex.sdk.ZoomPreset;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

public class DocumentFunctionController implements EditorBase, SizeChangeListener {
    /** 액티비티 객체를 저장한다. */
    protected Activity activity;
    /** 서페이스 뷰 객체를 저장한다. */
    protected PhSurfaceView surfaceView;
    /** 문서의 환경설정 값을 가져오는데 사용할 객체를 저장한다. */
    protected DocumentConfig documentSession;

    /** 선택를 위한 이벤트 관련 리스너를 저장 한다.*/
    protected PointArrayListener viewListener;
    /** 액션바 컨트롤러 객체를 저장한다. */
    protected ActionBarManager actionBarController;
    /** 문서 보기 모드를 저장한다. */
    private int viewMode;
    /** 오피스 문서 복사 및 편집 컨트롤러 객체를 저장한다. */
    protected ClipboardHelper editManager;
    /** 외부 컨트롤에 복사 공유등을 위해 저장 및 복사 기능을 수행하도록 합니다. */
    protected ExportFunction exportFunction;
    /** 문서의 저장 여부를 확인하여 저장과 다른이름으로 저장을 수행합니다. */
    protected SaveFunctionListener saveController;
    /** 문서 레이아웃의 크기 변경 이벤트 리스너 객체를 저장한다. */
    private DocumentCallback layoutListener;
    /** 문서 출력 작업 컨트롤러 객체를 저장한다. */
    private PrintCallback printJobController;
    /** 문서 기능에서 문서에 대한 제어를 담당하는 객체를 저장합니다. */
    protected DocumentController engineHelper;
    /** 웹 보기 모드 여부를 저장한다. */
    private boolean webModeEnabled;
    /** 문서 보기 기능을 처리 객체 입니다. */
    protected ExportAction subHandler;
    /** 열기에 실패 했었는지 */
    public boolean loadFailed;
    /**
     * Supplied by the multi-instance save events; setPageIndex sends it message 1 once and then
     * clears it, and release removes anything still queued on it.
     */
    private Handler saveCallbackHandler;

    /** 문서 레이아웃 객체를 저장한다. */
    protected DocumentFragment fragment;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that built this
     * controller; setZoomMode uses it to defer the zoom runnable.
     */
    private Handler mainHandler;
    /**
     * Set when setScrollMode gets -5, and nothing in this class sets it back, so from then on
     * later password prompts keep the saved password.
     */
    private boolean closeRequested = false;

    /**
     * 문서 레이아웃의 컨트롤러 클래스를 생성합니다.
     * @param documentFragment 문서 레이아웃 클래스 객체를 지정합니다.
     */
    public DocumentFunctionController(DocumentFragment documentFragment) {
        // The fragment must be stored first because the activity, surface view and config are all
        // read from it.
        fragment = documentFragment;
        activity = fragment.getActivity();
        surfaceView = fragment.getSurfaceView2();
        documentSession = fragment.getDocumentConfig();

        // 1 is document view and 0 is print layout, as the setZoom javadoc defines them; this only
        // seeds the field, and the engine is not told until setZoom runs.
        if (MdmVendorPolicy.isFlagRForSdkGroup())
            viewMode = 0;
        else
            viewMode = 1;

        // Records an open start time on the input handler; openDocument and the password reopen
        // reset it again just before each open call.
        surfaceView.getInputHandler().setStartTime(System.currentTimeMillis());

        // Runs before the helpers are built, so a native handle exists before anything that may
        // need it. If the handle is already non-zero it is kept.
        initNativeHandle();
        /* 편집기 핸들 설정 및 초기화.*/
        initDocumentHandlers();
        loadFailed = false;

        // Shared singleton; setPageIndex checks whether it is ready to choose between save
        // handling and closing it.
        engineHelper = DocumentController.getInstance();
        mainHandler = new Handler();
    }

    /**
     * 출력 레이아웃 모드를 설정합니다.
     *
     * @param viewMode 출력 레이아웃 모드 값을 지정합니다. (1: 문서 보기, 0: 출력 레이아웃)
     */
    private void setZoom(int viewMode) {
        // Stores the requested mode first, then may override it. For example, a request for 0 with
        // engine type 30 stores 1, the engine receives 1, and isSinglePageMode returns true.
        this.viewMode = viewMode;

        int engineType = documentSession.getEngineType();
        // Engine types 30, 31 and 32 always get mode 1. Type 29 gets mode 1 unless
        // PlatformUtil.getLevel() returns 1.
        if ((engineType == 29 && PlatformUtil.getLevel() != 1) || engineType == 30 || engineType == 31 || engineType == 32)
            this.viewMode = 1;// 해당 문서 형식에서는 문서 보기 모드만 사용합니다.

        // Window flags are applied only on platforms without fixed window flags.
        if (!PlatformUtil.hasFixedWindowFlags()) {
            Window window = activity.getWindow();
            int orientation = activity.getResources().getConfiguration().orientation;
            DisplayUtil.applyWindowFlags(window);
        }

        // Document view mode 2 uses the sheet-specific engine call; every other view mode uses
        // IChangeViewMode. Both calls receive the current surface size.
        int documentType = documentSession.getViewMode();
        switch (documentType) {
            case 2:
                EvInterface.getInterface().ISheetOpenViewModeChange(this.viewMode, surfaceView.getSurfaceWidth(), surfaceView.getSurfaceHeight(), 1, 1, 1);
                break;
            default:
                EvInterface.getInterface().IChangeViewMode(this.viewMode, surfaceView.getSurfaceWidth(), surfaceView.getSurfaceHeight(), 1, 1, 1);
                break;
        }
    }

    /**
     * 웹 보기 모드와 인쇄 모드를 전환합니다.
     */
    private void endEdit() {
        // Flips webModeEnabled on every call. The engine is switched to print or web mode only for
        // view modes 1 and 6, so for other modes only the flag changes. Example: with the flag
        // false and view mode 1, the flag becomes true and ISetWebMode is called.
        if (webModeEnabled) {
            webModeEnabled = false;

            if (documentSession.getViewMode() == 1 || documentSession.getViewMode() == 6)
                EvInterface.getInterface().ISetPrintMode();
        }
        else {
            webModeEnabled = true;

            if (documentSession.getViewMode() == 1 || documentSession.getViewMode() == 6)
                EvInterface.getInterface().ISetWebMode();
        }
        // View mode 5 gets ISetViewMode(6) on every call, whichever way the flag went.
        if (documentSession.getViewMode() == 5)
            EvInterface.getInterface().ISetViewMode(6);
    }

    /**
     * 문서 편집에 필요한 핸들러 객체들을 초기화합니다.
     * @see ClipboardHelper
     * @see DocumentSaveHandler
     */
    protected void initDocumentHandlers() {
        // Runs from the constructor, so an override in a subclass executes before that subclass's
        // own field initializers have run.
        editManager = new ClipboardHelper(activity, documentSession);
        saveController = new DocumentSaveHandler(fragment);
    }

    @Override
    public void setEditMode(int editMode) {
        // Edit modes 3 and 4 refresh the password state of the action bar, so actionBarController
        // must already be set; other modes do nothing.
        switch (editMode) {
            case 3:
            case 4:
                actionBarController.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_PASSWORD);
                break;
            default:
                break;
        }
    }

    /**
     * 문서 열기에 필요한 설정을 전달합니다.
     * @param width 문서 렌더링에 필요한 너비 값을 전달합니다.
     * @param height 문서 렌더링에 필요한 높이 값을 전달합니다.
     */
    protected void openDocument(int width, int height) {
        // The engine takes orientation as 1 for landscape and 0 otherwise. The display type comes
        // from the resources.
        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int displayType = DisplayUtil.getDisplayType(activity.getResources());

        long openTime = System.currentTimeMillis();
        surfaceView.getInputHandler().setStartTime(openTime);

        // Opens with the file path and the surface size from onSizeChanged, along with the
        // save-copy and bookmark paths from the config.
        EvInterface.getInterface().IOpen(documentSession.getFilePath(), width, height, 0, displayType, isLandscape ? 1 : 0, documentSession.getSaveCopyPath(), documentSession.getBookmarkPath());

        fragment.getOpenStartTime();
        DebugLog.traceOpen();
    }

    @Override
    public final void setViewRect(int left, int top, int width, int height) {
        // With no layout listener set, the rectangle is dropped and the surface listener is not
        // reset.
        if(layoutListener != null) {
            layoutListener.onChange(left, top, width, height);
            fragment.setSurfaceListener(FindMode.NORMAL);
        }
    }

    /**
     * 문서 출력 레이아웃에서 startActivityForResult 후속처리를 담당합니다.
     * @param requestCode 처리 코드를 전달합니다.
     * @param resultCode 결과에 대한 코드 값을 전달합니다.
     * @param data 결과 Intent 객체를 전달합니다.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is matched with the data Intent: 12 runs save-as, 21 applies a pen
        // colour, 30 handles the password result and 29 passes the data to subHandler. Only the
        // DOC_RUN_HYPERLINK command sets subHandler.
        switch (requestCode) {

            case 12:
                saveController.handleDocumentEvent(EngineCommand.DOC_SAVEAS, data);
                break;

            case 21:
                applyPenColor(data);
                break;

            case 30:
                String openPassword = data.getStringExtra("key_open_password");
                String writePassword = data.getStringExtra("key_write_password");

                // A returned open password equal to the literal "exit" ends the flow without
                // reopening; the activity is finished only when the SDK flag is off.
                if (TextUtils.equals(openPassword, "exit")) {
                    if (!PlatformUtil.isSdkFlagEnabled())
                        activity.finish();

                } else {
                    boolean isEncryptionWrite = data.getBooleanExtra("key_write_encrypted_doc", false);

                    long openTime = System.currentTimeMillis();
                    surfaceView.getInputHandler().setStartTime(openTime);

                    int docEncrypted;
                    // Encrypted-write with an empty write password gives 3, encrypted-write with a
                    // write password gives 2, and anything else gives 1. setScrollMode also
                    // reopens with 3 and null passwords for result -41.
                    if (isEncryptionWrite) {
                        docEncrypted = (TextUtils.isEmpty(writePassword)) ? 3 : 2 ;
                    } else {
                        docEncrypted = 1;
                    }

                    // This reopen passes the save path, not the save-copy path that the first
                    // IOpen used.
                    EvInterface.getInterface().IOpenEx(documentSession.getFilePath(), openPassword, writePassword, docEncrypted, documentSession.getSavePath());

                    fragment.getOpenStartTime();
                    DebugLog.traceOpen();
                }
                break;

            case 29:
                subHandler.execute(data);
                break;

            default:
                break;
        }
    }

    /**
     * 액션바에서 발생된 이벤트에 대한 처리를 수행한다.
     *
     * @param handleCode 핸들러 코드
     * @param parameters 핸들러의 매개변수
     */
    protected void handleFunctionCode(int handleCode, Object... parameters) {
        // Code 326 builds a new ExportFunction each time, replacing the previous one, and shows
        // the share dialog with its handler. 57 toggles web mode, 87 shows file info and 99 sends
        // feedback.
        switch (handleCode) {
            case 326:
                exportFunction = new ExportFunction(fragment, EvInterface.getInterface().getNativeInterfaceHandle());
                fragment.showDialog(ViewDialogType.SHARE, 60, exportFunction.getHandler(), fragment.getDocumentConfig());
                break;

            case 57:
                endEdit();
                break;

            case 87:
                showFileInfo();
                break;

            case 99:
                FeedbackLauncher.sendFeedback(activity);
                break;

            default:
                break;
        }
    }

    /**
     * 펜 옵션 색상 설정값을 적용합니다.
     * @param data Intent 객체 안에 색상 값을 담겨집니다.
     */
    protected void applyPenColor(Intent data) {
        // The colour defaults to 0 when the extra is missing. The view is looked up first but
        // changed only while the fragment's tool mode is PEN_OPTION.
        int color = data.getIntExtra("color_value", 0);
        PenDrawOptionsView drawOption = (PenDrawOptionsView) activity.findViewById(ViewIds.pen_draw_options);
        if (fragment.getToolMode() == EditMode.PEN_OPTION)
            drawOption.setPenColor(color);
    }
    //*****************************************************************
    // set/get
    //*****************************************************************

    public final void setLayoutListener(DocumentCallback documentLayoutListener) {
        // Null is allowed; setViewRect then ignores rectangles.
        this.layoutListener = documentLayoutListener;
    }

    /**
     * 문서 출력 레이아웃에 액션바 컨트롤러 객체를 설정합니다.
     * @param actionbarController 사용할 액션바 컨트롤러 객체를 지정합니다.
     */
    public final void setActionBarController(ActionBarManager actionbarController) {
        // Null is rejected because setEditMode calls the controller without a check.
        if (actionbarController == null)
            throw new IllegalArgumentException();

        this.actionBarController = actionbarController;
    }

    /**
     * 문서 출력 레이아웃에 출력 작업 컨트롤러 객체를 설정 합니다.
     * @param printJobController 출력 작업 컨트롤러 객체를 지정합니다.
     */
    public final void setPrintJobController(PrintCallback printJobController) {
        // Null is accepted. setScrollMode tests for null, but stopEditing calls the controller
        // directly, so it must be set before stopEditing runs.
        this.printJobController = printJobController;
    }

    public final void setViewListener(PointArrayListener pointListener) {
        // Null is rejected because setPoints forwards to the listener without a check.
        if (pointListener == null) {
            throw new IllegalArgumentException();
        }
        this.viewListener = pointListener;
    }

    /**
     * 문서 활성화에 관련한 핸들러의 이벤트를 처리합니다.
     * @param eventId 핸들러에 전달된 id 값을 저장합니다.
     * @param parameters 이벤트에 전달된 매개변수
     */
    protected void handleEngineEvent(EngineEvent eventId, Object... parameters) {

        // Save and save-as first reset any existing export function before the save controller
        // handles the event.
        switch (eventId) {
            case ON_SAVEAS:
            case ON_SAVE:
                if (exportFunction != null) {
                    exportFunction.reset();
                }

                // Only ON_SAVE with both policy G and policy E present takes the validator branch;
                // save-as and every other combination go straight to the save controller.
                if(!MdmVendorPolicy.hasPolicyG()
                    || !MdmVendorPolicy.hasPolicyE()
                    || eventId != EngineEvent.ON_SAVE) {
                    saveController.handleEvent(eventId);
                } else {
                    Validator validator = SettingsHolder.getInstance().getSettings().validator;
                    documentSession.getFilePath();
                    // A valid validator shows a confirm dialog whose SaveRunnable receives this
                    // controller; otherwise the save runs at once.
                    if (validator.isValid()) {
                        DialogHelper.showConfirmDialog(activity, documentSession.getFilePath(), new SaveRunnable(this));
                    } else {
                        saveController.handleEvent(EngineEvent.ON_SAVE);
                    }
                }

                break;

            case ON_SAVE_MULTIINSTANCE:
                // The handler is stored before saving starts so that setPageIndex can notify it
                // when the save result arrives.
                saveCallbackHandler = (Handler) parameters[0];
                saveController.handleEvent(eventId);
                break;

            case ON_SAVEAS_RESULT_MULTIINSTANCE:
                // Here the Intent is parameters[0] and the handler is parameters[1], the opposite
                // order to the plain multi-instance save.
                saveCallbackHandler = (Handler) parameters[1];
                saveController.handleDocumentEvent(EngineCommand.DOC_SAVEAS, (Intent) parameters[0]);
                break;

            default:
                break;
        }
    }

    @Override
    public final void setPoints(EDITOR_OBJECT_POINTARRAY pointData) {
        // Forwards selection points to the listener, which must have been set through
        // setViewListener.
        viewListener.onPointArrayChanged(pointData);
    }

    /**
     * 외부에서 문서의 직접적인 데이터 처리가 필요한 경우
     * 레이아웃에서 관할 부서로 해당 이벤트를 전달하여 처리할 수 있습니다.
     * @param handleCode 처리할 명령을 전달합니다.
     * @param parameters 이벤트 매개 값을 전달합니다.
     */
    protected void handleDocCommand(EngineCommand handleCode, Object... parameters) {
        // Save commands pass their parameters to the save controller. CHANGE_VIEW_MODE asks
        // setZoom for 1 and CHANGE_EDIT_MODE asks for 0, though setZoom may force 1 for some
        // engine types.
        switch (handleCode) {
            case DOC_SAVE:
            case DOC_SAVEAS:
                saveController.handleDocumentEvent(handleCode, parameters);
                break;

            case CHANGE_VIEW_MODE:
                setZoom(1);
                break;

            case CHANGE_EDIT_MODE:
                setZoom(0);
                break;
            case UDPATE_ENGINE_HANDLE:
                // The address is set only when a handle exists; fragment.onPostDestroy runs either
                // way.
                int nativeHandle = EvInterface.getInterface().getNativeInterfaceHandle();
                if (nativeHandle != 0)
                    EvInterface.getInterface().SetInterfaceHandleAddress(nativeHandle);

                fragment.onPostDestroy();
                break;
            case DELETE_ENGINE_HANDLE:
                // The handle is reset to 0 after deletion so that a later initNativeHandle creates
                // a new one.
                if (EvInterface.getInterface().getNativeInterfaceHandle() != 0) {
                    EvInterface.getInterface().deleteInterfaceHandle(EvInterface.getInterface().getNativeInterfaceHandle());
                    EvInterface.getInterface().setNativeInterfaceHandle(0);
                }
                break;

            case INIT_GUIDE_TTS:
                fragment.onDocumentPrepared();
                break;

            case ON_GUIDE_START_TTS:
                break;

            case DOC_REFLOW :
                endEdit();
                break;

            case DOC_RUN_HYPERLINK :
                // Replaces subHandler with a new hyperlink function each time; activity result 29
                // later hands its data to this object.
                subHandler = new HyperlinkFunction(fragment);
                subHandler.perform(parameters);
                break;

            case DOC_HELP :
                showFileInfo();
                break;

            default:
                break;
        }
    }

    //*****************************************************************
    // 이벤트 전달
    //*****************************************************************

    /**
     * 이벤트의 종류에 따라 첫 번째 매개변수를 해석하여 알맞은 처리를 수행합니다.
     *
     * @param eventType 이벤트를 구분하는 종류값 {@link EventCategory}
     * @param parameters 이벤트에 따른 데이터 값입니다.
     */
    public final void dispatchEventType(EventCategory eventType, Object... parameters) {
        // parameters[0] is the code, and the rest is copied into header. Example:
        // (ACTIVITY_RESULT, 30, resultCode, intent) gives requestCode 30 with header [resultCode,
        // intent]. With no parameters at all, copyOfRange gets from greater than to and throws
        // IllegalArgumentException.
        Object[] header = Arrays.copyOfRange(parameters, 1, parameters.length, Object[].class);

        switch (eventType) {
            case ACTIONBAR_EVENT:
                handleFunctionCode((Integer) parameters[0], header);
                break;
            case INLINEMENU_EVENT:
                handleHyperlinkEvent((Integer)parameters[0], header);
                break;
            case ACTIVITY_RESULT:
                handleActivityResult((Integer)parameters[0], (Integer)header[0], (Intent)header[1]);
                break;
            case ACTIVITY_EVENT:
                handleEngineEvent((EngineEvent)parameters[0], header);
                break;
            default:
                break;
        }
    }

    /**
     * The screen returned to the foreground; subclasses restart their timers here.
     */
    public void onResume() {
    }

    /**
     * Returns whether the back key was used up here.
     */
    public boolean handleBackKey() {
        // The default leaves the back key for the caller to handle.
        return false;
    }

    public final void setSearchText(String query) {
        // Puts the query text into the clipboard helper when one exists.
        if (editManager != null)
            editManager.setClipboardText(query);
    }

    public void release() {
        // editManager is released and nulled with no null test, so release must run only once.
        activity = null;
        surfaceView = null;
        actionBarController = null;
        exportFunction = null;
        saveController = null;

        editManager.release();
        editManager = null;
        if (subHandler != null) {
            subHandler.cancelPending();
            subHandler = null;
        }

        // Drops any queued messages so that nothing reaches the save callback handler after
        // release.
        if (saveCallbackHandler != null)
            saveCallbackHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        // Sequence: initialize the engine at the new size with 200, report ON_INITIALIZED, set
        // colours and thumbnail count, then open the document. The properties are applied before
        // the open call.
        EvInterface.getInterface().IInitialize(width, height, 200);

        // 초기화 완료 이벤트를 전달합니다.
        fragment.execute(EngineEvent.ON_INITIALIZED, 0, 0, 0, 0);

        // 엔진의 속성을 초기화 시킨다.
        Resources resources = activity.getResources();
        PROPERTIES properties = EvInterface.getInterface().IGetProperties();

        // 페이지의 가장자리 영역 배경색의 폭.
        properties.byPageEdgeWidth = 0;
        properties.dwBgColor = resources.getColor(ColorIds.doc_background);
        properties.dwEdgeColor = resources.getColor(ColorIds.doc_edge);
        properties.dwOutlineColor = resources.getColor(ColorIds.doc_outline);

        int engineType = fragment.getDocumentConfig().getEngineType();
        // Engine type 15 builds thumbnails for 20 pages; every other type builds them for 100.
        if( engineType == 15) {
            properties.nMakeThumbnailPages = 20;
        } else {
            properties.nMakeThumbnailPages = 100;
        }
        EvInterface.getInterface().ISetProperties(properties);

        // 문서 열기 요청.
        openDocument(width, height);
    }

    /**
     * 하이퍼링크 이벤트 처리
     * @param handleCode 인라인 메뉴의 핸들러 코드
     * @param parameters 하이퍼링크 처리에 전달할 매개변수
     */
    protected void handleHyperlinkEvent(int handleCode, Object... parameters) {
        // Only inline-menu code 23 does anything; it runs the hyperlink command with the remaining
        // parameters.
        switch(handleCode) {
            case 23:
                handleDocCommand(EngineCommand.DOC_RUN_HYPERLINK, parameters);
                break;
                
            default :
                break;
        }
    }

    /**
     * Public entry point to the protected command switch, for callers outside the class hierarchy.
     */
    public final void executeDocCommand(EngineCommand handleId, Object... parameters) {
        handleDocCommand(handleId, parameters);
    }

    public boolean hasValidFilePath() {
        // The file path is checked first. The save path is tried only when the file path fails and
        // the save path is non-null. Example: an invalid file path with a valid save path returns
        // true.
        boolean validPath = FileNameUtil.isValidPath(documentSession.getFilePath()) ? true : false;
        if(!validPath) {
            String path = documentSession.getSavePath();
            if(path != null)
                validPath = FileNameUtil.isValidPath(path);
        }

        return validPath;
    }

    protected void showFileInfo() {
        Intent intent;
        // The same tablet check decides how the Intent is shown: tablets start an activity, other
        // devices show a dialog.
        if(DisplayUtil.isTablet(activity))
            intent = new Intent(activity, FileInfoViewActivity.class);
        else
            intent = new Intent(activity, FileInfoViewDialog.class);

        intent.putExtra("key_current_file", documentSession.getFilePath());

        // View modes 1, 2, 3, 6 and 7 add summary and word-count statistics from the engine; mode
        // 5 adds only the type; any other mode sends just the file path.
        switch (documentSession.getViewMode()) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 7: {
                // 기본문서 FileInfo
                SUMMARY_DATA sData = EvInterface.getInterface().IGetSummaryData();
                intent.putExtra("key_current_file_doc_type", documentSession.getViewMode());
                intent.putExtra("key_current_file_doc_page", sData.nPage);
                intent.putExtra("key_current_file_doc_words", sData.nWords);

                // 세부 문서 FileInfo
                WORD_COUNT_STATISTICS wcCntsData = EvInterface.getInterface().IGetWordCountStatistics(true);
                intent.putExtra("key_current_file_doc_char_no_space", wcCntsData.nCharWithoutSpaceCnt);
                intent.putExtra("key_current_file_doc_char_space", wcCntsData.nCharCnt);
                intent.putExtra("key_current_file_doc_short", wcCntsData.nParaCnt);
                intent.putExtra("key_current_file_doc_line", wcCntsData.nLineCnt);
                intent.putExtra("key_current_file_doc_select_word", wcCntsData.nWordCnt);

                break;
            }
            case 5: {
                intent.putExtra("key_current_file_doc_type", documentSession.getViewMode());
                break;
            }
            default:
                break;
        }

        if(DisplayUtil.isTablet(activity))
            fragment.startActivity(intent);
        else
            fragment.showDialogWithIntent(ViewDialogType.FILE_INFO_VIEW, intent, "fileinfoview");
    }

    @Override
    public void setPageIndex(int value) {
        // When the engine helper is not ready, the value is treated as a save result. 1 and -19
        // mark loadFailed, and a waiting multi-instance handler gets message 1 once. When it is
        // ready, the helper is closed.
        if (!engineHelper.isReady()) {
            saveController.execute(exportFunction, value);

            if (value == 1 || value == -19)
                loadFailed = true;
            if ( saveCallbackHandler != null) {
                saveCallbackHandler.sendEmptyMessage(1);
                saveCallbackHandler = null;
            }

            // Reopening a pending path depends only on the policy flag, not on the save result.
            if (MdmVendorPolicy.isReopenEnabled()) {
                fragment.reopenWithPendingPath();
            }

            if(MdmVendorPolicy.hasPolicyR()) {
                Dispatcher dispatcher = SettingsHolder.getInstance().getSettings().dispatcher;
                documentSession.getFilePath();
            }
        }
        else {
            engineHelper.close();
        }

    }

    @Override
    public final void setZoomMode(final int zoomMode) {
        // Load completion is reported first, with the engine's zoom mode.
        fragment.execute(EngineEvent.ON_LOAD_COMPLETE, zoomMode, 0, 0, 0);
        final int docType = documentSession.getDocType();
        ZoomPreset preset = SettingsHolder.getInstance().getSettings().viewerOptions.zoomPreset;
        // Because the last clause requires a non-default preset, this is true whenever the preset
        // is not DEFAULT and preset zoom is enabled. The zoom is posted to run after this callback
        // returns.
        if ((docType != 1 || preset != ZoomPreset.DEFAULT) && MdmVendorPolicy.isZoomPresetEnabled() && (preset != ZoomPreset.DEFAULT)) {
            mainHandler.post(new ZoomLevelRunnable(this));
        }
    }

    @Override
    public final void setScrollMode(int value) {
        // Any open result marks the document dirty. Then either an active print is finished or the
        // open progress is dismissed.
        documentSession.setDirty(true);

        if (printJobController != null && printJobController.isPrinting()) {
            printJobController.finishPrint();
        }
        else {
            fragment.dismissProgress(ViewProgressType.OPEN);
        }

        // -5, -22, -39 and -40 lead to the password dialog below. -41 reopens with encryption mode
        // 3 and no passwords. Every other value shows an error dialog.
        if (value != -5 && value != -22 && value != -39 && value != -40) {
            if (value == -41) {
                EvInterface.getInterface().IOpenEx(documentSession.getFilePath(), null, null, 3, documentSession.getSavePath());
            } else {
                int messageId = StringIds.open_fail;
                ErrorCode errorCode = ErrorCode.ETC;

                // Messages and error codes default to open_fail and ETC. Examples: -33 gives
                // already_open with ALREADY_OPEN; an unlisted value such as -100 keeps open_fail
                // with ETC.
                switch (value) {
                    case -272:
                    case -265:
                    case -3:
                    case -2:
                        messageId = StringIds.unsupported_file;
                        errorCode = ErrorCode.UNSUPPORTED_FILE;
                        break;
                    case -40:
                    case -22:
                        errorCode = ErrorCode.PASSWORD_DIFF;
                        break;
                    case -39:
                    case -5:
                        messageId = StringIds.open_password_error;
                        errorCode = ErrorCode.NONE;
                        break;
                    case -33:
                        messageId = StringIds.already_open;
                        errorCode = ErrorCode.ALREADY_OPEN;
                        break;
                    case -25:
                        messageId = StringIds.unsupported_document;
                        errorCode = ErrorCode.UNSUPPORTED_FILE;
                        break;
                    case -7:
                        messageId = StringIds.open_error;
                        errorCode = ErrorCode.NONE;
                        break;
                    case -4:
                    case -1:
                    case 0:
                    case 32:
                        messageId = StringIds.open_fail;
                        errorCode = ErrorCode.OPEN_FAIL;
                        break;
                    default:
                        break;
                }

                if(MdmVendorPolicy.isOpenErrorReportEnabled() && errorCode != ErrorCode.NONE
                        && SettingsHolder.getInstance().getSettings().tracker != null) {
                    Tracker tracker = SettingsHolder.getInstance().getSettings().tracker;
                }

                fragment.showDialog(ViewDialogType.ERROR_EXIT, messageId);
            }
        } else {
            // If the document had already loaded, one line is appended to AutoSaveLOG.txt in the
            // file's directory, the auto-save state is set to 1 and the activity is finished.
            if (documentSession.isLoadComplete()) {
                int index = documentSession.getFilePath().lastIndexOf('/');

                // Splits at the last '/'. Example: "/a/b/doc.docx" gives the directory "/a/b" and
                // the name "/doc.docx", which keeps its leading slash.
                String saveName = documentSession.getFilePath().substring(0, index);
                String openName = documentSession.getFilePath().substring(index, documentSession.getFilePath().length());
                FileWriter writer = null;
                try {
                    writer = new FileWriter(saveName + "/AutoSaveLOG.txt", true);
                    writer.append("[AutoSave][" + openName + "][Can't save document type]" + "\n");
                } catch (IOException e) {
                    new Throwable().getStackTrace();
                    DebugLog.logError();
                } finally {
                    if (writer != null){
                        try {
                            writer.close();
                        } catch (IOException e) {
                            new Throwable().getStackTrace();
                            DebugLog.logError();
                        }
                    }

                }

                AppPreferences.getInstance().putIntKey(activity, AppPreferences.KeySet.KEY_AUTO_SAVE_STATE, 1);
                activity.finish();
            }

            // -5 latches closeRequested; until that happens, each prompt clears the saved password
            // first.
            if(value == -5) {
                closeRequested = true;
            }
            if (!closeRequested) {
                PasswordFragment.clearSavedPassword();
            }

            // -39 and -40 mean encrypted-write, and -22 and -40 mean authentication failed.
            // Example: -40 sets both, -5 sets neither.
            boolean isEncryptionWrite = value == -39 || value == -40;
            boolean isAuthFail = value == -22 || value == -40;
            if(isAuthFail && MdmVendorPolicy.isOpenErrorReportEnabled()
                    && SettingsHolder.getInstance().getSettings().tracker != null) {
                Tracker tracker = SettingsHolder.getInstance().getSettings().tracker;
                ErrorCode errorCode = ErrorCode.PASSWORD_DIFF;
            }

            // The key_write_encrypted_doc extra set here is the same key that the request-30
            // branch of handleActivityResult reads back.
            Intent intent = new Intent(activity, PasswordDialog.class);
            intent.putExtra("key_write_encrypted_doc", isEncryptionWrite);
            intent.putExtra("key_auth_fail", isAuthFail);
            fragment.showDialogWithIntent(ViewDialogType.PASSWORD, intent, "password");
        }
    }

    @Override
    public final void setTool(int value) {
        // Value 6 also shows a notice; the renderer is switched to mode 11 for every value.
        if (value == 6) {
            ToastHelper.instance.showShortMessage(activity, StringIds.tool_notice);
        }

        surfaceView.setRendererMode(11);
    }

    @Override
    public void startEditing() {
        // Tells the fragment that the whole document has loaded.
        fragment.execute(EngineEvent.ON_TOTOAL_LOAD_COMPLETE, 0, 0, 0, 0);
    }

    /**
     * JNI 핸들을 초기화 합니다.
     */
    protected void initNativeHandle() {
        // A handle is created only when none exists; DELETE_ENGINE_HANDLE resets it to 0 so that a
        // new one can be made.
        if(EvInterface.getInterface().getNativeInterfaceHandle() == 0)
            EvInterface.getInterface().setNativeInterfaceHandle(EvInterface.getInterface().IInitInterfaceHandleAddress());
    }

    @Override
    public final void stopEditing() {
        // The print controller is used without a null check, so it must be set before this runs.
        if (printJobController.isPrinting())
            printJobController.finishPrint();
        else
            fragment.dismissProgress(ViewProgressType.OPEN);
        // A new Handler on the current thread's looper runs the exit check 100 ms later.
        new Handler().postDelayed(new ExitCheckRunnable(this), 100);
    }

    @Override
    public final void endSession() {
        // Guards against a missing fragment before reporting document close.
        if (fragment != null) {
            fragment.execute(EngineEvent.ON_CLOSE_DOC, 0, 0, 0, 0);
        }
    }

    /**
     * SDK 버전 관련하여 추가된 편집이벤트
     * @param left Left Postion
     * @param top Top Position
     * @param right Right Postion
     * @param path 복사 대상 경로
     * @param type 복사 대상 형식
     * @param nType Copy Edit Type
     */
    @Override
    public void onEditCopyCut(int left, int top, int right, String path, String type, int nType) {
        // 0 and 1 show copied or cut; 2 shows a restriction notice and returns without copying;
        // other values copy with no notice.
        switch(nType) {
            case 0:
                ToastHelper.instance.showShortMessage(activity, StringIds.copied);
                break;

            case 1:
                ToastHelper.instance.showShortMessage(activity, StringIds.cut);
                break;

            case 2:
                ToastHelper.instance.showShortMessage(activity, StringIds.copy_restricted);
                return;

            default:
                break;
        }

        if (editManager != null)
            editManager.copy(left, top, right, path, type);
    }

    /**
     * 현재 문서 보기 기능에서 붙여넣기 가능한지 판별합니다.
     *
     * @return {@code true} 이전에 복사 동작을 수행한적 있는경우,
     * {@code false} 최초 복사를 수행한 적이 없는 경우입니다.
     */
    public final boolean canUndo() {
        // True only when a clipboard helper exists and it holds clipboard text.
        return editManager != null && editManager.hasClipboardText();
    }

    public final void hideEditPanel() {
        if (editManager != null)
            editManager.restoreFromOfficeClipboard();
    }

    /**
     * 문서 영역 선택 해제 기능을 사용할 수 있는지 판별합니다.
     *
     * @return {@code true} 사용가능, {@code false} 사용불가능
     */
    public final boolean canRedo() {
        // True only when a clipboard helper exists and it reports the office clipboard as equal.
        return editManager != null && editManager.isOfficeClipboardEqual();
    }

    /**
     * 문서에서 편집과 관련한 상태들을 초기화합니다, 편집 관련한 UI에서 한번더 영역 선택을 해제시킬때 호출됩니다.
     *
     * @see ClipboardHelper
     */
    public final void resetEditState() {
        if (editManager != null) {
            // Clears the static office clipboard, but only while a clipboard helper exists.
            ClipboardHelper.clearOfficeClipboard();
        }
    }

    /**
     * Effect: 이미지 리사이즈 동작 이후 편집 UI 출력 요청
     *
     * @return {@code true} 편집이 가능한 상태, {@code false} 편집 불가능한 상태.
     */
    public final boolean isEditPanelShown() {
        // There is no null check here, so this must not be called after release.
        return editManager.isImageCopied();
    }

    /**
     * 현재 출력 레이아웃 모드를 나타냅니다.
     * @return {@code true} 문서보기 모드, {@code false} 출력 레이아웃 모드
     */
    public final boolean isSinglePageMode() {
        // True for mode 1 (document view) and false for 0 (print layout), after any forcing done
        // in setZoom.
        return (viewMode == 1);
    }

    public final boolean isWebMode() {
        // Reflects the last toggle by endEdit, even for view modes where the engine was not
        // switched.
        return webModeEnabled;
    }
}
