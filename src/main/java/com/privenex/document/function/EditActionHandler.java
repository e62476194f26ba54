/*
 * Edit-mode document function handler. It installs a ClipboardHelper and a SecSaveAsFunction, and
 * handles a few codes itself. Everything else goes to the superclass. Function code 2 starts a
 * SecureExportAction. The engine command DOC_INSERT_IMAGE opens a PopupDisableInsertHandler, and
 * BROADCAST_STATUS sets statusEnabled, which EditDragListener reads when a drop arrives. Hyperlink
 * actions 47, 48 and 74 refresh the panel and call PageNavigator. Copy and cut results show a
 * toast and are then handed to the clipboard helper.
 */
package com.privenex.document.function;

import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.clipboard.ClipboardHelper;
import com.privenex.document.function.insert.PopupDisableInsertHandler;
import com.privenex.document.function.save.SecSaveAsFunction;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.EngineCommand;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class EditActionHandler extends DocumentEditFunction {
    /**
     * Starts true and changes only through BROADCAST_STATUS. While false, EditDragListener rejects
     * drops.
     */
    boolean statusEnabled = true;
    /**
     * Bound to this handler. Its drop handling reads surfaceView, statusEnabled and
     * actionBarController from here.
     */
    private View.OnDragListener dragListener = new EditDragListener(this);
    /**
     * Lazily built table from EngineCommand ordinal to the case number switched on in
     * handleDocCommand.
     */
    private static int[] commandOrdinals;

    public EditActionHandler(DocumentFragment fragment) {
        super(fragment);
    }

    /**
     * Built on the first call and sized to the enum. Commands not listed stay 0 and fall to the
     * default branch. Each assignment catches NoSuchFieldError, so a constant missing at runtime
     * is skipped rather than breaking the whole table.
     */
    private static int[] getCommandOrdinals() {
        int[] tmp = commandOrdinals;
        if(tmp == null) {
            tmp = new int[EngineCommand.values().length];

            try {
                // handleDocCommand has cases only for 31 (BROADCAST_STATUS) and 12
                // (DOC_INSERT_IMAGE). Every other number goes to the superclass.
                tmp[EngineCommand.BROADCAST_STATUS.ordinal()] = 31;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.CHANGE_EDIT_MODE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.CHANGE_VIEW_MODE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DELETE_ENGINE_HANDLE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_BITMAP.ordinal()] = 7;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_CHANGE_PAGE_BACKGROUND.ordinal()] = 18;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_EDIT_HYPERLINK.ordinal()] = 19;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_HELP.ordinal()] = 8;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_INSERT_CAMERA.ordinal()] = 15;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_INSERT_CHART.ordinal()] = 17;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_INSERT_IMAGE.ordinal()] = 12;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_INSERT_MOVIE.ordinal()] = 13;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_INSERT_TABLE.ordinal()] = 16;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_INSERT_VIDEO.ordinal()] = 14;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_PANEL_HIDE.ordinal()] = 21;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_PANEL_HIDE_COMPONENT.ordinal()] = 22;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_PANEL_HIDE_PPT_CHECK.ordinal()] = 28;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_PANEL_ONOCALECHANGED.ordinal()] = 24;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_PANEL_SETFONTSIZE.ordinal()] = 26;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_PANEL_SETFONTSTYLE.ordinal()] = 25;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_PANEL_SETPALIGN.ordinal()] = 27;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_PANEL_SHOW.ordinal()] = 23;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_REFLOW.ordinal()] = 9;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_RUN_HYPERLINK.ordinal()] = 20;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_SAVE.ordinal()] = 10;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.DOC_SAVEAS.ordinal()] = 11;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.GET_PAGE_THUMBNAIL.ordinal()] = 5;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.GET_PAGE_THUMBNAIL_WITH_PEN.ordinal()] = 6;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.INIT_GUIDE_TTS.ordinal()] = 29;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.ON_GUIDE_START_TTS.ordinal()] = 30;
            } catch (NoSuchFieldError e) {

            }

            try {
                tmp[EngineCommand.UDPATE_ENGINE_HANDLE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {

            }

            // The cache is stored only after every entry has been filled in.
            commandOrdinals = tmp;
        }

        return tmp;
    }

    @Override
    protected final void initDocumentHandlers() {
        // editManager serves the paste checks and onEditCopyCut, and saveController handles
        // saving.
        this.editManager = new ClipboardHelper(this.activity, this.documentSession);
        this.saveController = new SecSaveAsFunction(this.fragment);
    }

    @Override
    protected final void handleFunctionCode(int action, Object... value) {
        // A new SecureExportAction replaces subHandler on each call, and it receives the value
        // array unchanged.
        switch(action) {
            case 2:
                this.subHandler = new SecureExportAction(this.fragment);
                this.subHandler.perform(value);
                break;
            default:
                super.handleFunctionCode(action, value);
        }

    }

    @Override
    protected final void handleDocCommand(EngineCommand command, Object... value) {
        // For example, DOC_INSERT_IMAGE maps to 12, so value[0] and value[1] must both be
        // Booleans. A shorter array, or other types, throw here.
        switch(getCommandOrdinals()[command.ordinal()]) {
            case 12:
                this.subHandler = new PopupDisableInsertHandler(this.fragment);
                this.subHandler.perform((Boolean)value[0], (Boolean)value[1]);
                break;
            case 31:
                // value[0] must be a non-null Boolean, or unboxing throws.
                this.statusEnabled = ((Boolean)value[0]).booleanValue();
                break;
            default:
                super.handleDocCommand(command, value);
        }

    }

    @Override
    protected final void handleHyperlinkEvent(int action, Object... value) {
        // Each handled action first calls updatePanel(false), then the PageNavigator call with
        // null text and 0.
        switch(action) {
            case 47:
                this.updatePanel(false);
                PageNavigator.getInstance().insertComment((String)null, 0);
                break;
            case 48:
                this.updatePanel(false);
                PageNavigator.getInstance().pasteText((String)null, 0);
                break;
            case 74:
                this.updatePanel(false);
                PageNavigator.getInstance().insertSpecial((String)null, 0);
                break;
            default:
                super.handleHyperlinkEvent(action, value);
        }

    }

    /**
     * Paste is offered for office clipboard content or plain text; hasClipboardText accepts plain text
     * only.
     */
    @Override
    public final boolean hasOfficeClipboardContent() {
        return ClipboardHelper.hasOfficeClipboardContent() || this.editManager.hasClipboardText();
    }

    @Override
    public final boolean hasClipboardText() {
        return this.editManager.hasClipboardText();
    }

    @Override
    public final void onEditCopyCut(int nFontId, int nFontSize, int nCopyResult, String strFontName, String strSelectText, int nCopyMode) {
        // When nCopyResult is 1, the toast depends on nCopyMode: 0 for cut, 1 for copied, 2 for
        // protected copy. Mode 2 also calls handleFasooPaste and returns without calling copy.
        // Results -32 and -2 show the copy-failed toast. Every other path still reaches copy. For
        // example, a result of -2 shows the toast and then calls copy with -2.
        label35:
        switch(nCopyResult) {
            case 1:
                switch(nCopyMode) {
                    case 0:
                        ToastHelper.instance.showShortMessage(this.activity, StringIds.cutMessage);
                        break label35;
                    case 1:
                        ToastHelper.instance.showShortMessage(this.activity, StringIds.copiedMessage);
                        break label35;
                    case 2:
                        ToastHelper.instance.showShortMessage(this.activity, StringIds.protectedCopyMessage);
                        this.editManager.handleFasooPaste(nFontSize, strSelectText);
                        return;
                    default:
                        break label35;
                }
            default:
                break;
            case -32:
                ToastHelper.instance.showShortMessage(this.activity, StringIds.copyFailedMessage);
                break;
            case -2:
                ToastHelper.instance.showShortMessage(this.activity, StringIds.copyFailedMessage);
        }

        this.editManager.copy(nFontId, nFontSize, nCopyResult, strFontName, strSelectText);
    }
}
