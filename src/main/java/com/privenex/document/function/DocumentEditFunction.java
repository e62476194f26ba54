/*
 * Connects the document editor to the engine, the edit tool panel and a set of per-action insert
 * helpers. openDocument starts a new, template or existing document through EvInterface. Engine
 * events, hyperlink events and function codes are routed into handleDocCommand, which stores a
 * fresh helper in subHandler and calls perform; handleActivityResult later hands matching results
 * back to that same helper through execute. Panel state lives in panelController, which is created
 * in the constructor and disposed in release. Hide requests are sent to mainHandler as message
 * DialogKey, and a delayed runnable reopens the panel in the mode kept in pendingMode.
 */
package com.privenex.document.function;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.EditDialogType;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.common.preference.AppPreferences;
import com.privenex.common.progress.ViewProgressType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.marker.PenDrawOptionsView;
import com.privenex.component.FileInfoEditActivity;
import com.privenex.config.TransferItem;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.function.clipboard.ClipboardHelper;
import com.privenex.document.function.insert.CameraInsertAction;
import com.privenex.document.function.insert.ChartInsertHandler;
import com.privenex.document.function.insert.GalleryInsertHandler;
import com.privenex.document.function.insert.HyperlinkInsertAction;
import com.privenex.document.function.insert.InsertTableHandler;
import com.privenex.document.function.insert.MediaInsertHandler;
import com.privenex.document.function.insert.WatermarkInsertAction;
import com.privenex.document.function.save.SaveAsEditFunction;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.engine.EngineSession;
import com.privenex.engine.api.DocumentEngine;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.ole.OleActivity;
import com.privenex.office.ole.OleSheetActivity;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.ShapeSketchView;
import com.privenex.polarisoffice.entbiz.gd.panel.EditToolPanel;
import com.privenex.polarisoffice.entbiz.gd.panel.ShapeFormatUtil;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.SdkDocumentInfo;
import com.privenex.sdk.SettingsHolder;
import com.privenex.util.DisplayUtil;
import com.privenex.util.KeyboardUtil;

public class DocumentEditFunction extends DocViewExtFunction implements EngineSession {
    private final String tag = "PhDocEditFunction";
    /**
     * Set from outside this class; setSelection redraws overlayView only when both this and
     * overlayView are non-null and the view is shown.
     */
    public FrameLayout overlayContainer = null;
    public ShapeSketchView overlayView = null;
    private final int firstMode = 1;
    /**
     * A FunctionHandler bound to this object; updatePanel, DOC_PANEL_HIDE_COMPONENT and
     * DOC_PANEL_HIDE_PPT_CHECK send it the empty message DialogKey.
     */
    private Handler mainHandler;
    /**
     * Created in the constructor and set to null by release. Only DOC_PANEL_HIDE_COMPONENT and
     * DOC_PANEL_SHOW test it for null, so the other panel paths expect to run before release.
     */
    EditToolPanel panelController;

    // error codes handled by setZoom
    private final int statusUnknown = -1;
    /**
     * These are compile-time constants, which is what lets setZoom use them as switch case labels.
     */
    private final int statusError = -2;
    private final int statusCancel = -3;
    private final int ColorPanel = -4;
    private final int statusFail = -5;

    private int currentMode = 1;

    /**
     * super(frag) runs before both assignments, so code running inside the superclass constructor
     * still sees mainHandler and panelController as null; the insertImageListener field
     * initializer also runs only after super returns.
     */
    public DocumentEditFunction(DocumentFragment frag) {
        super(frag);
        this.mainHandler = new FunctionHandler(this);
        this.panelController = new EditToolPanel(frag);
    }

    private final int defaultMode = 0;
    /**
     * The message code posted to mainHandler whenever the panel has to be hidden or closed.
     */
    private final int DialogKey = 1;
    private final int doubleMode = 2;
    /**
     * Holds the mode from getPanelModeForCaret and is assigned just before delayedRunnable is
     * posted, so the value is already in place when the runnable runs.
     */
    int pendingMode = 0;

    /**
     * Created lazily by the first DOC_PANEL_SHOW that schedules a panel, and reused after that
     * together with a single ScheduledRunnable; release removes any pending post.
     */
    private Handler delayedHandler = null;
    private Runnable delayedRunnable = null;

    /**
     * The hide message is sent only while the panel is showing, but a refresh still happens when
     * resetPanel is true. For example, DOC_PANEL_HIDE with a first parameter of 2 both hides the
     * showing panel and refreshes it.
     */
    public final void updatePanel(boolean resetPanel) {
        if (panelController.isShowing())
            mainHandler.sendEmptyMessage(DialogKey);
        if (resetPanel) {
            panelController.refreshPanel();
        }
    }

    @Override
    public final void release() {
        if (panelController != null) {
            panelController.dispose();
            panelController = null;
        }
        if (null != delayedHandler) {
            if (null != delayedRunnable) {
                // Callbacks are removed before the handler reference is dropped, because after
                // that point nothing could cancel a runnable that is already posted.
                delayedHandler.removeCallbacks(delayedRunnable);
            }
            delayedHandler = null;
        }
        if (null != delayedRunnable) {
            delayedRunnable = null;
        }
        super.release();
    }

    @Override
    protected void initDocumentHandlers() {
        // Supplies the clipboard helper that every paste path and hasClipboardText use, plus the
        // save-as controller.
        this.editManager = new ClipboardHelper(this.activity,
                this.documentSession);
        this.saveController = new SaveAsEditFunction(fragment);
    }

    @Override
    public final void setEditMode(int eventKey) {
        // Every key first reaches the slide fragment's enableSlideControls, and sheet fragments
        // are refreshed after every key, including keys passed to super. Keys 5 and 6 change the
        // tool mode only when no edit tool is active. Key 7 leaves crop mode, and key 8 enters it
        // and hides the keyboard.
        if (fragment instanceof PPTMainFragment) {
            ((PPTMainFragment) fragment).enableSlideControls(eventKey);
        }
        ((EvBaseViewerFragment) fragment).getBaseView();
        switch (eventKey) {
            case 1:
                ToastHelper.instance.showShortMessage(this.activity, StringIds.TEXT_COPIED);
                break;
            case 5:
                if (!fragment.isEditToolActive()) {
                    ToastHelper.instance.showShortMessage(this.activity, StringIds.CELL_ERASE_MODE);
                    this.fragment.setToolMode(EditMode.NORMAL);
                }
                break;
            case 6:
                if (!fragment.isEditToolActive()) {
                    ToastHelper.instance.showShortMessage(this.activity, StringIds.CELL_TOUCHTOCLICK_MODE);
                    fragment.setToolMode(EditMode.MULTI_SELECT);
                }
                break;
            case 7:
                if (fragment.getToolMode() == EditMode.CROP) {
                    fragment.setToolMode(EditMode.NORMAL);
                }
                break;
            case 8:
                if (fragment.getToolMode() != EditMode.CROP) {
                    this.fragment.setToolMode(EditMode.CROP);
                    KeyboardUtil.hide(activity);
                }
                break;
            case 9:
                this.actionBarController.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR);
                break;
            case 11: {
                ToastHelper.instance.showShortMessage(this.activity, StringIds.SLIDE_HEADERFOOTER_MODE);
                break;
            }
            case 12: {
                ToastHelper.instance.showShortMessage(this.activity, StringIds.SLIDE_HEADERFOOTER_MODE);
                break;
            }
            case 13:
                // The message appears only when the current selection's objectType is non-zero.
                if (viewListener.getState().objectType != 0) {
                    ToastHelper.instance.showShortMessage(this.activity, StringIds.SLIDE_PROGRESS_STATUS_SLIDE_SELECT);
                }
                break;
            default:
                super.setEditMode(eventKey);
                break;
        }

        if (fragment instanceof SheetEditorFragment) {
            ((SheetEditorFragment) fragment).refreshSheetView();
        }

    }

    @Override
    protected final void openDocument(int width, int height) {
        // A fragment orientation of 2 becomes engine orientation 1, and any other value becomes 0.
        // The session's int command picks one of three paths: 1 creates a new document, 2 or 3
        // opens a template, and anything else opens the file normally.
        int orientation = 0;
        if (fragment.getOrientation() == 2) {
            orientation = 1;
        }
        int displayType = DisplayUtil.getDisplayType(this.activity.getResources());

        String filePath = this.documentSession.getFilePath();
        String copyPath = this.documentSession.getBookmarkPath();
        int engineType = this.documentSession.getEngineType();
        int type = ((DocumentSession) documentSession).getIntCommand();
        // Defaults to true when unset, and is read only by the plain-open branch, which passes its
        // negation to CHANGE_MODE.
        boolean bAutoState = AppPreferences.getInstance().getBooleanKey(
                this.activity.getApplicationContext(), AppPreferences.KeySet.KEY_VIEW_MODE, true);

        if (type == 1) {
            // Engine type 16 switches the action bar mode only for new documents; the template
            // branch below leaves it out.
            if (engineType == 1 || engineType == 2 || engineType == 5 || engineType == 6
                    || engineType == 3 || engineType == 4 || engineType == 16) {
                this.actionBarController.dispatchAction(ActionBarEvent.CHANGE_MODE, Boolean.TRUE, Boolean.TRUE);
            }

            int docType = ((DocumentSession) documentSession).getDisplayMode();
            EvInterface.getInterface().INewDocument(filePath, width, height, 32, docType, displayType, orientation,
                    this.documentSession.getSaveCopyPath(), copyPath, false, 0, 0, 0);

            // The new-document event is fired after INewDocument returns, so listeners see the
            // engine already holding the new document.
            fragment.execute(EngineEvent.eOnNewDocument, 0, 0, 0, 0);
        } else if (type != 2 && type != 3) {
            // Reopening the current document looks up the stored display type in two steps: the
            // save path gives a key, and that key gives an int, with the current type as the
            // default. For example, type 0 with a stored value of 2 switches the display mode to
            // 2, while a stored value of 5 is ignored. The file that is opened becomes the save
            // path.
            if (isCurrentDocument() && !MdmVendorPolicy.sdkEnabled) {
                AppPreferences.getInstance();
                String savedKey = AppPreferences.getStringPref(this.activity,
                        this.documentSession.getSavePath());
                int savedType;
                if (savedKey != null) {
                    AppPreferences.getInstance();
                    savedType = AppPreferences.getIntPref(this.activity, savedKey, type);
                } else {
                    savedType = type;
                }
                // A stored value is applied only if it differs from the current type and lies in 1
                // to 3.
                if (savedType != type && (savedType == 1 || savedType == 2 || savedType == 3)) {
                    ((DocumentSession) documentSession).setDisplayMode(savedType);
                }
                filePath = this.documentSession.getSavePath();
                this.actionBarController.dispatchAction(ActionBarEvent.CHANGE_MODE, true, true);
            } else {
                this.actionBarController.dispatchAction(ActionBarEvent.CHANGE_MODE, !bAutoState, true);
            }
            // The start time is set immediately before IOpen, so the open is measured from this
            // point.
            surfaceView.getInputHandler().setStartTime(
                    System.currentTimeMillis());
            EvInterface.getInterface().IOpen(filePath, width, height, 0,
                    displayType, orientation, this.documentSession.getSaveCopyPath(), copyPath);
            fragment.getOpenStartTime();
            DebugLog.endOpenTiming();
        } else {
            if (engineType == 1 || engineType == 2 || engineType == 5 || engineType == 6
                    || engineType == 3 || engineType == 4) {
                // Type 3 dispatches CHANGE_MODE with false and type 2 with true, but only for the
                // listed engine types.
                if (type == 3)
                    this.actionBarController.dispatchAction(ActionBarEvent.CHANGE_MODE, false, true);
                else if (type == 2) {
                    this.actionBarController.dispatchAction(ActionBarEvent.CHANGE_MODE, true, true);
                }
            }
            surfaceView.getInputHandler().setStartTime(System.currentTimeMillis());
            EvInterface.getInterface().IOpen(filePath, width, height, 32, displayType, orientation,
                    this.documentSession.getSaveCopyPath(), copyPath);
            fragment.execute(EngineEvent.eOnTemplateDocument, 0, 0, 0, 0);

            // After the template opens, the session's path is replaced by the intent's
            // key_new_file extra; if that extra is missing, getStringExtra returns null and the
            // path becomes null.
            Intent openIntent = activity.getIntent();
            String newFile = openIntent.getStringExtra("key_new_file");
            documentSession.setFilePath(newFile);
        }
    }

    // Returns the edit panel mode for the current selection, or -1 when no panel applies.
    private int getPanelModeForCaret() {
        // For object type 0 the caret decides. When bCaret is neither 1 nor 2, the method breaks
        // to the shape-formatting message and returns -1. Object type 20 takes the same break.
        // Types 14 and 19 show their own messages and also return -1.
        switch (((EvBaseViewerFragment) fragment).getBaseView().getDocInfo().getObjectType()) {
            case 0: {
                int caretType = EvInterface.getInterface()
                        .IGetCaretInfo_Editor().bCaret;
                if (caretType != 1 && caretType != 2) {
                    break;
                }
                // Because && binds tighter than ||, this reads as view mode 3 with caret 1, or
                // view mode 1, or view mode 6. So view mode 3 with caret 2 skips both checks and
                // returns -1 without any message.
                if (documentSession.getViewMode() == 3 && caretType == 1 || documentSession.getViewMode() == 1 || documentSession.getViewMode() == 6) {
                    return 1;
                }
                if (documentSession.getViewMode() == 2) {
                    return getSheetPanelMode();
                }
                return -1;
            }
            case 1:
            case 2:
            case 11:
            case 12:
                // In view mode 2 these object types get the sheet mode (5, or 6 in the sheet
                // editor); otherwise they get 12.
                return (documentSession.getViewMode() == 2) ? getSheetPanelMode() : 12;
            case 3:
                return 1;
            case 4:
            case 27:
                return 12;
            case 5:
            case 25:
                return 2;
            case 6:
            case 15:
            case 17:
            case 196:
                return 4;
            case 7:
            case 18:
                return 3;
            case 8:
                return 11;
            case 9:
            case 96:
                return 9;
            case 10:
                return 8;
            case 14:
                ToastHelper.instance.showShortMessage(this.activity, StringIds.TABLE_TOUCHTOCLICK_MODE);
                return -1;
            case 16:
                return 16;
            case 19:
                ToastHelper.instance.showShortMessage(this.activity, StringIds.CHART_TOUCHTOCLICK_MODE);
                return -1;
            case 20:
                break;
            case 113: {
                // The overlay checks run in order, so a selection that passes more than one test
                // gets the first result: special shapes 14, connectors 15, tables 19, SmartArt 16,
                // and anything else 13.
                ObjectEditOverlay overlay = ((EvBaseViewerFragment) fragment).getBaseView().getGestureProc().getDocRenderer();
                if (overlay.isAllSpecialShapes()) {
                    return 14;
                } else if (overlay.isAllConnectors()) {
                    return 15;
                } else if (overlay.isAllTables()) {
                    return 19;
                } else if (overlay.isAllSmartArt()) {
                    return 16;
                }
                return 13;
            }
            default:
                return -1;
        }
        // Reached only through the two breaks above: object type 0 with an unusable caret, and
        // object type 20.
        ToastHelper.instance.showShortMessage(this.activity, StringIds.FORMATTING_SHAPE_MODE);
        return -1;
    }

    /**
     * Mode 6 in the sheet editor, 5 otherwise.
     */
    private int getSheetPanelMode() {
        if (fragment instanceof SheetEditorFragment)
            return 6;
        return 5;
    }

    @Override
    public final void setSelection(int requestCode, int ctrlID, int docType) {
        // Slide fragments refresh the master action bar before the slide command is handled; this
        // does not happen for other fragment types.
        if (fragment instanceof PPTMainFragment) {
            this.actionBarController.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_MASTER);
            ((PPTMainFragment) fragment).handleSlideCommand(requestCode, ctrlID, docType);
        }
        if (null != this.overlayContainer && null != this.overlayView) {
            if (this.overlayView.isShown()) {
                this.overlayView.invalidate();
            }
        }
    }

    @Override
    protected final void handleActivityResult(int requestCode, int resultCode,
            Intent data) {
        // The listed request codes go to the subHandler most recently set by handleDocCommand,
        // handleFunctionCode or setSubAction, so the action that started the activity has to be
        // the last one stored there. resultCode is not passed on to it.
        switch (requestCode) {
            case 5:
            case 17:
            case 18:
            case 23:
            case 26:
            case 29:
            case 37:
            case 38:
            case 67:
                this.subHandler.execute(data);
                break;
            default:
                super.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void setTextAt(int docType, String filePath) {
        // Inserts the file at filePath as an embedded object by starting an OLE activity. A null
        // or empty path shows the paste-error message and stops here.
        if (filePath == null || filePath.length() == 0) {
            ToastHelper.instance.showShortMessage(activity, StringIds.ERROR_CLIPBOARD_PASTE);
            return;
        }

        TransferItem item = DisplayUtil.getDocumentInfo(this.activity, filePath);
        // Media files, whose title starts with video/ or audio/, and items whose progress is 2 or
        // 3 are dropped silently, without any message.
        if (item != null && (item.progress == 3 || (item.title != null && item.title.startsWith("video/")) || item.progress == 2 || (item.title != null && item.title.startsWith("audio/")))) {
            return;
        }

        Class<?> cls = OleActivity.class;
        DocumentEngine.getInstance();
        // A doc type of 0 from the extension shows the paste error. Types 3, 4, 9 and 10 open the
        // sheet variant, and any other non-zero type opens OleActivity.
        int toShowOleActivity = DocumentEngine.getDocTypeByExtension(filePath);
        boolean oleFlag = true;
        if (toShowOleActivity == 0) {
            ToastHelper.instance.showShortMessage(activity, StringIds.ERROR_CLIPBOARD_PASTE);
        } else {
            fragment.releaseAll();
            if (toShowOleActivity == 3 || toShowOleActivity == 4 || toShowOleActivity == 9 || toShowOleActivity == 10) {
                cls = OleSheetActivity.class;
            }
            Intent intent = new Intent(this.activity, cls);
            intent.putExtra("key_filename", filePath);
            intent.putExtra("key_current_file_doc_type", docType);
            intent.putExtra("key_is_ole", oleFlag);
            // Request code 1000 is not in handleActivityResult's list, so its result goes to the
            // superclass.
            fragment.startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void handleFunctionCode(int functionType, Object... userParams) {
        // Codes 18 and 23 forward the caller's parameters to the insert commands, while 17 and 24
        // always pass a single false. Code 19 opens the panel for type 0 with argument 1.
        switch (functionType) {
            case 2:
                this.subHandler = new PdfExportAction(fragment);
                this.subHandler.perform(userParams);
                break;

            case 326:
                exportFunction = new PdfExportFunction(fragment, EvInterface.getInterface().getNativeInterfaceHandle());
                // For AirWatch, no share dialog is shown. If doExport(false) returns false, the
                // export is marked saved, the document config is locked and the save progress is
                // called with false; either way the break skips the dialog.
                if (MdmVendor.AIRWATCH == MdmVendorPolicy.vendor) {
                    if (!exportFunction.doExport(false)) {
                        exportFunction.markSaved();
                        exportFunction.getFragment().getDocumentConfig().setLocked(true);
                        exportFunction.getFragment().showProgress(ViewProgressType.SAVE, false);
                    }
                    break;
                }
                fragment.showDialog(ViewDialogType.SHARE, 60, exportFunction.getHandler(), fragment.getDocumentConfig());
                break;

            case 18:
                this.handleDocCommand(EngineCommand.DOC_INSERT_TABLE, userParams);
                break;

            case 19:
                this.panelController.openPanelForType(0, 1);
                break;

            case 23:
                this.handleDocCommand(EngineCommand.DOC_INSERT_IMAGE, userParams);
                break;

            case 17:
                this.handleDocCommand(EngineCommand.DOC_INSERT_CHART, false);
                break;

            case 24:
                this.handleDocCommand(EngineCommand.DOC_INSERT_CAMERA, false);
                break;

            case 118:
                this.subHandler = new MediaInsertHandler(fragment);
                this.subHandler.perform(false, true);
                break;

            case 329:
                this.subHandler = new WatermarkInsertAction(fragment);
                this.subHandler.perform();
                break;

            default:
                super.handleFunctionCode(functionType, userParams);
                break;
        }
    }

    @Override
    protected final void applyPenColor(Intent data) {
        // Both extras default to 0. In any pen mode the color goes to the pen options view, and
        // the engine's pen color is set directly only while that view is not visible. In every
        // other mode the color and its type go to the edit panel.
        int type = data.getIntExtra("color_type", 0);
        int color = data.getIntExtra("color_value", 0);
        PenDrawOptionsView penOptHandler = (PenDrawOptionsView) this.activity
                .findViewById(ViewIds.PEN_OPTION);
        if (fragment.getToolMode() == EditMode.PEN_OPTION
                || fragment.getToolMode() == EditMode.PEN_DRAW
                || fragment.getToolMode() == EditMode.PEN_HIGHLIGHT
                || fragment.getToolMode() == EditMode.PEN_RULER) {
            penOptHandler.setPenColor(color);
            if (penOptHandler.getVisibility() != View.VISIBLE) {
                EvInterface.getInterface().ISetPenColor(color);
            }
        }else{
            panelController.applyColorSelection(type, color);
        }

    }

    /**
     * Installs the action only when no helper is stored, so an existing subHandler is kept and the
     * call is ignored.
     */
    public final void setSubAction(ExportAction action) {
        if (this.subHandler == null) {
            this.subHandler = action;
        }
    }

    @Override
    protected final void handleEngineEvent(EngineEvent engineEvent, Object... userParams) {
        // Blank insert events end the editor's composing text before being dispatched below.
        if (engineEvent == EngineEvent.ON_INSERT_BLANK_IMAGE
                || engineEvent == EngineEvent.ON_INSERT_BLANK_GALLERY
                || engineEvent == EngineEvent.ON_INSERT_BLANK_MOVIE
                || engineEvent == EngineEvent.ON_INSERT_BLANK_CAMERA
                || engineEvent == EngineEvent.ON_INSERT_BLANK_VIDEO
                || engineEvent == EngineEvent.ON_INSERT_BLANK_TABLE
                || engineEvent == EngineEvent.ON_INSERT_BLANK_CHART) {
            ((EvBaseViewerFragment) fragment).getBaseView().getEditor().resetComposing();
        }
        // Paste first sends the panel's hide message and then pastes with mode 0. Gallery, movie
        // and video forward only userParams[0] together with a flag (false, false and true), so
        // those events need at least one parameter. Camera and table forward the whole array.
        switch (engineEvent) {
            case ON_PASTE:
                this.updatePanel(false);
                this.editManager.paste(fragment.getDocumentConfig()
                        .getViewMode(), 0);
                break;
            case ON_INSERT_BLANK_IMAGE:
                // Opens the image dialog with "blank"; hyperlink event 33 opens the same dialog
                // with "replace", and both share insertImageListener.
                fragment.showDialog(EditDialogType.INSERT_IMAGE, "blank", this.insertImageListener);
                break;
            case ON_INSERT_BLANK_GALLERY:
                this.handleDocCommand(EngineCommand.DOC_INSERT_IMAGE, userParams[0], false);
                break;
            case ON_INSERT_BLANK_MOVIE:
                this.handleDocCommand(EngineCommand.DOC_INSERT_MOVIE, userParams[0], false);
                break;
            case ON_INSERT_BLANK_CAMERA:
                this.handleDocCommand(EngineCommand.DOC_INSERT_CAMERA, userParams);
                break;
            case ON_INSERT_BLANK_VIDEO:
                this.handleDocCommand(EngineCommand.DOC_INSERT_VIDEO, userParams[0], true);
                break;
            case ON_INSERT_BLANK_TABLE:
                this.handleDocCommand(EngineCommand.DOC_INSERT_TABLE, userParams);
                break;
            case ON_INSERT_BLANK_CHART:
                // A placeholder's chart button opens the chart panel (11) on its chart types; the
                // type picked fills the placeholder (gd.panel.ChartItemClickListener).
                this.panelController.openPanelForType(11, 0);
                break;
            default:
                super.handleEngineEvent(engineEvent, userParams);
                break;
        }
    }

    @Override
    protected void handleDocCommand(EngineCommand docCommand, Object... userParams) {
        // Every insert command replaces subHandler with a new helper before calling perform, so
        // activity results always reach the most recently started action. Movie and video both use
        // MediaInsertHandler and differ only in the flag their callers pass.
        switch (docCommand) {
            case DOC_INSERT_IMAGE:
                this.subHandler = new GalleryInsertHandler(fragment);
                this.subHandler.perform(userParams);
                break;
            case DOC_INSERT_MOVIE:
                this.subHandler = new MediaInsertHandler(fragment);
                this.subHandler.perform(userParams);
                break;
            case DOC_INSERT_VIDEO:
                this.subHandler = new MediaInsertHandler(fragment);
                this.subHandler.perform(userParams);
                break;
            case DOC_INSERT_CAMERA:
                this.subHandler = new CameraInsertAction(fragment);
                this.subHandler.perform(userParams);
                break;
            case DOC_INSERT_TABLE:
                this.subHandler = new InsertTableHandler(fragment);
                this.subHandler.perform(userParams);
                break;
            case DOC_INSERT_CHART:
                this.subHandler = new ChartInsertHandler(fragment);
                this.subHandler.perform(userParams);
                break;

            case DOC_EDIT_HYPERLINK:
                this.subHandler = new HyperlinkInsertAction(fragment);
                this.subHandler.perform(userParams);
                break;
            case DOC_PANEL_HIDE:
                // userParams[0] must be an Integer. A positive value also refreshes the panel; 0
                // or a negative value only sends the hide message.
                boolean resetPanel = false;
                if ((Integer) userParams[0] > 0) {
                    resetPanel = true;
                }
                updatePanel(resetPanel);
                break;
            case DOC_PANEL_HIDE_COMPONENT:
                // The panel is disabled when the selected object type is 3 and enabled for every
                // other type. While it is showing, a status of 0 hides it. A status of 1 acts only
                // when the panel's edit object type is 18: the caret mode is recomputed, -1 hides
                // the panel, and any other value resets the tab to that mode.
                int showPanel = (Integer) userParams[0];
                int status = showPanel > 0 ? 1 : 0;
                if (null != this.panelController) {
                    if (((EvBaseViewerFragment) fragment).getBaseView()
                            .getDocInfo().getObjectType() != 3) {
                        this.panelController.setPanelEnabled(true);
                    }
                    else {
                        this.panelController.setPanelEnabled(false);
                    }
                    if (this.panelController.isShowing()) {
                        if (status != 0) {
                            switch (this.panelController.getEditObjectType()) {
                                case 18:
                                    int caretType = this.getPanelModeForCaret();
                                    if (-1 != caretType) {
                                        this.panelController.resetTabState(caretType);
                                    }
                                    else {
                                        this.mainHandler.sendEmptyMessage(this.DialogKey);
                                    }
                            }
                        }
                        else {
                            this.mainHandler.sendEmptyMessage(this.DialogKey);
                        }
                    }
                }
                break;
            case DOC_PANEL_SHOW:
                // If the panel is already showing, it is sent the hide message. When its edit
                // object type already equals the caret mode, the method returns early so the same
                // panel is not reopened. The comparison may itself show a message from
                // getPanelModeForCaret.
                fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
                int panelType = (Integer) userParams[0];
                if (this.panelController != null && this.panelController.isShowing()) {
                    this.updatePanel(false);
                    if (this.panelController.getEditObjectType() == this.getPanelModeForCaret()) {
                        return;
                    }
                }
                ((EvBaseViewerFragment) fragment).getBaseView().clearFocus();
                // In sheet view mode the sheet keypad is hidden before a panel opens.
                if (fragment.getDocumentConfig().getViewMode() == 2) {
                    fragment.execute(EngineEvent.ON_SHEET_HIDE_KEYPAD, 0, 0, 0, 0, 0);
                }
                int mode = -1;
                // Only panelType 0 computes a caret mode. Types 1 and 3 open the panel with (0, 0)
                // and type 2 with (0, 2); type 3 leaves at once, and types 1 and 2 keep mode at
                // -1, so they never schedule the delayed runnable. Other values only clear focus.
                if (panelType == 0) {
                    mode = this.getPanelModeForCaret();
                }
                if (panelType == 1) {
                    this.panelController.openPanelForType(0, 0);
                } else if (panelType == 2) {
                    this.panelController.openPanelForType(0, 2);
                } else if (panelType == 3) {
                    this.panelController.openPanelForType(0, 0);
                    break;
                }
                if (mode != -1) {
                    // The document view gives up the focus, so the panel opened below takes it.
                    ((EvBaseViewerFragment) fragment).getBaseView().clearFocus();
                    if (null == this.delayedHandler) {
                        // The no-argument Handler constructor binds to the calling thread's
                        // Looper, so this branch has to run on a thread that has one.
                        this.delayedHandler = new Handler();
                    }
                    if (null == this.delayedRunnable) {
                        this.delayedRunnable = new ScheduledRunnable(this);
                    }
                    this.pendingMode = mode;
                    // Posting puts the panel opening on the looper's queue instead of running it
                    // inside this call; the same runnable object is reused every time.
                    this.delayedHandler.post(this.delayedRunnable);
                }
                break;
            case DOC_PANEL_ONOCALECHANGED: {
                // Refreshes every panel element after a locale change.
                this.panelController.updateAll();
                break;
            }

            case DOC_PANEL_SETFONTSTYLE: {
                int setStyleValue = (Integer) userParams[0];
                int setStyleParam = (Integer) userParams[1];
                this.panelController.getViewState();
                // The style value and its parameter come from userParams[0] and [1]. Font size,
                // below, instead passes the size as the first argument of sendShapeCommand.
                ShapeFormatUtil.sendShapeCommand(0, setStyleValue,
                        setStyleParam);
                break;
            }
            case DOC_PANEL_SETFONTSIZE: {
                int setSizeValue = (Integer) userParams[0];
                this.panelController.getViewState();
                ShapeFormatUtil.sendShapeCommand(setSizeValue, 4, 0);
                break;
            }
            case DOC_PANEL_SETPALIGN: {
                int setAlignValue = (Integer) userParams[0];
                this.panelController.getViewState();
                // Alignment bypasses ShapeFormatUtil and goes straight to the engine interface.
                EvInterface.getInterface().IParagraphAlign(setAlignValue);
                break;
            }

            case DOC_PANEL_HIDE_PPT_CHECK: {
                // Nothing happens in freeform shape insertion mode or while the panel edits object
                // type 17 or 18. Otherwise the hide message is always sent, and the
                // background-changed event fires only if the panel is showing.
                if(fragment.getToolMode() != EditMode.INSERT_FREEFORM_SHAPES ){
                    if (this.panelController.getEditObjectType() != 17
                            && this.panelController.getEditObjectType() != 18) {
                        if (this.panelController.isShowing()) {
                            fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
                        }
                        this.mainHandler.sendEmptyMessage(DialogKey);
                    }
                }
                break;
            }

            default:
                super.handleDocCommand(docCommand, userParams);
                break;
        }
    }

    @Override
    protected void handleHyperlinkEvent(int param, Object... userParams) {
        switch (param) {
            case 4:
                this.updatePanel(false);
                // Under policy T this paste path builds a ControllerHolder for this object instead
                // of pasting through editManager.
                if (MdmVendorPolicy.hasPolicyT()) {
                    SdkDocumentInfo info = SettingsHolder.getInstance().getSettings().documentInfo;
                    new ControllerHolder(this);
                } else {
                    this.editManager.paste(fragment.getDocumentConfig().getViewMode(), 0);
                }
                break;

            case 24:// edit hyperlink
                this.handleDocCommand(EngineCommand.DOC_EDIT_HYPERLINK, userParams);
                break;

            case 33:
                fragment.showDialog(EditDialogType.INSERT_IMAGE, "replace", this.insertImageListener);
                break;

            case 47:
                this.updatePanel(false);
                // Events 47, 48 and 74 paste with modes 3, 4 and 6. Each one first sends the
                // panel's hide message, as event 4 does.
                this.editManager.paste(fragment.getDocumentConfig().getViewMode(), 3);
                break;

            case 48:
                this.updatePanel(false);
                this.editManager.paste(fragment.getDocumentConfig().getViewMode(), 4);
                break;

            case 74:
                this.updatePanel(false);
                this.editManager.paste(fragment.getDocumentConfig().getViewMode(), 6);
                break;

            default:
                super.handleHyperlinkEvent(param, userParams);
                break;
        }
    }

    public final void showPanelFor(int panelType) {
        this.panelController.showPanelFor(panelType);
    }

    @Override
    public final boolean handleBackKey() {
        DocumentSession ds = (DocumentSession) this.documentSession;
        boolean doBack = false;
        // An updated editable session consumes one back press, which clears the flag; a
        // non-editable one keeps the flag and hands back to the superclass.
        if (ds.isUpdated()) {
            if (ds.isEditable()) {
                ds.clearUpdated();
                return true;
            }
        }
        doBack = super.handleBackKey();
        return doBack;
    }

    @Override
    protected final void showFileInfo() {
        // The open command, the open-info flag and the file path are always sent. Statistics are
        // added only for view modes 1, 2, 3 and 6: page and word counts come from the summary
        // data, and character, paragraph, line and selected-word counts come from
        // IGetWordCountStatistics(true).
        int openType = ((DocumentSession) this.documentSession).getIntCommand();
        Intent intent = new Intent(this.activity, FileInfoEditActivity.class);
        intent.putExtra("INTCMD", openType);
        intent.putExtra("key_doc_open_info", true);
        intent.putExtra("key_current_file", this.documentSession.getFilePath());
        switch (this.documentSession.getViewMode()) {
            case 1:
            case 2:
            case 3:
            case 6:
                EV.SUMMARY_DATA summaryData = EvInterface.getInterface().IGetSummaryData();
                intent.putExtra("key_current_file_doc_type", this.documentSession.getViewMode());
                intent.putExtra("key_current_file_doc_page", summaryData.nPage);
                intent.putExtra("key_current_file_doc_words", summaryData.nWords);
                EV.WORD_COUNT_STATISTICS pCountStats = EvInterface.getInterface().IGetWordCountStatistics(true);
                intent.putExtra("key_current_file_doc_char_no_space", pCountStats.nCharWithoutSpaceCnt);
                intent.putExtra("key_current_file_doc_char_space", pCountStats.nCharCnt);
                intent.putExtra("key_current_file_doc_short", pCountStats.nParaCnt);
                intent.putExtra("key_current_file_doc_line", pCountStats.nLineCnt);
                intent.putExtra("key_current_file_doc_select_word", pCountStats.nWordCnt);
                break;
        }
        // Tablets start the info activity directly; other devices show it as a dialog tagged
        // "fileinfoedit".
        if (DisplayUtil.isTablet(this.activity))
            this.fragment.startActivity(intent);
        else
            fragment.showDialogWithIntent(ViewDialogType.FILE_INFO_EDIT
                    , intent, "fileinfoedit");
    }

    @Override
    public final void endEdit() {
        // Ending editing fires the engine's ON_NEW_DOCUMENT event through the fragment.
        fragment.execute(EngineEvent.ON_NEW_DOCUMENT, 0, 0, 0, 0);
    }

    @Override
    public final void clearCache() {
        // Only freeform shape insertion is reset to NORMAL; every other tool mode is left
        // unchanged.
        if (fragment.getToolMode() == EditMode.INSERT_FREEFORM_SHAPES) {
            ((EvBaseViewerFragment) fragment).getBaseView().setEditMode(EditMode.NORMAL);
        }
    }

    public boolean hasOfficeClipboardContent() {
        // This is a static check on ClipboardHelper, whereas hasClipboardText below needs the
        // editManager instance created in initDocumentHandlers.
        return ClipboardHelper.hasOfficeClipboardContent();
    }

    public boolean hasClipboardText() {
        return this.editManager.hasClipboardText();
    }

    @Override
    public final void setZoom(final int errCode) {
        // Maps the five negative status codes to messages; for example, -4 shows
        // E_STATUS_APPLY_COLOR. Any other code, including 0 and all positive values, leaves id at
        // -1, so nothing is shown and the panel receives no redo action.
        int id = -1;
        switch (errCode) {
            case statusFail:
                id = StringIds.FILEEDIT_FAIL;
                break;
            case ColorPanel:
                id = StringIds.E_STATUS_APPLY_COLOR;
                break;
            case statusCancel:
                id = StringIds.FILEEDIT_CANCEL;
                break;
            case statusError:
                id = StringIds.NOENOUGHMEMORY;
                break;
            case statusUnknown:
                id = StringIds.CELL_COMPLETE_CHANGES;
                break;
        }
        if (id != -1) {
            ToastHelper.instance.showCenteredMessage(this.activity, id);
            this.panelController.onToolbarAction(ViewIds.PANEL_TOOL_REDO, "");
        }
    }

    public final EditToolPanel getPanelController() {
        return this.panelController;
    }

    /**
     * Built when this object is constructed, after the superclass constructor, and shared by the
     * "blank" and "replace" image dialogs.
     */
    private DialogInterface.OnClickListener insertImageListener = new InsertImageDialogListener(this);

    @Override
    public void onEditCopyCut(int type, int nPara0, int status, String text, String text2, int ret) {

        // Statuses -32 and -2 show the cell-insertion message. The superclass is still called
        // afterwards with the unchanged arguments for every status.
        switch (status) {
            case -32:
            case -2:
                ToastHelper.instance.showShortMessage(activity, StringIds.CELL_INSERTION);
                break;
        }
        super.onEditCopyCut(type, nPara0, status, text, text2, ret);
    }
}
