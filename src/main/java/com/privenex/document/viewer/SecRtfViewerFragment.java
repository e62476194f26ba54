/*
 * RTF viewer subclass that binds the surface view while loading and builds viewer-specific
 * controllers. It uses a ConfigurationAwarePanel for restricted fragments and attaches a
 * layout-change listener to linearLayout when split view is off. Destroy and resume only delegate
 * to the parent.
 */
package com.privenex.document.viewer;

import android.os.Bundle;
import android.view.View;

import com.privenex.config.Restrictions;
import com.privenex.document.custom.actionbar.ActionBarFactory;
import com.privenex.document.baseframe.controller.ViewerDocumentController;
import com.privenex.document.function.ViewEditAction;
import com.privenex.document.function.print.ExternalPrintController;
import com.privenex.office.docview.EvBaseView;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.ConfigurationAwarePanel;

public class SecRtfViewerFragment extends RtfViewerFragment
{
    View.OnLayoutChangeListener layoutChangeListener;

    public SecRtfViewerFragment()
    {
        // One listener is made per fragment instance and built with a reference to it.
        layoutChangeListener = new SecRtfLayoutListener( this );
    }
    
	@Override
	protected final void loadDocument()
	{
		surfaceView = (EvBaseView) findView( ViewIds.document_view );
		baseView = (EvBaseView) surfaceView;

		// bindSurfaceView runs right after the view lookup and before the helpers that take this
		// fragment are created.
		bindSurfaceView();

		docFunction = new ViewEditAction( this );
        documentSession = new ViewerDocumentController( this );
        printManager = new ExternalPrintController( this );
	}
    
    @Override
    protected final void prepareUi()
    {
        // docInfo is not built by this loadDocument, so it must already be set when prepareUi
        // runs, or this call fails.
        actionBarListener = new ActionBarFactory( this, docInfo.getFilePath() );
        if ( Restrictions.isRestricted( this ) ) {
            extensionPanel = new ConfigurationAwarePanel( this );
        }
    }
    
    @Override
    public void onActivityCreated(Bundle bundle)
    {
        // The parent catches FragmentRuntimeException and requests close, so the listener is still
        // attached after a failed setup.
        super.onActivityCreated( bundle );
        if ( !isSplitViewEnabled() )
            linearLayout.addOnLayoutChangeListener( layoutChangeListener );
    }

	@Override
    public void onDestroy()
    {
    	super.onDestroy();
    	if ( isSplitViewEnabled() ) {
    	}
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    }
    
}
