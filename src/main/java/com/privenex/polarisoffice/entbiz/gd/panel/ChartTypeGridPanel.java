/*
 * Panel that shows a grid of chart types. It holds the chart settings that ChartItemClickListener
 * copies into each chart it changes. The layout has two grids, and setupGrid shows one and hides
 * the other: phones in landscape use the landscape grid, and everything else uses the portrait
 * grid. setupGrid also gives the shown grid a new ChartTypeAdapter, an item click listener and a
 * Tab key listener. When the configuration changes, the grids are chosen again only if the panel's
 * views already exist and are visible.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.E.EV_CHART_BAR_TYPE;
import com.privenex.office.evengine.E.EV_SHEERT_CHART_DIMENSIONS;
import com.privenex.office.evengine.E.EV_SHEET_AREA_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_BAR_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_CHART_LEGEND;
import com.privenex.office.evengine.E.EV_SHEET_CHART_SERIES;
import com.privenex.office.evengine.E.EV_SHEET_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_COLUMN_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_DOUGHNUT_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_LINE_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_PIE_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_RADAR_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_SCATTER_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_STOCK_SUB_CHART_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_SURFACE_SUB_CHART_TYPE;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

/**
 * The engine constant interfaces are implemented so that their constants can be used here without
 * qualification.
 */
public final class ChartTypeGridPanel extends BaseEditPanel implements EV_SHEET_CHART_TYPE, 
																	EV_SHEET_AREA_SUB_CHART_TYPE,
																	EV_SHEET_BAR_SUB_CHART_TYPE,
																	EV_SHEET_COLUMN_SUB_CHART_TYPE,
																	EV_SHEET_DOUGHNUT_SUB_CHART_TYPE,
																	EV_SHEET_LINE_SUB_CHART_TYPE,
																	EV_SHEET_PIE_SUB_CHART_TYPE,
																	EV_SHEET_RADAR_SUB_CHART_TYPE,
																	EV_SHEET_SCATTER_SUB_CHART_TYPE,
																	EV_SHEET_STOCK_SUB_CHART_TYPE,
																	EV_SHEET_SURFACE_SUB_CHART_TYPE, 
																	EV_SHEERT_CHART_DIMENSIONS, 
																	EV_CHART_BAR_TYPE,
																	EV_SHEET_CHART_LEGEND,
																	EV_SHEET_CHART_SERIES
{

	public ChartTypeGridPanel( DocumentFragment fragment, ShapeFormatUtil shapeHelper )
	{
		super( fragment, shapeHelper, LayoutIds.chart_type_panel );
		
		fragment5 = fragment;
		activity = fragment5.getActivity();
		
		isTablet = DisplayUtil.isTablet( activity );
	}
	
	DocumentFragment fragment5 = null;
	/**
	 * The default chart settings. ChartItemClickListener copies chartStyle into colorIndex and
	 * chartOption into visible, and copies chartSeries into styleIndex or styleId depending on
	 * which path it takes.
	 */
	int chartStyle = 3;
	String[] labels = null;
	boolean chartOption = false;
	int chartSeries = 2;
	private RelativeLayout container = null;
	
	/**
	 * The grid currently shown. GridKeyListener reads it to move the selection.
	 */
	GridView gridView = null;
	boolean isTablet = false;
	/**
	 * This array is kept so that it can be recycled when setupGrid loads a new one.
	 */
	private TypedArray chartIcons = null;
	
	@Override
	protected final void initViews()
	{
		super.initViews();
		
		container = (RelativeLayout) bodyView.findViewById( ViewIds.chart_grid_container );
		GridView portraitGrid = (GridView) bodyView.findViewById( ViewIds.chart_grid_portrait );
		GridView landscapeGrid = (GridView) bodyView.findViewById( ViewIds.chart_grid_landscape );

		// the landscape grid is used only on a non-tablet in landscape
		if( isTablet == true || getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE )
			setupGrid( portraitGrid, landscapeGrid );
		else
			setupGrid( landscapeGrid, portraitGrid );
	}
	
	private void setupGrid( GridView visibleGrid, GridView hiddenGrid )
	{
		hiddenGrid.setVisibility( View.GONE );
		visibleGrid.setVisibility( View.VISIBLE );
		gridView = visibleGrid;
		
		// Every setup loads a new icon array and gives it to the new adapter before recycling the
		// previous array, so the adapter being shown never holds a recycled array.
		TypedArray ta = getResources().obtainTypedArray( ArrayIds.chart_type_icons );
		ChartTypeAdapter gridAdapter = new ChartTypeAdapter( this, getContext(), ta );
		gridView.setAdapter( gridAdapter );
		if( chartIcons != null )
			chartIcons.recycle();
		chartIcons = ta;
		
		// The listeners are attached again on each setup, because the grid being shown may have
		// changed.
		gridView.setOnItemClickListener( new ChartItemClickListener( this) );

		gridView.setFocusable( true );
		gridView.setOnKeyListener( new GridKeyListener(this) );
	}
	
	@Override
	protected final void attachBody()
	{	
		super.attachBody();
	}

	@Override
	public final void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		
		// container is null until initViews runs, so a configuration change before then does
		// nothing.
		if(container != null && container.getVisibility() == View.VISIBLE)
		{
			GridView portraitGrid = (GridView) bodyView.findViewById( ViewIds.chart_grid_portrait );
			GridView landscapeGrid = (GridView) bodyView.findViewById( ViewIds.chart_grid_landscape );
			
			// the landscape grid is used only on a non-tablet outside portrait
			if( isTablet == true || getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
				setupGrid( portraitGrid, landscapeGrid );
			else
				setupGrid( landscapeGrid, portraitGrid );
		}
	}
}
