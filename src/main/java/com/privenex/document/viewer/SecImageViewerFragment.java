/*
 * Image viewer subclass that binds the surface view while loading and builds its own action bar.
 * It also attaches a layout-change listener to linearLayout when split view is off. Destroy and
 * resume only delegate to the parent.
 */
package com.privenex.document.viewer;

import android.os.Bundle;
import android.view.View;

import com.privenex.document.custom.actionbar.ActionBarFactory;
import com.privenex.document.baseframe.controller.ViewerDocumentController;
import com.privenex.document.function.ViewEditAction;
import com.privenex.document.function.print.ExternalPrintController;
import com.privenex.office.docview.EvBaseView;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * Image viewer variant with its own document, action and print controllers. initViews here does
 * not build docInfo, yet initExtensions calls docInfo.getFilePath(), so docInfo must already be set.
 */
public class SecImageViewerFragment extends ImageViewerFragment
{
    View.OnLayoutChangeListener layoutChangeListener;

    public SecImageViewerFragment()
    {
        // One listener is made per fragment instance and built with a reference to it.
        layoutChangeListener = new SecImageLayoutListener( this );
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
        // Only the action bar is built; unlike the parent, no extra panel is added even for
        // restricted fragments.
        actionBarListener = new ActionBarFactory( this, docInfo.getFilePath() );
    }
    
    @Override
    public void onActivityCreated(Bundle bundle)
    {
        // The parent catches FragmentRuntimeException and requests close, so this method still
        // goes on to attach the listener in that case.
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
