/*
 * Concrete HWP editor fragment that fills in its base class's setup hooks and handles some engine
 * events and key presses itself. loadDocument binds the document view and creates the edit,
 * session and print helpers. prepareUi casts docFunction, so docFunction must be set, as
 * loadDocument does, before prepareUi runs. execute handles two engine events locally and passes
 * every other event to the base class. onKey moves focus around the text-to-speech panel, and
 * keyDispatched decides whether onBackPressed consumes a back press.
 */
package com.privenex.document.hwp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.privenex.config.Restrictions;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.DocumentEditFunction;
import com.privenex.document.function.EditActionHandler;
import com.privenex.document.function.print.ExternalPrintController;
import com.privenex.document.baseframe.controller.ViewerDocumentController;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EngineEvent;
import com.privenex.office.EngineCommand;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.view.Marker;
import com.privenex.polarisoffice.entbiz.drawable.ButtonIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.ViewerCoordMenu;

public class SecHwpEditFragment extends HwpEditorFragment implements Marker
{
    /**
     * When true, the next back press is consumed here instead of reaching the base class;
     * ON_DISPATCH_KEY clears it.
     */
    private boolean keyDispatched;

    @Override
    protected final void loadDocument()
    {
        // baseView and surfaceView hold the same view, and both are assigned before bindSurfaceView
        // runs.
        surfaceView = (EvBaseView) super.findView(ViewIds.documentView);
        baseView = (EvBaseView) surfaceView;
        bindSurfaceView();
        // prepareUi casts this object to DocumentEditFunction, so whatever is created here must
        // support that cast.
        docFunction = new EditActionHandler(this);
        documentSession = new ViewerDocumentController(this);
        printManager = new ExternalPrintController(this);
    }

    @Override
    protected final void prepareUi()
    {
        docInfo.getFilePath();
        actionBarListener = new DocumentActionBarController(this);
        activePanel = ((DocumentEditFunction)docFunction).getPanelController();

        // The extra panel is created only when Restrictions reports this fragment as restricted;
        // otherwise extensionPanel is left as it was.
        if (Restrictions.isRestricted(this))
            extensionPanel = new ExtraPanel(this);
    }

    @Override
    public final void execute(EngineEvent event, int ExtraLong, int docType, int pageCount, int curPage, Object... source)
    {
        switch (event)
        {
            // This event is answered only by refreshEngine; the base execute is not called for it.
            case SET_ENGINE_LISTENER:
                refreshEngine();
                break;
            case ON_DISPATCH_KEY:
                // Clearing the flag means the following back press goes to super.onBackPressed.
                keyDispatched = false;
                break;
            default:
                super.execute(event, ExtraLong, docType, pageCount, curPage, source);
                break;
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        boolean handled = false;
        // Only key-down events are considered; key-up and other actions return false, leaving the
        // event unconsumed.
        if( keyEvent.getAction() != KeyEvent.ACTION_DOWN)
            return false;

        // On the panel itself, down or right moves focus to the previous button if one exists, and
        // the key counts as handled even when that button is null.
        if (view != null && view.getId() == ButtonIds.tts_panel)
        {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (ttsPrevButton != null)
                        ttsPrevButton.requestFocus();
                    handled = true;
                    break;
            }
        }
        else if (view != null && (view.getId() == ButtonIds.tts_prev || view.getId() == ButtonIds.tts_play || view.getId() == ButtonIds.tts_next))
        {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    actionBarListener.dispatchAction(ActionBarEvent.SET_ACTIONBAR_FOCUS, true);
                    handled = true;
                    break;
            }
        }

        return handled;
    }

    @Override
    protected final void reflowIfEnabled()
    {
        // Engine status is broadcast first, and then the base reflow logic runs.
        docFunction.executeDocCommand(EngineCommand.BROADCAST_STATUS, true);
        super.reflowIfEnabled();
    }

    @Override
    public final EditToolbarPopup getLoadingView()
    {
        // The menu is built once, with the baseView current at that moment, and the same instance
        // is returned on later calls.
        if (panelManager == null)
            panelManager = new ViewerCoordMenu(this, baseView);
        return panelManager;
    }

    @Override
    public final void onBackPressed()
    {
        // A pending dispatch consumes exactly one back press: the flag is cleared and the base
        // handling is skipped; the result of DisplayUtil.isEnabled is not used.
        if (keyDispatched)
        {
            keyDispatched = false;
            DisplayUtil.isEnabled();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The window listener is attached only when the activity is not finishing; baseView is
        // dereferenced here, so it must already be set.
        if(!isActivityFinishing())
        {
            baseView.setWindowListener((Marker) this);
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(initFailed)
            return;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
