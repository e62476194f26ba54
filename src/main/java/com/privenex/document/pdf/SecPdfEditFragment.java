/*
 * PDF editor fragment that supplies its document view, controllers and action bar through the
 * loadDocument and prepareUi hooks, and registers itself as a Marker window listener on the view.
 * loadDocument takes documentView from the layout, binds it, then creates the edit action, viewer
 * document controller and external print controller; prepareUi creates the action bar for the file
 * and, only under restrictions, the configuration-aware panel. The other lifecycle overrides only
 * defer to the superclass.
 */
package com.privenex.document.pdf;

import android.os.Bundle;

import com.privenex.config.Restrictions;
import com.privenex.document.baseframe.controller.ViewerDocumentController;
import com.privenex.document.function.ViewEditAction;
import com.privenex.document.function.print.ExternalPrintController;
import com.privenex.document.custom.actionbar.ActionBarFactory;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.docview.view.Marker;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.ConfigurationAwarePanel;

public class SecPdfEditFragment extends PdfEditorFragment implements Marker{


	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		if(isActivityFinishing() == false)
			baseView.setWindowListener((Marker) this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(isActivityFinishing())
			return;
	}
	

	@Override
	public void onEditCopyCut(int scrapStartPageNumber, int scrapEndPageNumber, int scrapType, String text, String textInHTML, int pasteType) 
	{
			super.onEditCopyCut(scrapStartPageNumber, scrapEndPageNumber, scrapType, text, textInHTML, pasteType);
	}
	
	@Override
	protected final void loadDocument()
	{
		// surfaceView and baseView refer to the same view, and both are set before bindSurfaceView
		// runs.
		surfaceView =(EvBaseView)findView(ViewIds.documentView);
		baseView = (EvBaseView)surfaceView;
		
		bindSurfaceView();

		docFunction = new ViewEditAction(this);
		documentSession = new ViewerDocumentController(this);
		printManager = new ExternalPrintController(this);
	}

	@Override
	protected final void prepareUi()
	{
		actionBarListener = new ActionBarFactory(this, docInfo.getFilePath());
		
        // The extension panel is created only when Restrictions reports this fragment as
        // restricted; otherwise the field is left as it was.
        if ( Restrictions.isRestricted( this ) )
            extensionPanel = new ConfigurationAwarePanel( this );
	}

	@Override
	public void onResume()
	{
		super.onResume();		
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
	}

	@Override
	public void onStop() {
		
		super.onStop();
	}
}
