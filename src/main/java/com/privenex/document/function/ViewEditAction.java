/*
 * View-mode document function handler. It installs a ClipboardHelper and a SaveAsFunction.
 * Function code 2 starts a SecureExportAction, code 23 opens a PopupDisableInsertHandler, and the
 * rest go to the superclass. setPageIndex either closes a ready engine helper or passes the page
 * index to the save controller. Under policy R it then clears the session's dirty flag. Copy
 * results reach the clipboard helper only when a font name is present.
 */
package com.privenex.document.function;

import android.view.View;

import com.privenex.common.toast.ToastHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.function.clipboard.ClipboardHelper;
import com.privenex.document.function.insert.PopupDisableInsertHandler;
import com.privenex.document.function.save.SaveAsFunction;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.Dispatcher;
import com.privenex.sdk.SettingsHolder;

public final class ViewEditAction extends DocViewExtFunction {
    private View.OnDragListener dragListener = new ViewDragListener(this);

    public ViewEditAction(DocumentFragment fragment) {
        super(fragment);
    }

    @Override
    protected final void initDocumentHandlers() {
        this.editManager = new ClipboardHelper(this.activity, this.documentSession);
        this.saveController = new SaveAsFunction(this.fragment);
    }

    @Override
    protected final void handleFunctionCode(int action, Object... value) {
        switch(action) {
            case 2:
                this.subHandler = new SecureExportAction(this.fragment);
                // Each handled code stores a new handler in subHandler and passes the value array
                // to it unchanged.
                this.subHandler.perform(value);
                break;
            case 23:
                this.subHandler = new PopupDisableInsertHandler(this.fragment);
                this.subHandler.perform(value);
                break;
            default:
                super.handleFunctionCode(action, value);
        }

    }

    @Override
    public final void setPageIndex(int nPageIndex) {
        // When the helper is ready it is only closed, and nPageIndex is ignored.
        if(this.engineHelper.isReady()) {
            this.engineHelper.close();
        } else {
            // The page index goes in boxed, as a one-element array, with exportFunction as the
            // first argument.
            this.saveController.execute(this.exportFunction, new Object[]{Integer.valueOf(nPageIndex)});
            if((MdmVendorPolicy.hasPolicyR())) {
                Dispatcher dispatcher = SettingsHolder.getInstance().getSettings().dispatcher;
                // The dirty flag is cleared only when hasPolicyR holds.
                documentSession.setDirty(false);
            }
        }

    }

    @Override
    public final void onEditCopyCut(int nFontId, int nFontSize, int nCopyResult, String strFontName, String strSelectText, int nCopyMode) {
        // A null or empty font name skips both the toast and the copy. Only mode 1 shows a toast,
        // and cut (mode 0) copies silently.
        if(strFontName != null && strFontName.length() != 0) {
            switch(nCopyMode) {
                case 0:
                default:
                    break;
                case 1:
                    ToastHelper.instance.showShortMessage(this.activity, StringIds.copiedMessage);
            }

            this.editManager.copy(nFontId, nFontSize, nCopyResult, strFontName, strSelectText);
        }

    }
}
