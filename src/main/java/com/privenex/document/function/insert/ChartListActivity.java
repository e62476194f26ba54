/*
 * Shows a grid of chart-type thumbnails and lets the user pick one. The layout holds two grids,
 * one per orientation. showChartGrid shows the one matching the current orientation, gives it a
 * fresh thumbnail adapter plus click and Tab key listeners, and records it in chartGrid. When an
 * item is tapped, ChartItemClickListener reads isPptChart, isPlaceHolder, barType, chartStyle and
 * flagG from this activity, and ChartListKeyListener moves the selection inside chartGrid. The
 * thumbnail TypedArray is held until it is replaced or the activity is destroyed.
 */
package com.privenex.document.function.insert;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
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

public class ChartListActivity extends CommonActivity
implements
		EV_CHART_BAR_TYPE,
		EV_SHEERT_CHART_DIMENSIONS,
		EV_SHEET_AREA_SUB_CHART_TYPE,
		EV_SHEET_BAR_SUB_CHART_TYPE,
		EV_SHEET_CHART_LEGEND,
		EV_SHEET_CHART_SERIES,
		EV_SHEET_CHART_TYPE,
		EV_SHEET_COLUMN_SUB_CHART_TYPE,
		EV_SHEET_DOUGHNUT_SUB_CHART_TYPE,
		EV_SHEET_LINE_SUB_CHART_TYPE,
		EV_SHEET_PIE_SUB_CHART_TYPE,
		EV_SHEET_RADAR_SUB_CHART_TYPE,
		EV_SHEET_SCATTER_SUB_CHART_TYPE,
		EV_SHEET_STOCK_SUB_CHART_TYPE,
		EV_SHEET_SURFACE_SUB_CHART_TYPE
{
	String[] items = null;
	/**
	 * Sheet-path value, starting at 3, copied into the chart's colorIndex when an item is tapped.
	 */
	int barType = 3;
	boolean isPlaceHolder;
	/**
	 * The grid currently shown; ChartListKeyListener moves its selection, and showChartGrid sets
	 * it before attaching that listener.
	 */
	GridView chartGrid = null;
	/**
	 * Read by the click listener at tap time, so setting it after the grids are built in onCreate
	 * still takes effect.
	 */
	boolean isPptChart = false;
	/**
	 * Style index sent on both paths: as styleIndex on the sheet chart and as the id_chart_style
	 * extra.
	 */
	int chartStyle = 2;
	private boolean flagD;
	private boolean flagE;
	private boolean flagF;
	boolean flagG;

	private RelativeLayout chartContainer = null;
	private TypedArray chartImageArray = null;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.setContentView( LayoutIds.chartList );
		initActionBar();
		chartContainer = (RelativeLayout)findViewById( ViewIds.chartListLayout );

		GridView portraitGeid = (GridView)findViewById( ViewIds.portraitChartGrid );
		GridView landscapeGrid = (GridView)findViewById( ViewIds.landscapeChartGrid );

		int orientation = getResources().getConfiguration().orientation;

		// Picks the grid for the current orientation; the other grid is hidden.
		if( orientation == Configuration.ORIENTATION_LANDSCAPE )
			showChartGrid( landscapeGrid, portraitGeid );
		else
			showChartGrid( portraitGeid, landscapeGrid );

		Intent intent = getIntent();
		isPptChart = intent.getBooleanExtra( "id_ppt_chart", false );
		isPlaceHolder = intent.getBooleanExtra("id_place_holder", false);
	}

	private void initActionBar() {
		mActionBar = new DocumentActionBarController(this, null, ActionBarCommand.CHART_LIST);
		mActionBar.show();
	}

	/**
	 * item is the grid to show and ortherItem the one to hide. A new TypedArray is obtained on
	 * every call; the previous one is recycled only after the new adapter is installed, and the
	 * latest is kept for onDestroy to recycle.
	 */
	private void showChartGrid( GridView item, GridView ortherItem )
	{
		ortherItem.setVisibility( View.GONE );
		item.setVisibility( View.VISIBLE );
		chartGrid = item;
		TypedArray chartArray = this.getResources().obtainTypedArray(ArrayIds.chartImages);

		item.setAdapter( new ChartThumbnailAdapter( this, this, chartArray ) );
		if( chartImageArray != null )
			chartImageArray.recycle();
		chartImageArray = chartArray;
		item.setOnItemClickListener(new ChartItemClickListener(this));
		item.setFocusable( true);
		View.OnKeyListener listener = new ChartListKeyListener( ChartListActivity.this);
		item.setOnKeyListener( listener );
	}

	@Override
	public void onBackPressed() {
		// Finishes before the default handling without setting a result, so the caller receives
		// the default cancel result.
		finish();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if( chartContainer.getVisibility() == View.VISIBLE )
		{
			GridView portraitGeid = (GridView) findViewById( ViewIds.portraitChartGrid );
			GridView landscapeGrid = (GridView) findViewById( ViewIds.landscapeChartGrid );

			int orientation = getResources().getConfiguration().orientation;

			if( orientation == Configuration.ORIENTATION_LANDSCAPE )
				showChartGrid( landscapeGrid, portraitGeid );
			else
				showChartGrid( portraitGeid, landscapeGrid );
		}
	}

	@Override
	protected void onDestroy() {
		// Unbinds drawables from the whole view tree, then recycles the thumbnail array before the
		// base teardown.
		if( chartContainer != null )
			DisplayUtil.unbindDrawables(chartContainer.getRootView());
		if( chartImageArray != null )
		{
			chartImageArray.recycle();
			chartImageArray = null;
		}
		super.onDestroy();
	}
}
