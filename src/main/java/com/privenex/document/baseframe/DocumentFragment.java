/*
 * A document screen that connects a native rendering engine (EvInterface) to an on-screen
 * PhSurfaceView and to the DocumentFunctionController held in docFunction. Engine callbacks arrive
 * through execute, onEngineCommand and onDrawBitmap, and turn into surface redraws, action bar
 * dispatches or events forwarded to docFunction. Start-up order matters: onActivityCreated runs
 * the subclass hooks loadDocument and prepareUi, then setupEngine, builds the scroll indicator,
 * shows the open progress and attaches the surface's size listener to docFunction. The first plain
 * getBitmap call then runs checkProtectStatus. The lifecycle overrides refresh or release engine
 * handles, clipboard text and docFunction, and closing flows from onBackPressed through
 * closeDocument into the save dialogs or onCloseRequested.
 */
package com.privenex.document.baseframe;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.privenex.base.CommonFragment;
import com.privenex.base.DebugLog;
import com.privenex.common.AppSettings;
import com.privenex.common.StoragePaths;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.component.PasswordFragment;
import com.privenex.config.DictionaryAppChecker;
import com.privenex.config.PlatformUtil;
import com.privenex.config.Restrictions;
import com.privenex.document.baseframe.controller.BaseDocumentController;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.DocumentFunctionController;
import com.privenex.document.function.clipboard.InternalClipboardManager;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.toggle.MenuToggle;
import com.privenex.document.toggle.MenuToggleStore;
import com.privenex.engine.DocumentPageSource;
import com.privenex.engine.RenderEngine;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.engine.api.pen.PenDrawFrame;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;
import com.privenex.util.KeyboardUtil;
import com.privenex.office.EditMode;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.EventCategory;
import com.privenex.office.FindMode;
import com.privenex.office.DocumentConfig;
import com.privenex.office.MediaSource;
import com.privenex.office.OfficeController;
import com.privenex.office.SaveType;
import com.privenex.office.docview.view.DocEventDispatcher;
import com.privenex.office.docview.view.PhSurfaceView;
import com.privenex.office.docview.view.ScrollIndicatorView;
import com.privenex.office.state.BooleanSource;
import com.privenex.office.evengine.EV.CONFIG_INFO;
import com.privenex.office.evengine.EV.FRAME_DETECTION_AREA;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.DialogHelper;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.porting.SecureFileTree;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.gd.layout.LauncherLayout;
import com.privenex.sdk.DialogProvider;
import com.privenex.sdk.DocumentInfo;
import com.privenex.sdk.ItemSource;
import com.privenex.sdk.PageInfoProvider;
import com.privenex.sdk.PrintAction;
import com.privenex.sdk.SettingsHolder;

import java.util.ArrayList;

public abstract class DocumentFragment extends CommonFragment
        implements DocumentPageSource, RenderEngine, DocEventDispatcher, BooleanSource, OfficeController {

    // ------------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------------

    public DocumentFunctionController docFunction;
    /**
     * Handed to docFunction.setViewListener during onActivityCreated and destroyed, then nulled,
     * in onDestroy.
     */
    protected BaseDocumentController documentSession;
    /**
     * Not created here: bindSurfaceView takes it from the surface's getDocumentState, so code that
     * reads docInfo depends on that call having run.
     */
    public DocumentConfig docInfo;

    /**
     * Most methods dereference this without a null check, so it must be assigned before any engine
     * callback or lifecycle method after onActivityCreated runs.
     */
    protected PhSurfaceView surfaceView;

    protected PrintController printManager;
    /**
     * Holds every bitmap handed out by getPageBitmap until resetBitmapList empties it; created
     * lazily on first use.
     */
    private ArrayList bitmapList;
    protected ScrollIndicatorView pageView;
    protected ExtraPanel extensionPanel;

    /**
     * Allocated with 24 slots in onActivityCreated.
     */
    private Bitmap[] pageBitmaps;
    /**
     * Consulted by dispatchTouchEvent; while null, no touch event is consumed here.
     */
    private PenModeListener touchListener;
    /**
     * Set together with saveAndExit by closeDocument when a policy asks to save before exiting;
     * clearSavePending resets only this flag.
     */
    public boolean savePending;
    public boolean saveAndExit;

    /**
     * Set when loadDocument or prepareUi throws a NullPointerException; onDestroy then skips its
     * whole release sequence.
     */
    protected boolean initFailed;
    protected int errorCode;

    private final String logTag = "DocumentActivity";
    /**
     * 1 while a toolbar button is held and 0 otherwise; onActionBarEvent resets it before handling
     * any button.
     */
    private int actionBarState;

    /**
     * Guards the protection check in getBitmap so it runs once per open; ON_CLOSE_DOC clears it
     * again.
     */
    protected boolean docLoaded;
    /**
     * Once ON_CLOSE_DOC sets this, redraw and cursor-draw events from the engine are ignored.
     */
    protected boolean terminated;
    /**
     * Tracks window focus, but only while the surface has a non-zero size; with a zero-size
     * surface it keeps its old value.
     */
    protected boolean layoutReady;
    /**
     * isSaveAllowed requires this, so no save offer appears before the engine reports that the
     * whole document is loaded.
     */
    protected boolean totalLoadComplete;
    /**
     * Set when the launching intent carries a "search-key" extra. It keeps checkProtectStatus from
     * dismissing the open progress and makes onTotalLoadComplete start a content search;
     * onCloseRequested clears it.
     */
    protected boolean searchMode;
    /**
     * True between a SAVE_TEMP ON_SAVE_BEFORE and the next ON_SAVE_BEFORE; while true,
     * onDrawBitmap does not request DOC_BITMAP for mode 262.
     */
    boolean savingTemp;
    boolean finishing;

    /**
     * Message code sent to uiHandler when the surface background changes, after redrawDelay
     * milliseconds (500).
     */
    private final int redrawMessage = 2;
    private final int redrawDelay = 500;
    private final int spareCode = 12;

    /**
     * Read from the intent's "key_open_start_time" extra in onActivityCreated and defaults to 0
     * when that extra is absent.
     */
    protected long openStartTime = 0;
    protected MenuToggle editHistory = new MenuToggleStore();
    /**
     * Last engine page number seen in onDrawBitmap; updated only while the settings carry a
     * pageChangeListener.
     */
    private int currentPage = 0;
    /**
     * Target path of a pending document switch from onActionBarEvent; reopenWithPendingPath sets
     * it back to null.
     */
    String pendingFilePath = null;

    /**
     * onDestroy removes its pending messages and sets it to null, which is why execute checks it
     * before posting.
     */
    protected Handler uiHandler = new DocumentHandler(this);

    // ------------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------------

    protected abstract void refreshEngine();
    /**
     * Called by releaseAll and as the last engine step of onDestroy.
     */
    protected abstract void onReleaseEngine();
    /**
     * First step of onActivityCreated; a NullPointerException thrown here marks initFailed and
     * aborts creation.
     */
    protected abstract void loadDocument();

    /**
     * Runs after loadDocument and after any file path restored from saved state, so it sees the
     * final path.
     */
    protected abstract void prepareUi();

    /**
     * Must run once surfaceView is assigned. docInfo becomes the surface's document state object,
     * and this fragment becomes the surface's view callback.
     */
    protected final void bindSurfaceView() {

        docInfo = surfaceView.getDocumentState();
        surfaceView.setViewCallback(this);
    }

    /**
     * Empty hook for subclasses; nothing here calls it.
     */
    public void onDocumentPrepared() {
    }

    // ------------------------------------------------------------------------
    // Implements
    // ------------------------------------------------------------------------

    public final ArrayList getBitmapList(){
        return bitmapList;
    }

    public final boolean isSavePending() {
        return savePending;
    }

    public final void clearSavePending() {
        savePending = false;
    }

    public final DocumentFunctionController getDocFunction() {
        return docFunction;
    }

    /**
     * The next four methods return fixed defaults (false, false, 0, "") that subclasses may
     * override.
     */
    public boolean isFeatureEnabled() {
        return false;
    }

    public boolean isReadOnlyMode() {
        return false;
    }

    public int getPageIndex() {
        return 0;
    }

    public String getDocumentTitle() {
        return "";
    }

    /**
     * True for the eight PEN_* modes and six EDIT_* drawing, table, alignment, lasso and panning
     * modes, the same set isEditToolActive tests; NORMAL and any other mode give false.
     */
    public final boolean isPenMode() {
        EditMode viewMode = this.surfaceView.getViewInfo();
        if (viewMode == EditMode.PEN_DRAW
                || viewMode == EditMode.PEN_HIGHLIGHT
                || viewMode == EditMode.PEN_RULER
                || viewMode == EditMode.PEN_OPTION
                || viewMode == EditMode.PEN_LASSO
                || viewMode == EditMode.PEN_EREASE
                || viewMode == EditMode.PEN_EREASE_ALL
                || viewMode == EditMode.PEN_PANNING
                || viewMode == EditMode.EDIT_DRAW_SHAPE
                || viewMode == EditMode.EDIT_DRAW_TABLE
                || viewMode == EditMode.EDIT_DELETE_TABLE
                || viewMode == EditMode.EDIT_ALIGNMENT
                || viewMode == EditMode.EDIT_LASSO
                || viewMode == EditMode.EDIT_PANNING) {
            return true;
        }
        return false;
    }

    /**
     * Checks the inherited dialog and progress fragments; a fragment that exists but is not added
     * does not count as showing.
     */
    public final boolean isDialogShowing() {
        if ( (this.mDialog != null && mDialog.isAdded()) || (this.mProgress != null && mProgress.isAdded()) ) {
            return true;
        }
        return false;
    }

    public final void releaseAll() {
        onReleaseEngine();
    }

    public void onPostDestroy() {
    }

    /**
     * Returns 0 whenever no action bar listener is present, as after onDestroy has released it.
     */
    public final int getActionBarSize() {
        if (this.actionBarListener != null) {
            return this.actionBarListener.getActionBarHeight();
        }
       return 0;
    }

    public final MenuToggle getEditHistory() {
        return this.editHistory;
    }

    /**
     * Maps numeric engine commands to UI actions. Only command 64 can return non-zero, giving 1
     * when the extension panel is showing. Command 65 re-enters execute as eOnHyperLink with obj
     * wrapped in an array, so links opened from either path share one handler. Unknown commands
     * return 0.
     */
    @Override
    public int onEngineCommand(int cmd, int arg0, int arg1, int arg2, int arg3, Object obj) {
        switch (cmd) {
            case 12:
                this.actionBarListener.dispatchAction(ActionBarEvent.CHANGE_SCREEN, new Object[0]);
                break;
            case 62:
                this.actionBarListener.dispatchAction(ActionBarEvent.SET_ACTIONBAR_FOCUS, new Object[]{Boolean.valueOf(true)});
                break;
            case 63:
                dismissExtension();
                break;
            case 64:
                return this.isExtensionShowing() ? 1 : 0;
            case 65:
                execute(EngineEvent.eOnHyperLink, arg0, arg1, arg2, arg3, new Object[]{obj});
                break;
        }
        return 0;
    }

    /**
     * Only a zero width or height is rejected. Each bitmap uses RGB_565 at 2 bytes per pixel, so
     * 1080 by 1920 costs 4,147,200 bytes, and it stays referenced from bitmapList until
     * resetBitmapList runs.
     */
    @Override
    public final Bitmap getPageBitmap(int width, int height) {
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        if (this.bitmapList == null) {
            this.bitmapList = new ArrayList();
        }
        this.bitmapList.add(pageBitmap);
        return pageBitmap;
    }

    /**
     * Non-positive sizes give null. Otherwise handles are reset, both slot rects are set to the
     * full requested area with the region flag, and overlay mode is on before the surface builds
     * the bitmap.
     */
    @Override
    public final Bitmap getRegionBitmap(int width, int height, int region) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        resetView();
        this.surfaceView.setSlotRects(new Rect(0, 0, width, height), new Rect(0, 0, width, height), region);
        this.surfaceView.setOverlayMode(true);
        return this.surfaceView.obtainPageBitmap(width, height, region);
    }

    /**
     * The renderer mode is set before the content rects so that drawFrame renders with both.
     */
    @Override
    public final void drawRegion(int mode, Rect rectA, Rect rectB) {
        this.surfaceView.setRendererMode(mode);
        this.surfaceView.setContentRects(rectA, rectB);
        this.surfaceView.drawFrame();
    }

    /**
     * Same as drawRegion, but the rects go through setSlotRects together with the caller's flags.
     */
    @Override
    public final void drawRegionWithFlags(int mode, Rect rectA, Rect rectB, int flags) {
        this.surfaceView.setRendererMode(mode);
        this.surfaceView.setSlotRects(rectA, rectB, flags);
        this.surfaceView.drawFrame();
    }

    public final void setTouchListener(PenModeListener listener) {
        this.touchListener = listener;
    }

    /**
     * The handler is stored on docFunction as its layout listener, not on this fragment, so
     * docFunction must already exist.
     */
    public final void setEventHandler(DocumentCallback handler) {
        this.docFunction.setLayoutListener(handler);
    }

    public final void setSurfaceListener(FindMode mode) {
        this.surfaceView.setPageSettings(mode);
    }

    /**
     * The surface reports its first size to docFunction, which then initializes the engine at
     * that size and opens the document.
     */
    private static void attachSurface(PhSurfaceView view, DocumentFragment host) {
        view.setSizeListener(host.docFunction);
    }

    /**
     * A toolbar button was pressed (true) or released (false); onActionBarEvent clears it again.
     */
    public final void setToolbarActive(boolean active) {
        this.actionBarState = active ? 1 : 0;
    }

    /**
     * The edit bar covers the action bar while it is shown.
     */
    public final void setActionBarHidden(boolean hidden) {
        if (this.actionBarListener != null) {
            this.actionBarListener.setActionBarVisible(!hidden);
        }
    }

    /**
     * Right mouse clicks on the toolbar item come to this fragment's onRightClick.
     */
    public final void registerToolbarItem(int viewId) {
        setOnMouseRightButtonClickListener(findView(viewId), this);
    }


    /**
     * Dispatches engine events. Some cases update this fragment's state flags, and the rest
     * forward to docFunction, the surface or the action bar. Several cases cast params entries
     * without checks, so callers must pass the documented types.
     */
    @Override
    public void execute(EngineEvent event, int param0, int param1, int param2, int param3, Object... params) {
        switch (event) {
            case ON_TOTOAL_LOAD_COMPLETE:
                onTotalLoadComplete();
                break;
            // Clearing docLoaded lets the next plain getBitmap run the protection check again, and
            // terminated stops later redraw requests.
            case ON_CLOSE_DOC:
                docLoaded = false;
                this.terminated = true;
                break;
            case ON_SAVE_BEFORE:
                // params[0] must be a SaveType; only SAVE_TEMP sets savingTemp, and any other type
                // clears it.
                if ((SaveType)params[0] == SaveType.SAVE_TEMP) {
                    this.savingTemp = true;
                } else {
                    this.savingTemp = false;
                }
                break;
            case ON_SAVE:
            case ON_SAVEAS:
                docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, event, params);
                break;
            case ON_SAVE_AFTER:
                // params[0] must be an Integer result code; it goes to onMessageCode, which is
                // empty here and meant for subclasses.
                onMessageCode(((Integer) params[0]).intValue());
                break;
            case ON_SAVE_MULTIINSTANCE:
                docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, event, (Handler)params[0]);
                break;
            case ON_SAVEAS_RESULT_MULTIINSTANCE:
                // Unlike the other forwarded events, the event itself is packed into the argument
                // array with the Intent and the Handler.
                docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, new Object[]{event, (Intent) params[0], (Handler) params[1]});
                break;
            case eOnNeedToRedraw:
            case eOnNeedToCursorDraw:
                // After ON_CLOSE_DOC the surface is no longer asked to draw.
                if (!this.terminated) {
                    this.surfaceView.drawFrame();
                }
                break;
            case eOnHyperLink:
                String url = (String) params[0];
                try {
                    if (url.indexOf("http://") < 0 && url.indexOf("https://") < 0) {
                        url = "http://" + url;
                    }
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(url)));
                } catch (Exception e) {
                    ToastHelper.instance.showShortMessage(getActivity(),
                            StringIds.browserErrorMessage);
                }
                break;
            case eOnNewDocument:
                // When an SDK handler is present, the author from the SDK settings is stored
                // first, so the engine receives that author; otherwise it receives the stored app
                // setting.
                if (MdmVendorPolicy.hasSdkHandler()) {
                    String docAuthor = SettingsHolder.getInstance()
                            .getSettings().documentInfo.author;
                    AppSettings.setSetting(getActivity(), docAuthor);
                }
                EvInterface.getInterface().ISetDocAuthor(
                        AppSettings.getSetting(getActivity()));
                break;
            case ON_ACTIONBAR_TITLE_RENAME:
                actionBarListener.dispatchAction(ActionBarEvent.SHOW_ACTIONBAR_FILENAME, new Object[] {Boolean.valueOf(true)});
                // A pending last path means the document was saved under a new name. That path
                // becomes the file path, the engine type is recomputed from its extension, and the
                // title is shown.
                if (this.docInfo.getLastPath() != null) {
                    actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_NAME, new Object[] {FileNameUtil.getFileName(this.docInfo.getLastPath())});
                    actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_EDITREDOUNDOSTATE, new Object[] {Boolean.valueOf(false)});
                    DocumentConfig documentConfig = this.docInfo;
                    documentConfig.setFilePath(this.docInfo.getLastPath());
                    documentConfig = this.docInfo;
                    DocumentEngine.getInstance();
                    documentConfig.setEngineType(DocumentEngine.getDocTypeByExtension(this.docInfo.getLastPath()));
                    actionBarListener.dispatchAction(ActionBarEvent.SHOW_ACTIONBAR_TITLE, new Object[] {Boolean.valueOf(true)});
                    // Cleared so that a later rename event does not apply the same path again.
                    this.docInfo.setLastPath(null);
                } else if (!PageNavigator.getInstance().isModified()) {
                    actionBarListener.dispatchAction(ActionBarEvent.SHOW_ACTIONBAR_TITLE, new Object[] {Boolean.valueOf(true)});
                    actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_EDITREDOUNDOSTATE, new Object[] {Boolean.valueOf(false)});
                }
                break;
            case ON_ACTIONBAR_HIDE_CHILD:
                // Auto-hide starts only for an action bar that is currently active.
                if (actionBarListener.isActive()) {
                    actionBarListener.startAutoHide();
                }
                break;
            case ON_INSERT_BLANK_IMAGE:
            case ON_RECOVERY_RESET_TIMER:
            case ON_RECOVERY_PAUSE_TIMER:
            case ON_RECOVERY_RESUME_TIMER:
                // These events carry no payload and are forwarded with the event alone.
                docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, event);
                break;
            case ON_INSERT_BLANK_GALLERY:
            case ON_INSERT_BLANK_MOVIE:
            case ON_INSERT_BLANK_CAMERA:
            case ON_INSERT_BLANK_VIDEO:
            case ON_INSERT_BLANK_TABLE:
            case ON_INSERT_BLANK_CHART:
                // These insert events forward their single payload in params[0].
                docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, event, params[0]);
                break;
            case ON_SURFACE_VIEW_BACKGROUND_CHANGED:
                // Resets the background and, 500 ms later, posts message 2 to uiHandler; both
                // steps are skipped when their target is already null.
                if(this.surfaceView != null) {
                    this.surfaceView.setBackgroundResource(ColorIds.surfaceBackground);
                }
                if (this.uiHandler != null) {
                    this.uiHandler.sendEmptyMessageDelayed(this.redrawMessage, (long) this.redrawDelay);
                }
                break;
            default:
                break;
        }
    }

    public final void postDocAction(EngineCommand cmd) {
        this.docFunction.executeDocCommand(cmd);
    }

    /**
     * The callbacks are kept in fields and run later by onRequestPermissionsResult. A second
     * request before the result arrives replaces them. Sources other than CAMERA and GALLERY
     * neither request permissions nor run a callback.
     */
    public final void requestMediaPermission(MediaSource mediaSource, String[] permissions, Runnable onGranted, Runnable onDenied) {
        onPermissionGranted = onGranted;
        onPermissionDenied = onDenied;

        if (mediaSource.equals(MediaSource.CAMERA)) {
            requestPermissions(permissions, PERMISSION_CAMERA);
        } else if (mediaSource.equals(MediaSource.GALLERY)) {
            requestPermissions(permissions, PERMISSION_GALLERY);
        }
    }

    public void setToolMode(EditMode mode) {
        this.surfaceView.setViewInfo(mode);
    }

    /**
     * Tests the same fourteen modes as isPenMode, written as a switch.
     */
    public final boolean isEditToolActive() {
        switch (this.surfaceView.getViewInfo()) {
            case PEN_DRAW:
            case PEN_HIGHLIGHT:
            case PEN_RULER:
            case PEN_OPTION:
            case PEN_LASSO:
            case PEN_EREASE:
            case PEN_EREASE_ALL:
            case PEN_PANNING:
            case EDIT_DRAW_SHAPE:
            case EDIT_DRAW_TABLE:
            case EDIT_DELETE_TABLE:
            case EDIT_ALIGNMENT:
            case EDIT_LASSO:
            case EDIT_PANNING:
                return true;
            default:
                return false;
        }
    }

    /**
     * Does nothing until the surface has been laid out with a non-zero size.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int surfaceWidth = this.surfaceView.getWidth();
        int surfaceHeight = this.surfaceView.getHeight();
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            // On gaining focus, the engine handle is refreshed and refreshEngine runs before the
            // engine is told the current orientation and surface size.
            if (hasFocus) {
                this.docFunction.executeDocCommand(EngineCommand.UDPATE_ENGINE_HANDLE);
                refreshEngine();
                // 1 only for landscape; portrait and undefined orientations both give 0.
                int isLyoutLand = 0;
                if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isLyoutLand = 1;
                }

                // Engine types 3, 4 and 17 skip the screen-change call; all other types get it
                // with flags 0.
                switch(this.docInfo.getEngineType()) {
                    case 3:
                    case 4:
                    case 17:
                        break;
                    default:
                        int flags = 0;
                        EvInterface.getInterface().IChangeScreen( isLyoutLand, surfaceWidth, surfaceHeight, flags);
                        break;
                }

            }
            // Losing focus only clears layoutReady, without any engine call.
            this.layoutReady = hasFocus;
        }
    }

    @Override
    public final boolean hitTestRegion(int regionId, Point point, Point offset, Rect boundsA, Rect boundsB) {
        return this.surfaceView.setHandleRects(regionId, point, offset, boundsA, boundsB);
    }


    /**
     * Consumes the event only when the pen listener claims it. Coordinates are truncated to int,
     * so x 12.7 is passed as 12.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if(this.touchListener != null && this.touchListener.check(event.getAction(), (int)event.getX(), (int)event.getY())) {
            return true;
        }
        return false;
    }

    public final void markFinishing() {
        finishing = true;
    }

    public final boolean isMarkedFinishing() {
        return this.finishing;
    }

    /**
     * Non-positive tile sizes give null. Otherwise pages are reset, handle mode is on and overlay
     * is off before the surface builds the handle bitmap for the tile.
     */
    @Override
    public final Bitmap getTileBitmap(int tileNo, int tileWidth, int tileHeight) {
        if(tileWidth <= 0 || tileHeight <= 0) {
            return null;
        }
        refreshView();
        this.surfaceView.setHandleMode(true);
        this.surfaceView.setOverlayMode(false);

        Bitmap bitmap = this.surfaceView.obtainHandleBitmap(tileNo, tileWidth, tileHeight);

        return bitmap;
    }

    /**
     * Starts the action bar's auto-hide and then hides the keyboard from the surface's window.
     */
    public void hideSoftKeyboard(boolean keepToolbar) {
        this.actionBarListener.startAutoHide();
        KeyboardUtil.hideKeyboard(getActivity(), this.surfaceView.getWindowToken());
    }

    /**
     * Only forwards the path to printManager.updateProgress.
     */
    @Override
    public final void openDocument(String path) {
        this.printManager.updateProgress(path);
    }

    public void switchEditMode(boolean isViewMode) {

        // The focus check comes before getWindowToken because getCurrentFocus returns null when no
        // view holds focus.
        if(isViewMode) {
            if (this.getActivity().getCurrentFocus() != null) {
                KeyboardUtil.hideKeyboardFromFragment(this, this.getActivity().getCurrentFocus().getWindowToken());
            }
            this.docFunction.executeDocCommand(EngineCommand.CHANGE_VIEW_MODE);
        }
        else {
            // When mobile view is active, print mode is enabled before the engine is switched into
            // edit mode.
            if (MobileViewControl.getInstance().isMobileViewMode()) {
                MobileViewControl.getInstance().enablePrintMode();
            }
            this.docFunction.executeDocCommand(EngineCommand.CHANGE_EDIT_MODE);
        }
    }

    // ------------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------------

    public final boolean isPermissionGranted(String permission) {
        // A runtime grant check on the hosting activity; getActivity must not be null when it is
        // called.
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Whether the app's manifest requests the given permission.
    private static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        String pkgName = context.getPackageName();
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = pkgInfo.requestedPermissions;
            // A package with no requested permissions, or a NameNotFoundException, leaves the
            // result false.
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                for (String perm : requestedPermissions) {
                    if (perm.equals(permission)) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
        }
        return result;
    }

    public final long getOpenStartTime() {
        return this.openStartTime;
    }


    // --------------------------------------------------------------------
    // Utilities for Subclasses
    // --------------------------------------------------------------------

    protected boolean shouldRenderPages() {
        return true;
    }

	/**
	 * The four dialog listeners are created once per fragment; closeDocument passes three of them
	 * to the save dialogs, and getDefaultDialogListener exposes the fourth.
	 */
	private final DialogInterface.OnClickListener saveDialogListener = new SaveDialogListener(this);

    private final DialogInterface.OnClickListener customSaveListener = new ClosePendingListener(this);

    private final DialogInterface.OnClickListener customSaveAsListener = new SaveAsDialogListener(this);

	private final DialogInterface.OnClickListener defaultDialogListener = new EncryptionDialogListener(this);

    public final DialogInterface.OnClickListener getDefaultDialogListener() {
        return this.defaultDialogListener;
    }

    /**
     * Runs once per open from getBitmap. It marks protected documents through docInfo's saving
     * flag, which isSaveAllowed rejects, so closing offers no save. It also shows a protection
     * notice, applies the frame detection area and ends the open progress.
     */
    protected void checkProtectStatus() {
        int bwp_status = EvInterface.getInterface().IGetBWPProtectStatusInfo();
        // With status 0, a file that exists but cannot be written is treated the same way, with a
        // read-only notice when protect notices are enabled.
        if (bwp_status == 0) {
            SecureFileTree file = new SecureFileTree(this.docInfo.getFilePath());
            if (file.exists() && !file.canWrite()) {
                this.docInfo.setSaving(true);
                this.actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_PASSWORD, new Object[0]);
                if (MdmVendorPolicy.isProtectNoticeEnabled()) {
                    showDialog(ViewDialogType.PROTECT_READ_ONLY, new Object[0]);
                }
            }
        } else {
            // The engine reports the document's protection as bit flags; pick the matching notice.
            boolean isProtected = false;
            ViewDialogType type = null;
            // The text after the last dot; a path with no dot gives lastIndexOf -1, so the whole
            // path is used.
            String fileExt = this.docInfo.getFilePath().substring(this.docInfo.getFilePath().lastIndexOf(".") + 1);
            // A protected-format extension counts as protected only while the saved password is in
            // use; otherwise nothing is marked.
            if (PlatformUtil.isFormatProtected(fileExt)) {
                if (PasswordFragment.useSavedPassword) {
                    isProtected = true;
                    type = ViewDialogType.PROTECT_READ_ONLY;
                }
            } else if ((bwp_status & 4) == 4 || (bwp_status & 32) == 32) {
                isProtected = true;
                type = ViewDialogType.PROTECT_READ_ONLY;
                if ((bwp_status & 8) != 8) {
                    PasswordFragment.useSavedPassword = false;
                }
            } else if ((bwp_status & 8) == 8) {
                isProtected = true;
                type = ViewDialogType.WRITE_PASSWORD_ONLY;
            } else if ((bwp_status & 2) == 2) {
                isProtected = true;
                type = ViewDialogType.READ_PASSWORD_ONLY;
            } else {
                isProtected = true;
            }
            if (isProtected) {
                this.docInfo.setSaving(true);
                this.actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_PASSWORD, new Object[0]);
            }
            // The notice needs a chosen type and enabled notices. For one particular MdmVendor
            // value it also needs either the saved password or a format that is not the legacy
            // office format.
            if (type != null && MdmVendorPolicy.isProtectNoticeEnabled()
                    && (MdmVendorPolicy.vendor != MdmVendor.GOOD
                    || PasswordFragment.useSavedPassword
                    || !PlatformUtil.isLegacyOfficeFormat(fileExt))) {
                showDialog(type, new Object[0]);
            }
        }

        this.applyFrameDetectionArea();

        // In search mode the open progress stays up; otherwise it is dismissed here.
        if (!this.searchMode) {
            dismissProgress(ViewProgressType.OPEN);
        }
        AppPreferences.getInstance().getBooleanKey(getActivity(), AppPreferences.KeySet.KEY_AUTO_LINE_FIT, true);
    }

    /**
     * Enables saving through totalLoadComplete and, in search mode, starts the content search only
     * now that the whole document is loaded.
     */
    protected void onTotalLoadComplete() {
        this.totalLoadComplete = true;
        new StringBuilder("setOnTotalLoadComplete:").append(System.currentTimeMillis());
        DebugLog.e();
        if (this.searchMode) {
            this.actionBarListener.dispatchAction(ActionBarEvent.START_CONTENT_SEARCH, new Object[0]);
        }
        long startTime = this.openStartTime;
        DebugLog.logTime();
    }

    /**
     * Reads the engine's frame detection area, scales it to this device and writes it back; the
     * changes take effect only through the final ISetFrameDetectionArea.
     */
    protected final void applyFrameDetectionArea() {
        FRAME_DETECTION_AREA area = EvInterface.getInterface().IGetFrameDetectionArea();
        // Pixels per dip, taken as the pixel size of 1 dip.
        double density = DisplayUtil.dipToPixel(getActivity(), 1.0f);
        area.m_dDeviceDIP = density;

        // Margins are scaled by density/2. At density 3.0 a margin of 10 becomes 15, and at
        // density 2.0 it stays 10.
        area.m_nCtrlBoxMargin = (int)((double)area.m_nCtrlBoxMargin * (density/2.0f));
        area.m_nRotCtrlBoxHeight = (int)((double)area.m_nRotCtrlBoxHeight * (density/2.0f));
        area.m_nFrameDetectionMargin = (int)((double)area.m_nFrameDetectionMargin * (density/2.0f));
        // Unlike the others, the sheet margin is replaced outright by 20 dip in pixels, for
        // example 60 at density 3.0.
        area.m_nSheetDetectionMargin = (int)DisplayUtil.dipToPixel(getActivity(), 20.0f);
        area.m_nVMLShapeHandlePosMargin = (int)((double)area.m_nVMLShapeHandlePosMargin * (density/2.0f));
        area.m_nAdjustHandleDetectionMargin = (int)((density/2.0f) * (double)area.m_nAdjustHandleDetectionMargin);

        // At exactly 480 dpi the rotation box height is fixed at 90 and the scaled value is
        // discarded.
        if ( DisplayUtil.getDensityDpi(getActivity()) == 480 ) {
            area.m_nRotCtrlBoxHeight = 90;
        }

        EvInterface.getInterface().ISetFrameDetectionArea( area );
    }

    /**
     * True only when the whole document is loaded, not marked saving or protected, in NORMAL mode,
     * modified and not of engine type 31. With any pen tool active it is false even for a modified
     * document.
     */
    protected boolean isSaveAllowed() {
        if (totalLoadComplete &&
                !docInfo.isSaving() &&
                this.surfaceView.getViewInfo() == EditMode.NORMAL) {
            if (PageNavigator.getInstance().isModified() && (this.docInfo.getEngineType() != 31)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------------
    // overrides
    // ------------------------------------------------------------------------

    @Override
    protected void onLocaleChanged(int locale) {
        if (Restrictions.isRestricted(getActivity()) && this.extensionPanel != null) {
            if (this.extensionPanel.isShowing()) {
                this.extensionPanel.hide();
            }
            this.extensionPanel.release();
        }
        super.onLocaleChanged(locale);
        EvInterface.getInterface().ISetLocale(locale);
    }

    @Override
    public void setRenderMode(int mode) {
        this.surfaceView.setRendererMode(mode);
        this.surfaceView.drawFrame();
        // After drawing with mode 262, a surface bitmap whose size differs from the view, such as
        // 1080 by 1920 held after rotating to 1920 by 1080, triggers one more redraw. The check
        // runs under the surface lock so the bitmap cannot change during it.
        if (mode == 262) {
            synchronized (this.surfaceView.lock) {
                Bitmap surfaceBitmap = this.surfaceView.getSurfaceBitmap();
                if (surfaceBitmap != null && (this.surfaceView.getWidth() != surfaceBitmap.getWidth() || this.surfaceView.getHeight() != surfaceBitmap.getHeight()) ) {
                    this.surfaceView.postRedraw();
                }
            }
        }
    }

    /**
     * Only MEDIA_UNMOUNTED is handled. The engine is closed and an exit dialog is shown only when
     * the open file lies on internal storage or USB storage, with a different message for each;
     * other paths are unaffected.
     */
    @Override
    public synchronized void isSdCardAction(String action) {
        if (action.equals("android.intent.action.MEDIA_UNMOUNTED")) {
            if (StoragePaths.isStoragePath(this.docInfo.getFilePath())) {
                EvInterface.getInterface().IClose();
                showDialog(ViewDialogType.ERROR_EXIT, new Object[]{Integer.valueOf(StringIds.sdCardRemovedMessage)});
            } else if (StoragePaths.isUsbPath(this.docInfo.getFilePath())) {
                EvInterface.getInterface().IClose();
                showDialog(ViewDialogType.ERROR_EXIT, new Object[]{Integer.valueOf(StringIds.fileUnavailableMessage)});
            }
        }
    }

    @Override
    public void closePage(int cmd) {
        this.printManager.onPrintResult(cmd);
    }

    /**
     * View type 81 opens the search menu with the current view mode and this fragment. View type
     * 61 posts the page mark string to uiHandler as message 1.
     */
    public void handleMenuEvent(int viewType) {

        switch (viewType) {
            case 81:
                showDialog(ViewDialogType.SEARCH_MENU, new Object[]{Integer.valueOf(this.docInfo.getViewMode()), this});
                break;
            case 61:
                String page = PageNavigator.getInstance().getMarkString();
                Message msg = this.uiHandler.obtainMessage();
                msg.what = 1;
                msg.obj = page;
                this.uiHandler.sendMessage(msg);
                break;
        }
    }

    /**
     * Clears handles and leaves handle mode, as getRegionBitmap and getBitmap need before
     * rendering.
     */
    @Override
    public final void resetView() {
        this.surfaceView.resetHandles();
        this.surfaceView.setHandleMode(false);
    }

    protected void onMessageCode(int cmd) {

    }

    /**
     * Resets pages and turns overlay mode off, as getTileBitmap and getBitmap need before
     * rendering.
     */
    @Override
    public final void refreshView() {
        this.surfaceView.resetPages();
        this.surfaceView.setOverlayMode(false);
    }

    /**
     * Lazily creates the list or empties it; the bitmaps themselves are only dropped from the
     * list.
     */
    public final void resetBitmapList() {
        if (this.bitmapList == null) {
            this.bitmapList = new ArrayList();
        } else {
            this.bitmapList.clear();
        }
    }

    public void hideInputMethod() {
        KeyboardUtil.hideKeyboardFromFragment(this, this.surfaceView.getWindowToken());
    }

    /**
     * Consumes the pending switch target, leaving pendingFilePath null.
     */
    public final void reopenWithPendingPath() {
        ItemSource itemSource = SettingsHolder.getInstance().getSettings().itemSource;
        getActivity();
        String str = pendingFilePath;
        this.docInfo.getFilePath();
        pendingFilePath = null;
    }

    /**
     * Routes action bar button ids. Saves and save-as go to docFunction as activity events, and
     * the listed ids are forwarded as action bar events carrying the id. Printing and the ranges
     * in the default branch are handled here.
     */
    public void onActionBarEvent(int btnID) {
        this.actionBarState = 0;
        switch (btnID) {
            case 1:
                this.docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, EngineEvent.ON_SAVE);
                break;
            case 2:
            case 99:
            case 57:
            case 87:
            case 326:
                docFunction.dispatchEventType(EventCategory.ACTIONBAR_EVENT, Integer.valueOf(btnID));
                break;
            case 3:
                this.docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, EngineEvent.ON_SAVEAS);
                break;
            case 4:
                actionBarListener.onItemSelected(ViewIds.actionBarButton);
                if (actionBarListener.isMenuShown()) {
                    actionBarListener.setActionBarVisible(false);
                }
                break;
            case 23:
                // Button 23 is forwarded with two extra flags, false then true, after the id.
                this.docFunction.dispatchEventType(EventCategory.ACTIONBAR_EVENT, new Object[]{Integer.valueOf(btnID), Boolean.valueOf(false), Boolean.valueOf(true)});
                break;
            case 17:
            case 24:
            case 118:
                docFunction.dispatchEventType(EventCategory.ACTIONBAR_EVENT, Integer.valueOf(btnID));
                break;
            case 337:
                // Flips the pen draw frame to the opposite of what the engine reports.
                if (EvInterface.getInterface().IsPenDrawFrameShow()) {
                    PenDrawFrame.getInstance().setPenDrawFrameShow(false);
                } else {
                    PenDrawFrame.getInstance().setPenDrawFrameShow(true);
                }
                break;
            case 81:

                // In view mode 1 with the engine in web mode, printing is refused with a toast.
                if (this.docInfo.getViewMode() == 1
                        && EvInterface.getInterface().IsWebMode() == 1) {
                    ToastHelper.instance
                            .showShortMessage(getActivity(), StringIds.printUnavailableMessage);
                    break;
                }

                // Under policy X, a dialog from the SDK's print dialog provider replaces normal
                // printing; when the provider returns null, control falls through to
                // printManager.printDocument.
                if( MdmVendorPolicy.hasPolicyX() )
                {
                    PrintRunnable printOptionListener = new PrintRunnable( this );
                    EmptyRunnable printSettingsListener = new EmptyRunnable( this );

                    DialogProvider m_printerDialogProvider = SettingsHolder.getInstance().getSettings().printDialogProvider;
                    PrintAction printAction = PrintAction.PRINT;
                    getActivity();
                    Dialog provide = m_printerDialogProvider.createDialog();
                    if( provide != null )
                    {
                        provide.show();
                        break;
                    }
                }

                printManager.printDocument();
                break;

            default:
                // Ids 4096 to 4127 pick an entry from the item source's pages; for example id 4100
                // picks index 4.
                if (MdmVendorPolicy.hasDocumentSwitchPolicy()
                        && btnID >= 4096 && btnID < 4096 + 32) {
                    String pagePath = (String) SettingsHolder.getInstance()
                            .getSettings().itemSource.getPages().get(btnID - 4096);
                    // A modified document is saved first when the item source reports changes, and
                    // otherwise the user is asked. The positive button saves under the chosen path
                    // and the negative button reopens without saving. An unmodified document
                    // switches at once.
                    if (EvInterface.getInterface()
                            .IDocumentModified_Editor()) {
                        if (SettingsHolder.getInstance().getSettings().itemSource
                                .hasChanges()) {
                            pendingFilePath = pagePath;
                            docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT,
                                    EngineEvent.ON_SAVE);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    getActivity());
                            builder.setMessage(SettingsHolder.getInstance()
                                    .getSettings().itemSource.getFilePath());
                            builder.setPositiveButton(StringIds.positiveButtonText,
                                    new SaveNamedListener(this,
                                            pagePath));
                            builder.setNegativeButton(StringIds.negativeButtonText,
                                    new ReopenListener(this, pagePath));
                            builder.create().show();
                        }
                    } else {
                        pendingFilePath = pagePath;
                        reopenWithPendingPath();
                    }
                }

                // Ids 1280 to 1296 inclusive, 17 in all, index the page info provider's items by
                // id minus 1280.
                if (MdmVendorPolicy.hasPolicyJ() &&
                        btnID >= 1280 && btnID <= 1296) {
                    ((DocumentInfo) SettingsHolder.getInstance()
                            .getSettings().pageInfoProvider.getItems().get(btnID - 1280)).getTitle();
                    PageInfoProvider pageInfoProvider = SettingsHolder.getInstance()
                            .getSettings().pageInfoProvider;
                    getActivity();
                }

                break;
        }
    }

    // ------------------------------------------------------------------------
    // ActivityLifeCycle overrides
    // ------------------------------------------------------------------------

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Creation runs in a fixed order: subclass loading, optional path restore and UI
        // preparation; then surface controller and engine setup; then the scroll indicator,
        // initial mode, progress and surface size listener.
        super.onActivityCreated(savedInstanceState);

        try {
            loadDocument();
            // With the SDK enabled, a file path saved in "key_filename" overrides the path
            // loadDocument set.
            if (savedInstanceState != null && MdmVendorPolicy.sdkEnabled) {
                this.docInfo.setFilePath(savedInstanceState
                        .getString("key_filename"));
            }
            prepareUi();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
            initFailed = true;
            ToastHelper.instance.showShortMessage(this.getActivity(), StringIds.loadFailedMessage);
            // After the failure toast, creation is aborted by throwing, and initFailed makes
            // onDestroy skip releasing.
            throw new FragmentRuntimeException(this);
        }

        try {
            surfaceView.setOnCreateContextMenuListener(null);
            surfaceView.setController(this);
            setupEngine();
            docFunction.setViewListener(documentSession);
        } catch (IllegalArgumentException e) {
            DebugLog.d();
            onCloseRequested();
            return;
        }

        Display display = ((WindowManager) getSystemServiceByName(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        new StringBuilder("getDefaultDisplay mWidth = ").append(display.getWidth())
                .append("mHeight = ").append(display.getHeight());
        DebugLog.logInfo();

        pageView = new ScrollIndicatorView(getActivity());
        RelativeLayout viewLayout = (RelativeLayout) findView(ViewIds.documentLayout);
        // The scroll indicator is as wide as its thumb, spans the full height and sits at the top
        // right with a 10 px right margin; the surface is then given it as its view state.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                pageView.getThumbWidth(), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParam.rightMargin = 10;
        viewLayout.addView(pageView, layoutParam);
        surfaceView.setViewState(pageView);

        this.pageBitmaps = new Bitmap[24];
        // Starting in NORMAL mode matters because isSaveAllowed accepts only that mode.
        surfaceView.setViewInfo(EditMode.NORMAL);
        refreshEngine();
        actionBarListener.show();

        if (getActivity().getIntent().getStringExtra("search-key") != null) {
            searchMode = true;
        }
        // This progress is dismissed by checkProtectStatus unless searchMode was set just above.
        showProgress(ViewProgressType.OPEN, new Object[]{docInfo
                .getDisplayName()});
        // Attached last among the engine steps, so docFunction gets the surface size only after
        // the UI above is in place.
        attachSurface(this.surfaceView, this);

        openStartTime = getActivity().getIntent().getLongExtra(
                "key_open_start_time", 0);
        long startTime = this.openStartTime;
        DebugLog.logTime();
        if (SettingsHolder.getInstance().hasBackground()) {
            findView(ViewIds.overlayView).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any other activity refreshes the engine handle and engine before the
        // result is examined.
        this.docFunction.executeDocCommand(EngineCommand.UDPATE_ENGINE_HANDLE);
        refreshEngine();
        if (data != null) {
            if (data.getBooleanExtra("SdCardUnMounted", false)) {
                isSdCardAction("android.intent.action.MEDIA_UNMOUNTED");
            }
        }
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12:
                    // Request 12 is the password screen. When the document was marked protected
                    // and a saved password is in use, the engine gets that password and the saving
                    // flag is cleared, so saves are allowed again.
                    if (this.docInfo.isSaving() && PasswordFragment.useSavedPassword) {
                        EvInterface.getInterface().ISetDocumentPassword(PasswordFragment.getSavedPassword(), null);
                        this.docInfo.setSaving(false);
                        this.actionBarListener.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT, new Object[0]);
                    }
                    break;
                case 15:
                    // A print result only refreshes the page view, whatever the result code, and
                    // is not forwarded.
                    printManager.refreshPageView();
                    return;
                case 29:
                case 30:
                    break;
                // Results for request codes other than 12, 15, 29 and 30 are dropped.
                default:
                    return;
            }
            // Only request codes 12, 29 and 30 reach this dispatch.
            docFunction.dispatchEventType(EventCategory.ACTIVITY_RESULT, new Object[]{
                    Integer.valueOf(requestCode),
                    Integer.valueOf(resultCode), data});
            // For one particular MdmVendor value, a flag is sent after every dispatched result,
            // and request 12 also sends a false boolean flag.
            if (MdmVendorPolicy.vendor == MdmVendor.GOOD) {
                MdmVendorPolicy.sendFalseFlag();
                if (requestCode == 12) {
                    MdmVendorPolicy.sendBooleanFlag(false);
                }
            }
        } else {
            switch (requestCode) {
                case 15:
                    printManager.refreshPageView();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Refreshes the number input popup, tells the action bar about the new configuration and,
        // when restrictions apply, the extension panel.
        super.onConfigurationChanged(newConfig);
        NumberInputPopupWindow.refresh();
        this.actionBarListener.onConfigurationChanged(newConfig);
        DocumentFunctionController function = this.docFunction;
        if (Restrictions.isRestricted(getActivity())
                && this.extensionPanel != null) {
            this.extensionPanel.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.docInfo != null) {
            // PasswordFragment.useSavedPassword is static, so clearing it here keeps a protected
            // document's password state from carrying over to later documents.
            if (this.docInfo.isSaving()) {
                PasswordFragment.useSavedPassword = false;
            }
        }
        if (initFailed == false) {
            NumberInputPopupWindow.release();
            if (Restrictions.isRestricted(getActivity())
                    && this.extensionPanel != null) {
                this.extensionPanel.refresh();
                DictionaryAppChecker.reset();
            }
            // Pending messages are removed before the handler is dropped, so no queued message
            // reaches a destroyed fragment.
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler = null;

            if (this.pageView != null) {
                this.pageView.release();
                this.pageView = null;
            }

            if (this.docFunction != null) {
                // Without flag H or the vendor value, the redo and launcher name checks choose
                // between clearing search text and resetting edit state. With them, a non-null
                // launcher name is passed on as search text.
                if (!MdmVendorPolicy.isFlagHOrGood()) {
                    if (this.docFunction.canRedo()) {
                        this.docFunction.setSearchText(null);
                    }
                    if (LauncherLayout.name == null) {
                        this.docFunction.resetEditState();
                    }
                } else if (LauncherLayout.name != null) {
                    this.docFunction.setSearchText(LauncherLayout.name);
                }

                this.docFunction.release();
                this.docFunction = null;
            }
            if (this.actionBarListener != null) {
                this.actionBarListener.release();
                this.actionBarListener = null;
            }
            // The surface is released only when the activity itself is finishing, not on a plain
            // fragment destroy.
            if (this.isActivityFinishing() == true) {
                this.surfaceView.release();
            }
            if (this.documentSession != null) {
                this.documentSession.destroy();
                this.documentSession = null;
            }

            // The engine is released after docFunction, the action bar and the session, and the
            // view tree is recycled last.
            onReleaseEngine();

            DisplayUtil.recycleView(findView(ViewIds.documentRootView));
            System.gc();

        }
    }

    /**
     * Engine draw callback. Color indexes 1 to 4 take a partial redraw path, and any other index
     * goes through update-mode handling, a full redraw and page tracking.
     */
    @Override
    public void onDrawBitmap(int updateMode, int effectType, int colorIndex, int dirtyRectMode, int[] dirtyRect) {

        if (MdmVendorPolicy.hasPolicyH()) {
            MdmVendorPolicy.loadPolicyH();
        }

        this.surfaceView.colorMask = updateMode;
        this.surfaceView.colorIndex = colorIndex;
        this.surfaceView.setState(colorIndex);
        if (colorIndex == 1 || colorIndex == 2 || colorIndex == 3 || colorIndex == 4) {
            // With dirtyRectMode 1, dirtyRect must hold at least four values used as the
            // rectangle's edges; any other mode redraws without a dirty rect. The rect is cleared
            // again after drawing.
            if (dirtyRectMode == 1) {
                this.surfaceView.setDirtyRect(dirtyRect[0], dirtyRect[1], dirtyRect[2], dirtyRect[3]);
            } else {
                this.surfaceView.clearDirtyRect();
            }
            this.surfaceView.drawDirtyFrame();
            this.surfaceView.clearDirtyRect();
        } else {
            this.surfaceView.clearDirtyRect();
            switch (updateMode) {
                case 2:
                    // Update mode 2 in view mode 1 or 3 switches to view mode only while
                    // canEditText reports single-page mode.
                    switch (this.docInfo.getViewMode()) {
                        case 1:
                        case 3:
                            if (canEditText()) {
                                docFunction.executeDocCommand(EngineCommand.CHANGE_VIEW_MODE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 27:
                case 61:
                    if (this.shouldRenderPages()) {
                        this.pageView.updateScroll(this.surfaceView.getHeight());
                    }
                    break;
                case 262:
                    // While the document is still loading and no temporary save runs, mode 262
                    // asks docFunction for the document bitmap.
                    if(!docInfo.isLoadComplete() && !savingTemp) {
                        docFunction.executeDocCommand(EngineCommand.DOC_BITMAP);
                    }
                    break;
                default:
                    break;
            }

            this.surfaceView.setRendererMode(updateMode);
            this.surfaceView.drawFrame();
            switch (updateMode) {
                case 44:
                    // Mode 44 asks the engine to redraw the edit page and returns, skipping page
                    // tracking.
                    EvInterface.getInterface().IEditPageRedrawBitmap();
                    return;
                case 262:
                    synchronized (this.surfaceView.lock) {
                        Bitmap surfaceBitmap = this.surfaceView.getSurfaceBitmap();
                        if (surfaceBitmap != null && (this.surfaceView.getWidth() != surfaceBitmap.getWidth() || this.surfaceView.getHeight() != surfaceBitmap.getHeight())) {
                            this.surfaceView.postRedraw();
                        }
                    }
                    break;
                default:
                    break;
            }

            // Page tracking reads the engine config only when a page change listener exists, and
            // updates currentPage only when the engine's current page differs.
            if (SettingsHolder.getInstance().getSettings().pageChangeListener != null) {
                CONFIG_INFO configInfo = EvInterface.getInterface().IGetConfig();
                if (this.currentPage != configInfo.nCurPage) {
                    this.currentPage = configInfo.nCurPage;
                    int currPage = this.currentPage;
                    int totalPage = configInfo.nTotalPages;
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Before pausing, the extension panel's dialog is dismissed and the recovery timer is
        // paused; onResume resumes the timer.
        if (Restrictions.isRestricted(getActivity())
                && this.extensionPanel != null) {
            this.extensionPanel.dismissDialog();
        }

        this.docFunction.dispatchEventType( EventCategory.ACTIVITY_EVENT, EngineEvent.ON_RECOVERY_PAUSE_TIMER);

        if (!MdmVendorPolicy.isFlagHOrGood()) {
            MdmVendorPolicy.vendor.toString();
            DebugLog.d();
            MdmVendorPolicy.vendor.toString();
            new StringBuilder().append("onPause mDocFunction.isEqualToOfficeClipboard() : ").append(this.docFunction.canRedo());
            DebugLog.d();
            MdmVendorPolicy.vendor.toString();
            new StringBuilder().append("onPause m_ClipBoardData : ").append(LauncherLayout.name);
            DebugLog.d();
            // Without flag H or the vendor value, search text is cleared only when canRedo is true
            // and no launcher name is set.
            if (this.docFunction.canRedo() && LauncherLayout.name == null) {
                this.docFunction.setSearchText(null);
                MdmVendorPolicy.vendor.toString();
                DebugLog.d();
            }
        }
        InternalClipboardManager manager = InternalClipboardManager.getInstance(this.getActivity().getApplicationContext());
        // Without a clipboard policy, pausing while the edit panel is shown clears the system
        // clipboard text.
        if (!MdmVendorPolicy.hasClipboardPolicy() && this.docFunction.isEditPanelShown()) {
            manager.setSystemText(null);
        }
        super.onPause();
    }

    /**
     * Both callbacks must be set by requestMediaPermission before a permission result arrives,
     * since the result handler runs them directly.
     */
    private Runnable onPermissionGranted = null;
    private Runnable onPermissionDenied = null;
    /**
     * Request codes that tell camera results from gallery results in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CAMERA = 100;
    private static final int PERMISSION_GALLERY = 200;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CAMERA:
                // With results [GRANTED, DENIED] the denied callback runs. [DENIED] with camera
                // declared in the manifest runs nothing, while [DENIED] without that declaration,
                // or [GRANTED, GRANTED], runs the granted callback.
                if (grantResults.length == 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    onPermissionDenied.run();
                    break;
                }
                // No answer, or camera declared in the manifest but refused: do nothing.
                if (grantResults.length == 0 || hasPermission(getActivity(), Manifest.permission.CAMERA) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                onPermissionGranted.run();
                break;
            case PERMISSION_GALLERY:
                // For the gallery, only a first result of GRANTED runs a callback; a refusal runs
                // neither.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted.run();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        if (!MdmVendorPolicy.isFlagHOrGood() || (!MdmVendorPolicy.hasClipboardPolicy() && this.docFunction.isEditPanelShown())) {
            if (MdmVendorPolicy.isFlagIOrGood()) {
                if (this.docFunction.canUndo()) {
                    this.docFunction.resetEditState();
                } else {
                    this.docFunction.hideEditPanel();
                }
            }
        }
        if (!MdmVendorPolicy.isFlagIOrGood()) {
            InternalClipboardManager manager = InternalClipboardManager.getInstance(this.getActivity().getApplicationContext());
            manager.setSystemText(manager.getInternalText());
        }
        // Refreshes the engine handle, turns off the engine's external bitmap use and runs
        // refreshEngine before the renderer is stopped and the file path checked.
        this.docFunction.executeDocCommand(EngineCommand.UDPATE_ENGINE_HANDLE);
        EvInterface.getInterface().setUseExtBitmap(false);
        refreshEngine();


        this.surfaceView.stopRenderer();
        // A file path docFunction no longer accepts leads to an exit dialog, but resuming
        // continues.
        if (!this.docFunction.hasValidFilePath()) {
            showDialog(ViewDialogType.ERROR_EXIT, new Object[]{Integer.valueOf(StringIds.fileUnavailableMessage)});
        }
        this.docFunction.onResume();
        this.docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, EngineEvent.ON_RECOVERY_RESUME_TIMER);
        super.onResume();
    }

    // ------------------------------------------------------------------------
    // Extra Method (for other pkg)
    // ------------------------------------------------------------------------

    // -----------------------------------------------------------
    // extension(search) panel
    // -----------------------------------------------------------

    public final ExtraPanel getExtensionPanel() {
        return this.extensionPanel;
    }

    /**
     * Extension panel methods act only when restrictions apply and a panel exists.
     */
    public final void hideExtensionPanel() {
        if (Restrictions.isRestricted(this) && this.extensionPanel != null) {
            this.extensionPanel.hide();
        }
    }

    /**
     * Clears the panel's search with a null query while it is showing, rather than hiding it.
     */
    public final void dismissExtension() {
        if (Restrictions.isRestricted(this) && this.extensionPanel != null
                && this.extensionPanel.isShowing()) {
            this.extensionPanel.search((String) null);
        }
    }

    /**
     * Answers engine command 64 through onEngineCommand.
     */
    public final boolean isExtensionShowing() {
        return Restrictions.isRestricted(this) && this.extensionPanel != null
                && this.extensionPanel.isShowing();
    }

    // -----------------------------------------------------------
    // etc
    // -----------------------------------------------------------

    public final EditMode getToolMode() {
        return this.surfaceView.getViewInfo();
    }

    @Override
    public final DocumentConfig getDocumentConfig() {
        return this.docInfo;
    }

    public final PhSurfaceView getSurfaceView2() {
        return this.surfaceView;
    }

    /**
     * Closes the document. In an editable document, an existing file at the save path is deleted
     * and, without the SDK, the preferences stored under the save path and the file path are reset
     * to null and -1. The base class closes last.
     */
    @Override
    public void onCloseRequested() {
        this.searchMode = false;
        if (this.docInfo != null) {
            if (!this.docInfo.isReadOnly() && this.docInfo.getSavePath() != null) {
                SecureFileTree file = new SecureFileTree(this.docInfo.getSavePath());
                if (file.exists()) {
                    file.delete();
                    if (!MdmVendorPolicy.sdkEnabled) {
                        AppPreferences.getInstance().putStringPref(getActivity(), this.docInfo.getSavePath(), null);
                        AppPreferences.getInstance().putIntPref(getActivity(), this.docInfo.getFilePath(), -1);
                    }
                }
            }
        }
        if (MdmVendorPolicy.hasSdkListener()) {
            boolean test = DialogHelper.enabled;
            MdmVendorPolicy.notifyEditCheck();
        }

        // DialogHelper.enabled is static and is reset on every close.
        if (DialogHelper.enabled) {
            DialogHelper.enabled = false;
        }
        super.onCloseRequested();
    }

    /**
     * Whether the text is reflowed (web mode), as isWebMode answers.
     */
    public final boolean isDocumentModified() {
        return isWebMode();
    }

    public final boolean isTotalLoadComplete() {
        return this.totalLoadComplete;
    }

    /**
     * Reports docFunction's single-page mode, and false once docFunction has been released.
     */
    public boolean canEditText() {
        return docFunction != null ? this.docFunction.isSinglePageMode() : false;
    }

    /** In edit mode (print layout), as changeEditMode / switchEditMode(false) sets it; false once released. */
    public final boolean isEditMode() {
        return docFunction != null && !this.docFunction.isSinglePageMode();
    }

    @Override
    public final boolean isWebMode() {
        return this.docFunction.isWebMode();
    }

    public final boolean isSaveAndExit() {
        return saveAndExit;
    }

    // ------------------------------------------------------------------------
    // Doc Settings Methods
    // ------------------------------------------------------------------------

    protected abstract void setupEngine();

    /**
     * Broadcasts the close action with the display mode as "INTCMD" and then closes this document
     * as well.
     */
    @Override
    public final void setDisplayMode(int displayMode) {
        Intent intent = new Intent();
        intent.setAction("com.privenex.polarisoffice.entbiz.gd.CLOSE");
        intent.putExtra("INTCMD", displayMode);
        sendActivityBroadcast(intent);
        onCloseRequested();
    }


    /**
     * Renders at the full requested size. The first call with bUseDepth false after opening also
     * marks the document loaded and runs the protection check.
     */
    @Override
    public Bitmap getBitmap(int width, int height, boolean bUseDepth) {
        resetView();
        refreshView();
        this.surfaceView.setContentRects(new Rect(0, 0, width, height), new Rect(0, 0, width, height));
        if (!bUseDepth && !this.docLoaded) {
            this.docLoaded = true;
            checkProtectStatus();
        }
        return this.surfaceView.obtainSurfaceBitmap(width, height);
    }

    /**
     * Base answer with no text; subclasses may override it.
     */
    @Override
    public String getPageText(int page) {
        return "";
    }

    public final boolean isLayoutReady() {
        return this.layoutReady;
    }


    /**
     * Each press takes only the first matching branch. Hide an active action bar, then re-show a
     * hidden bar, then end printing, then hide a showing extension panel, and only then close the
     * document.
     */
    public void onBackPressed() {

        if(this.actionBarListener.isActive()) {
            this.actionBarListener.startAutoHide();
        } else if (!this.actionBarListener.isMenuShown() && (getDocumentConfig().getDocType() != 6 || PlatformUtil.getEditionType() == 2)) {
            // The HWP screen keeps its action bar hidden (EditActionBarManager.setPanelShown), so
            // BACK leaves it hidden there.
            this.actionBarListener.show();
        } else if (printManager.isPrinting()) {
            printManager.finishPrint();
        } else if (Restrictions.isRestricted(getActivity()) && this.extensionPanel != null && this.extensionPanel.isShowing()) {
            this.extensionPanel.hide();
        } else {
            closeDocument();
        }
    }

    /**
     * Closes the document, first offering to save a modified one (the last step of the back key,
     * and the file menu's close item).
     */
    public void closeDocument() {
        // Read before the save check, because the first save branch needs both policy L and an
        // active listener.
        boolean mdmPolicyStateKey = MdmVendorPolicy.isListenerActive();
        // With nothing to save, the document closes at once without any dialog.
        if (isSaveAllowed()) {
            // Under policy L with an active listener, both save flags are set and a save starts;
            // the exit is expected to follow that save.
            if (MdmVendorPolicy.hasPolicyL() && mdmPolicyStateKey) {
                savePending = true;
                saveAndExit = true;
                docFunction.dispatchEventType(EventCategory.ACTIVITY_EVENT, EngineEvent.ON_SAVE);
                return;
            } else if( MdmVendorPolicy.useCustomSaveAsDialog() && !MdmVendorPolicy.isFlagDOrGood() && MdmVendorPolicy.isFlagFOrGood()) {
                showDialog(ViewDialogType.CUSTOM_SAVEAS, new Object[]{this.customSaveAsListener});
                return;
            } else if( MdmVendorPolicy.useCustomSaveDialog() && !MdmVendorPolicy.isFlagDOrGood() ) {
                showDialog(ViewDialogType.CUSTOM_SAVE, new Object[]{this.customSaveListener});
                return;
            } else if (MdmVendorPolicy.isFlagDOrGood()) {
                showDialog(ViewDialogType.SAVE, new Object[]{this.saveDialogListener});
                return;
            }
        }
        onCloseRequested();
    }


}
