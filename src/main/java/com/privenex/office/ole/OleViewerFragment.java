/*
 * Viewer fragment that shows an embedded document drawn by the engine, with saving turned off.
 * onCreateView inflates one of two layouts and requires an OfficeRootFrameLayout root;
 * loadDocument binds the surface view and creates the document helpers; onActivityCreated shows
 * the action bar and attaches gesture handling. refreshEngine registers this fragment as the
 * engine listener and clears the other listener set, and onReleaseEngine clears the engine
 * listener again. When the engine reports load completion, the buildEventCodeMap hook runs, which
 * subclasses use for extra UI.
 */
package com.privenex.office.ole;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.config.Restrictions;
import com.privenex.config.PlatformUtil;
import com.privenex.document.baseframe.FragmentRuntimeException;
import com.privenex.document.baseframe.controller.BaseDocumentController;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.print.PrintController;
import com.privenex.document.function.DocViewExtFunction;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.gesture.DocViewGestureHandler;
import com.privenex.office.docview.gesture.PhSurfaceEventHandler;
import com.privenex.office.docview.handle.ObjectEditOverlay;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;

public class OleViewerFragment extends EvBaseViewerFragment implements ActionBarListener
{
    @Override
    protected final boolean isSaveAllowed()
    {
        return false;
    }

    @Override
    public final void refreshEngine ()
    {
        // This fragment fills both of the first two listener roles, with docFunction, created in
        // loadDocument, as the third.
        EvInterface.getInterface().ISetEngineListener(this, this, this.docFunction);
        EvInterface.getInterface().ISetListener(null, null, null);
    }

    @Override
    protected final void onReleaseEngine()
    {
        // Only the engine listener is cleared here; the other set was already nulled in
        // refreshEngine.
        EvInterface.getInterface().ISetEngineListener(null, null, null);
    }

    @Override
    protected final void loadDocument()
    {
        this.surfaceView = (EvBaseView) this.findView(ViewIds.documentView);
        // Both fields point at the same view, so the gesture handler set on baseView later acts on
        // the surface that draws the document.
        this.baseView = (EvBaseView) this.surfaceView;
        this.bindSurfaceView();

        this.docFunction = new DocViewExtFunction(this);
        this.documentSession = new BaseDocumentController(this);
        this.printManager = new PrintController(this);
    }

    @Override
    protected final void prepareUi()
    {
        this.docInfo.getFilePath();

        this.actionBarListener = new DocumentActionBarController(this);
        // The extension panel is created only where Restrictions allows it.
        if(Restrictions.isRestricted(this))
            this.extensionPanel = new ExtraPanel (this);
    }

    @Override
    public final void execute(EngineEvent event, int param1, int param2, int param3, int param4, Object ... args)
    {
        switch (event)
        {
            case ON_LOAD_COMPLETE:
                // Only load completion is handled here; every other event goes on to the base
                // fragment.
                this.buildEventCodeMap();
                break;
            default:
                super.execute(event, param1, param2, param3, param4, args);
                break;
        }
    }

    /**
     * Runs on each ON_LOAD_COMPLETE event; empty here, while the sheet subclass builds and shows
     * its tab bar in it.
     */
    protected void buildEventCodeMap()
    {
    }

    @Override
    public final EditToolbarPopup getLoadingView()
    {
        // Created lazily once and reused; it is built with baseView, which loadDocument sets.
        if (this.loadingView == null)
            this.loadingView = new OleFragmentController(this, this, this.baseView);

        return this.loadingView;
    }

    @Override
    public void onActionBarEvent(int id)
    {
    }

    @Override
    public final boolean canEditText()
    {
        return true;
    }

    @Override
    public final void onBackPressed()
    {
        // Back navigation goes straight to the close request.
        this.onCloseRequested();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // If base setup or the action bar throws FragmentRuntimeException, the fragment asks to close
        // and skips gesture setup.
        try
        {
            super.onActivityCreated(savedInstanceState);
            // actionBarListener is assigned in prepareUi, so that must have run before this point.
            this.actionBarListener.show();
        }
        catch (FragmentRuntimeException e)
        {
            this.onCloseRequested();
            return;
        }

        // Both objects wrap the same surfaceView, and the gesture handler gets the never-shown
        // OleFragmentController as its edit controller.
        DocViewGestureHandler gestureHandler = new PhSurfaceEventHandler(surfaceView);
        ObjectEditOverlay overlayView = new ObjectEditOverlay(this.getActivity(), this, surfaceView);

        gestureHandler.setEditController(this.getLoadingView());
        gestureHandler.setObjectEditOverlay(overlayView);
        this.baseView.setGestureHandler(gestureHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Called with the application context before any layout is inflated; the returned instance
        // is not kept here.
        EvInterface.getInterface(this.getActivity().getApplicationContext());
        inflater = ClickHandlerInflaterFactory.wrap(inflater, this);

        View view;
        // The SDK flag picks between two layouts; either one must have an OfficeRootFrameLayout
        // root or the check below throws.
        if(PlatformUtil.isSdkFlagEnabled())
            view = inflater.inflate(LayoutIds.oleViewerFragmentVariant, container, false);
        else
            view = inflater.inflate(LayoutIds.oleViewerFragment, container, false);

        if (!(view instanceof OfficeRootFrameLayout))
            throw new IllegalArgumentException ("Office Root View is not OfficeRootFrameLayout.");

        ((OfficeRootFrameLayout)view).setEventListener(this);
        return view;
    }

    @Override
    public void onDestroy()
    {
        // Ends the app's whole process by its own pid.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onDestroy();
    }
}
