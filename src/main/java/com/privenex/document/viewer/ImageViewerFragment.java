/*
 * Read-only engine viewer fragment. onCreateView inflates the office root layout. loadDocument
 * finds the document view and builds the launch state, function, session and print helpers, and
 * prepareUi then adds the action bar listener. refreshEngine registers this fragment with
 * EvInterface and onReleaseEngine unregisters it. Saving is refused and read-only mode is always
 * reported. Engine key events are handled here, while other engine events and action bar events
 * fall back to the parent.
 */
package com.privenex.document.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.config.PlatformUtil;
import com.privenex.config.Restrictions;
import com.privenex.document.baseframe.FragmentRuntimeException;
import com.privenex.document.baseframe.controller.DocumentEditorController;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.document.function.DocViewExtFunction;
import com.privenex.document.function.print.PrintController;
import com.privenex.office.DocumentLaunchInfo;
import com.privenex.office.DocumentState;
import com.privenex.office.EngineCommand;
import com.privenex.office.LaunchIntentParser;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.menu.CaretOverlay;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;

public class ImageViewerFragment extends EvBaseViewerFragment
{
	@Override
	public final void onLoadComplete()
	{
		// The base load handling runs first, then a page thumbnail is requested from the engine.
		super.onLoadComplete();

		docFunction.executeDocCommand( EngineCommand.GET_PAGE_THUMBNAIL );
	}

	@Override
	protected final boolean isSaveAllowed()
	{
		return false;
	}

	@Override
	protected final void refreshEngine()
	{
		// Registers this fragment and docFunction through ISetEngineListener and clears whatever
		// was set through ISetListener.
		EvInterface.getInterface().ISetEngineListener( this, this, docFunction );
		EvInterface.getInterface().ISetListener( null, null, null );
	}

	@Override
	protected final void onReleaseEngine()
	{
		// Undoes the ISetEngineListener registration made in refreshEngine.
		EvInterface.getInterface().ISetEngineListener( null, null, null );
	}
    
    @Override
    protected void loadDocument()
    {
        // baseView and surfaceView end up as the same view object; getLoadingView depends on
        // baseView being set here first.
        surfaceView = (EvBaseView)findView(ViewIds.document_view);
        baseView = (EvBaseView) surfaceView;
        Activity activity = getActivity();
        new LaunchIntentParser( getActivity() );
        DocumentLaunchInfo launchInfo = LaunchIntentParser.fromIntent( getActivity() );
        // The document state is built from the intent that launched the activity, so docInfo
        // exists once loading has run.
        docInfo = new DocumentState( activity, launchInfo );
        docFunction = new DocViewExtFunction( this );
        documentSession = new DocumentEditorController( this );
        printManager = new PrintController( this );
    }
    
    /**
     * Calls docInfo.getFilePath(), so it must run after initViews has created docInfo. The extra panel
     * is created only when Restrictions reports this fragment as restricted.
     */
    @Override
    protected void prepareUi()
    {
        docInfo.getFilePath();
        actionBarListener = new DocumentActionBarController( this );
        if ( Restrictions.isRestricted( this ) ) {
            extensionPanel = new ExtraPanel( this );
        }
    }
    
    @Override
    public final int onEngineCommand(int eventType, int arg1, int arg2, int arg3, int arg4, final Object obj)
    {        
        switch ( eventType )
        {
            // key event from the document view
            case 48: {
                // Ctrl is read from the event's meta state; Ctrl+C without Ctrl does nothing but
                // is still consumed.
                boolean bCtrlKey = (((KeyEvent)obj).getMetaState() & KeyEvent.META_CTRL_ON) != 0;
                switch( ((KeyEvent)obj).getKeyCode() )
                {
                    case KeyEvent.KEYCODE_C:
                        if( bCtrlKey )
                            evInterface.IEditDocument( 1, 0, null, 0 );
                        return 1;
                    case KeyEvent.KEYCODE_F1:
                    	docFunction.executeDocCommand( EngineCommand.DOC_HELP );
                        return 1;
                    // Every other key also returns 1, so key events of this type never reach the
                    // parent handler; only other event types fall through below.
                    default:
                        return 1;
                }
            }
        }        
        return super.onEngineCommand( eventType, arg1, arg2, arg3, arg4, obj );
    }
    
    @Override
    public final EditToolbarPopup getLoadingView()
    {
        // Created on first use against baseView, so it must not be called before loadDocument has
        // set that view.
        if ( loadingView == null ) {
            loadingView = new CaretOverlay( this, baseView );
        }
        return loadingView;
    }
    
    @Override
    public void onActionBarEvent( int eventId )
    {
        switch ( eventId )
        {
            // Action 81 prints through the PrintController; every other id goes to the parent.
            case 81:
                printManager.printDocument();
                break;
            default:
                super.onActionBarEvent( eventId );
                break;
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
        // A FragmentRuntimeException from the base setup closes the fragment instead of
        // propagating.
        try {
            super.onActivityCreated( savedInstanceState );
        }
        catch( FragmentRuntimeException fle ) {
            onCloseRequested();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LayoutInflater factoryInflater = ClickHandlerInflaterFactory.wrap( inflater, this );
        
        View officeRootView = null;
        // The SDK flag picks one of two root layouts. Either one must inflate to an
        // OfficeRootFrameLayout, or an IllegalArgumentException is thrown before this fragment is
        // set as its event listener.
        if ( PlatformUtil.isSdkFlagEnabled() )
            officeRootView = factoryInflater.inflate( LayoutIds.office_root_view_sdk, container, false );
        else
            officeRootView = factoryInflater.inflate( LayoutIds.office_root_view, container, false );
        
        if ( ( officeRootView instanceof OfficeRootFrameLayout ) == false ) {
            throw new IllegalArgumentException( "Office Root View is not OfficeRootFrameLayout." );
        }
        
        ((OfficeRootFrameLayout)officeRootView).setEventListener( this );
        
        return officeRootView;
    }
    
    @Override
    public final boolean isReadOnlyMode()
    {
        return true;
    }

}
