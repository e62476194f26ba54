package com.privenex.polarisoffice.entbiz.gd.panel;

import android.os.Handler;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelList;

/**
 * Panel listing sixteen paragraph style items. A tap reaches applyOption through
 * TablePanelMessageHandler as message 1, with the item index in arg1.
 */
public final class TablePanel extends BaseEditPanel
{
	private PanelList panelList = null;
	
	public TablePanel( DocumentFragment fragment, ShapeFormatUtil shapeHelper )
	{
		super( fragment, shapeHelper, LayoutIds.table_panel );
	}
	
	@Override
	protected final void initViews()
	{
		super.initViews();
		
		panelList = (PanelList) bodyView.findViewById( ViewIds.panel_list );
		panelList.setColorTheme( controlType );
		panelList.setupSixteenItemPanel( ArrayIds.table_panel_items );
	}
	
	@Override
	public final void attachBody()
	{	
		super.attachBody();
		
		// A new handler is made on every attach and registered under message code 1, the only code
		// TablePanelMessageHandler handles.
		handler = new TablePanelMessageHandler( this );
		panelList.setMessageHandler( handler, 1 );
	}
	
	@Override
	public final void refresh()
	{
		// panelList is only assigned in initViews, so it is touched only once initialized is set.
		if ( initialized )
			panelList.setSelectedIndex( ParagraphApi.getInstance().getStyleIndex() );
	}
	
	@Override
	public final void detachBody()
	{
		if ( initialized )
		{
			super.detachBody();
			panelList.setMessageHandler( null, 0 );
		}
	}
	
	public static void applyOption( int optionIndex )
	{
		ParagraphApi.getInstance().setFontStyle( optionIndex );
	}
	
	Handler handler;
	private final int itemLimit = 16;

}
