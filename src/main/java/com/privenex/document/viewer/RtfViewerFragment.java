/*
 * Read-only engine viewer fragment built the same way as the image viewer fragment, with view
 * options added. It keeps two local flags that feed an options dialog opened by action 121. Action
 * 81 prints unless the engine reports web mode. Key events from the engine handle Ctrl+C, Ctrl+F
 * and F1, and consume every other key.
 */
package com.privenex.document.viewer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.event.OfficeRootFrameLayout;
import com.privenex.common.toast.ToastHelper;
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
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.DialogFactory;
import com.privenex.polarisoffice.entbiz.gd.common.SpellCheckOptionsDialog;
import com.privenex.polarisoffice.entbiz.gd.common.menu.EditToolbarPopup;
import com.privenex.polarisoffice.entbiz.gd.common.menu.ViewerMenu;

public class RtfViewerFragment extends EvBaseViewerFragment
{
	/**
	 * Local copy of the no-margin state; it is re-read from IGetViewOption each time the options
	 * dialog opens.
	 */
	boolean noMarginView;
	/**
	 * Starts false and is changed only by buildEventCodeMap; it is never read back from the
	 * engine.
	 */
	boolean reflowMode;

	// Toggles the no-margin view state together with the engine.
	static void toggleNoMarginView( RtfViewerFragment fragment )
	{
		// The flag flips before the engine call; opening the options dialog later resets it from
		// the engine's view option.
		fragment.noMarginView = !fragment.noMarginView;
		EvInterface.getInterface().INoMarginView();
	}

	@Override
	public final void onLoadComplete()
	{
		super.onLoadComplete();

		// The base load handling runs first, then a page thumbnail is requested from the engine.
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
        // The document state is built from the intent that launched the activity; prepareUi reads
        // its file path afterwards.
        docInfo = new DocumentState( activity, launchInfo );
        docFunction = new DocViewExtFunction( this );
        documentSession = new DocumentEditorController( this );
        printManager = new PrintController( this );
    }
    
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
                // Ctrl is read from the event's meta state; the Ctrl shortcuts below still consume
                // the key when Ctrl is not held.
                boolean bCtrlKey = (((KeyEvent)obj).getMetaState() & KeyEvent.META_CTRL_ON) != 0;
                switch( ((KeyEvent)obj).getKeyCode() )
                {
                    case KeyEvent.KEYCODE_C:
                        if( bCtrlKey )
                            evInterface.IEditDocument( 1, 0, null, 0 );
                        return 1;
                    case KeyEvent.KEYCODE_F:
                        if( bCtrlKey )
                            onActionBarEvent( 4 );
                        return 1;
                    case KeyEvent.KEYCODE_F1:
                    	docFunction.executeDocCommand( EngineCommand.DOC_HELP );
                        return 1;
                    default:
                        // Every other key also returns 1, so key events of this type never reach
                        // the parent handler.
                        return 1;
                }
            }
        }        
        return super.onEngineCommand( eventType, arg1, arg2, arg3, arg4, obj );
    }
	
	/**
	 * Example: with reflowMode false, a call sets it true and switches the engine to web mode; the
	 * next call sets print mode again.
	 */
	public final void buildEventCodeMap()
	{
		if(reflowMode) {
			reflowMode = false;
			evInterface.ISetPrintMode();
		}
		else {
			reflowMode = true;
			evInterface.ISetWebMode();
		}
	}
    
    @Override
    public final EditToolbarPopup getLoadingView()
    {
        if ( loadingView == null ) {
            // Created on first use against baseView, so it must not be called before loadDocument.
            loadingView = new ViewerMenu( this, baseView );
        }
        return loadingView;
    }
    
    /**
     * Handed to every options dialog that action 121 opens.
     */
    private Handler handler = new RtfViewerHandler( this );
    private       SpellCheckOptionsDialog popupMenu;
    @Override
    public void onActionBarEvent( int eventId )
    {
        switch ( eventId )
        {
            case 81:
                // IsWebMode returning 1 makes printing show a short toast instead; in any other
                // mode the print controller prints.
                if ( EvInterface.getInterface().IsWebMode() == 1 )
                    ToastHelper.showShortMessage( getActivity(), StringIds.print_not_supported_in_web_mode );
                else
                    printManager.printDocument();
                break;
            case 121:
                DialogFactory.getInstance();
                // A new dialog is created on every request and stored in popupMenu, replacing the
                // previous one.
                popupMenu = DialogFactory.createOptions( this, 47 );
                popupMenu.setReflowMemoChecked( "REFLOW_TEXT", totalLoadComplete );
                // The no-margin flag is recomputed from the engine here: view option 4 sets it,
                // and any other value clears it.
                if(evInterface.IGetViewOption() == 4){
                	noMarginView = true;
                }
                else{
                	noMarginView = false;
                }
				popupMenu.setOptionChecked("NO_MARGIN_VIEW", noMarginView);
				popupMenu.setOptionChecked("REFLOW_TEXT", reflowMode);
                popupMenu.setHandler( handler );
                popupMenu.show();
                break;
            default:
                super.onActionBarEvent( eventId );
                break;
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
        try {
            // A FragmentRuntimeException from the base setup closes the fragment instead of
            // propagating.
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
