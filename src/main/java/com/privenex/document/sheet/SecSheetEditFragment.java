/*
 * Sheet editor fragment that wires its own document surface, handlers, popups and action bar onto
 * SheetEditorFragment. loadDocument binds the surface and creates the edit, document and print
 * controllers. execute intercepts a few engine events before passing the rest to the base class.
 * Both function-list popups and the table menu are created on first use and then reused.
 * suppressToggle, cleared on key dispatch, decides whether one Back press is consumed here or
 * passed to the base class.
 */
package com.privenex.document.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privenex.document.custom.actionbar.ActionBarFactory;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.function.DocumentFunctionController;
import com.privenex.document.function.EditActionHandler;
import com.privenex.document.function.print.ExternalPrintController;
import com.privenex.document.baseframe.controller.ViewerDocumentController;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.document.sheet.popupwindows.SimpleFunctionListPopupWindow;
import com.privenex.document.sheet.popupwindows.SimpleSheetFunctionListPopupWindow;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EngineCommand;
import com.privenex.office.EngineEvent;
import com.privenex.office.docview.EvBaseView;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.TableMenu;

public class SecSheetEditFragment extends SheetEditorFragment {

    /**
     * Cleared on key dispatch and when a Back press is consumed. While it is true, onBackPressed
     * skips the base handling once.
     */
    private boolean suppressToggle;

    @Override
    protected final void loadDocument() {
        // The documentSurface view is stored in both surfaceView and baseView, and it is bound
        // before the edit, document and print controllers are created with this fragment.
        surfaceView = (EvBaseView) findView(ViewIds.documentSurface);
        baseView = (EvBaseView) surfaceView;
        bindSurfaceView();
        docFunction = new EditActionHandler(this);
        documentSession = new ViewerDocumentController(this);
        printManager = new ExternalPrintController(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isActivityFinishing()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (initFailed) {
        }
    }

    @Override
    public final void execute(EngineEvent eventType, int arg1, int arg2, int arg3, int arg4, Object... objs) {
        // Key dispatch only resets suppressToggle and is not passed to the base class. Setting the
        // engine listener calls refreshEngine instead of delegating.
        switch (eventType) {
        case ON_DISPATCH_KEY: {
            DocumentFunctionController controller = docFunction;
            suppressToggle = false;
            break;
        }

        case SET_ENGINE_LISTENER:
            refreshEngine();
            break;

        case ON_END_BROADCAST:
            // End of broadcast first sends BROADCAST_STATUS with true, then falls through, so the
            // base class still handles this event as well.
            docFunction.executeDocCommand(EngineCommand.BROADCAST_STATUS, new Object[] { true });
            // falls through to the default handling
        default:
            super.execute(eventType, arg1, arg2, arg3, arg4, objs);
            break;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void showFunctionList(int initType) {
        // The popup is built on the first call with the given initType. Later calls reuse it, so a
        // different initType passed later has no effect on it.
        if (functionPopup == null) {
            functionPopup = new SimpleSheetFunctionListPopupWindow(getActivity(), functionAnchor, initType);
            functionPopup.setInsertListener(insertListener);
            functionPopup.setOnDismissListener(dismissListener);
        }
        functionPopup.show();
    }

    @Override
    public final boolean canEditSheet() {
        return super.canEditSheet();
    }

    @Override
    public final void hideEditPanels() {
        // If the input panel is showing, hiddenView and shownView swap visibility and message 256
        // is sent to the handler.
        if (isInputPanelShown()) {
            hiddenView.setVisibility(View.GONE);
            shownView.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(256);
        }
        // On tablets, any action bar popup is also dismissed.
        if (DisplayUtil.isTablet(getActivity())) {
            getActionBar().dismissPopup();
        }
        setOverlayVisibility(View.VISIBLE);
        setEditPanelVisibility(View.INVISIBLE);
        // The refocus runs later from the input view's queue, after this method has changed the
        // visibilities. It takes focus back to the input view and hides the keyboard.
        inputView.post(new SecSheetEditRefocusRunnable(this));
    }

    @Override
    public final void showSimpleFunctionList() {
        // The popup is built once, and functionAnchor is marked selected only at that creation.
        // resizeAndShow then sizes and shows it on every call.
        if (simpleFunctionPopup == null) {
            simpleFunctionPopup = new SimpleFunctionListPopupWindow(this, functionAnchor);
            simpleFunctionPopup.setListener(simpleInsertListener);
            simpleFunctionPopup.setOnDismissListener(dismissListener);
            functionAnchor.setSelected(true);
        }
        simpleFunctionPopup.resizeAndShow();
    }

    @Override
    protected final Intent createCfIntent() {
        return new Intent(getActivity(), SecSheetCFActivity.class);
    }

    @Override
    protected final DocumentActionBarController createActionBarController() {
        // The action bar controller is built with the open document's file path.
        return new ActionBarFactory(this, docInfo.getFilePath());
    }

    @Override
    public final EditToolbarPopup getLoadingView() {
        // The TableMenu is created on the first request and cached in panelManager for later
        // calls.
        if (panelManager == null) {
            panelManager = new TableMenu(this, baseView);
        }
        return panelManager;
    }

    @Override
    public final void onBackPressed() {
        // A set flag consumes exactly one Back press and clears itself. When the flag is false,
        // Back goes to the base class.
        if (suppressToggle) {
            suppressToggle = false;
            if (DisplayUtil.isLandscape()) {
                DocumentFunctionController controller = docFunction;
            }
        } else {
            super.onBackPressed();
        }
    }


}
