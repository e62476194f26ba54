/*
 * Lets the user choose a table size with a horizontal column wheel and a vertical row wheel,
 * previewed in an InsertTableDrawView. The constructor creates the touch listener and the handler
 * that both wheels report to. onCreate styles the wheels for the document type, posts a
 * TableSizeRunnable for the preview and builds the action bar. A confirming action-bar event
 * returns the wheel values as id_inserttable_row and id_inserttable_col, which
 * InsertTableHandler.execute reads; Back returns zeros, which execute ignores.
 */
package com.privenex.document.function.insert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.base.CommonActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.InsertTableDrawView;
import com.privenex.polarisoffice.entbiz.gd.common.WheelButtonVertical;
import com.privenex.util.DisplayUtil;

public class InsertTableActivity extends CommonActivity implements ActionBarListener
														 {
	/**
	 * Current grid size, 2 x 2 at start; onActivityResult and onRestoreInstanceState update it
	 * together with the wheels and the preview.
	 */
	int row = 2;
	int col = 2;
	WheelButton colWheel;
	WheelButtonVertical rowWheel;
	InsertTableDrawView drawView;
	Handler handler;

	TableGridTouchListener touchListener;

	private boolean isPlaceHolder;
	protected DocType controlType = DocType.eCOMMON;

	private LinearLayout tableLayout;

	/**
	 * The listener and handler are made here, before onCreate, so they already exist when the
	 * views are looked up and wired.
	 */
	public InsertTableActivity() {
		touchListener = new TableGridTouchListener(this);
		handler = new TableSizeHandler(this);
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.insertTable);

		// doc_type defaults to 4 when absent. The code is mapped to the control type used by the
		// action bar, and code 3 also switches the wheels and preview to the slide styles below.
		controlType = DocTypeResources.getTypeFromCode(this.getIntent().getIntExtra( "doc_type", 4));

		Intent callerIntent = this.getIntent();

		tableLayout = (LinearLayout) findViewById( ViewIds.insertTableLayout );
		drawView = (InsertTableDrawView)findViewById(ViewIds.tableDrawView);

		colWheel = (WheelButton)findViewById(ViewIds.colWheel);
		colWheel.setStyle( this, 2, 0 );
		colWheel.setButtonWidth(DisplayUtil.dpToPx(this, 41.5f));
		if (callerIntent.getIntExtra("doc_type", 4) == 3)
			colWheel.setColorStyle(DocType.eSlide);
		colWheel.setIntRange( 1, 20, 21, 2, -1 );
		colWheel.setTitle( StringIds.tableColumns, 8 );
		colWheel.setHandler(handler, 1);
		colWheel.reset();

		rowWheel = (WheelButtonVertical)findViewById(ViewIds.rowWheel);
		rowWheel.initView(this);
		rowWheel.setTitle( StringIds.tableRows );
		if (callerIntent.getIntExtra("doc_type", 4) == 3)
			rowWheel.setControlType(DocType.eSlide);
		rowWheel.setupWheel();
		rowWheel.setTitle( StringIds.tableRows );
		rowWheel.setHandler( handler );

		drawView.setOnTouchListener(touchListener);

		if (callerIntent.getIntExtra("doc_type", 4) == 3)
			drawView.setPatchResource( DrawableIds.slideTablePatch );

		isPlaceHolder = callerIntent.getBooleanExtra("id_place_holder", false);

		refreshDrawView();

		// init ActionBar
		initActionBar();
		mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_BTN, new Object[]{ 2 } );

		tableLayout.setVisibility(View.VISIBLE);
		refreshDrawView();
	}

	private void initActionBar() {
		mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.INSERT_TABLE, controlType);
		mActionBar.show();
	}

	/**
	 * The runnable is posted to the layout's message queue rather than run now, so it executes
	 * later on the UI thread; onCreate posts it twice, before and after the layout is made
	 * visible.
	 */
	private void refreshDrawView() {
		tableLayout.post(new TableSizeRunnable(this));
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Results from an activity started for result that edits one wheel: key_wheel_type 0 sets
		// the column count, 1 sets the row count, and other values are ignored. A missing value
		// reads as 0.
		if ( resultCode == RESULT_OK )
		{
			int wheel_type = data.getIntExtra("key_wheel_type", 0);
			int wheel_value = data.getIntExtra("key_value", 0);
			new StringBuilder("TABLE>onActivityResult: wheel_type: ").append(wheel_type).append("wheel_value: ").append(wheel_value);
			DebugLog.log();

			switch(wheel_type)
			{
				case 0:
					col = wheel_value;
					colWheel.setIntValue(wheel_value, false);
					drawView.setGridSize( row, col, true );
					break;
				case 1:
					row = wheel_value;
					rowWheel.setPosition(wheel_value);
					drawView.setGridSize( row, col, true );
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState(outState);
		// Saves the wheel values, which are also what onActionBarEvent returns.
		outState.putInt( "m_nCol", colWheel.getIntValue() );
		outState.putInt( "m_nRow", rowWheel.getPosition() );
	}

	@Override
	protected void onRestoreInstanceState( Bundle savedInstanceState )
	{
		// Runs after onCreate, so the wheels, preview and action bar already exist. The saved
		// sizes overwrite the defaults, and the action bar built in onCreate is released before a
		// new one replaces it.
		super.onRestoreInstanceState(savedInstanceState);
		col = savedInstanceState.getInt( "m_nCol" );
		row = savedInstanceState.getInt( "m_nRow" );
		colWheel.setIntValue(col, false);
		rowWheel.setPosition(row);
		drawView.setGridSize( row, col, true );
		drawView.invalidate();

		// init ActionBar
		mActionBar.release();
		initActionBar();
		mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_BTN, new Object[]{ 2 } );

		tableLayout.setVisibility(View.VISIBLE);
		refreshDrawView();
	}

	@Override
	public void onBackPressed()
	{
		Intent returnIntent = new Intent();
		// Zero rows and columns make InsertTableHandler.execute return without inserting, and
		// RESULT_CANCELED marks the pick as abandoned.
		returnIntent.putExtra( "id_inserttable_row", 0 );
		returnIntent.putExtra( "id_inserttable_col", 0 );
		returnIntent.putExtra( "id_place_holder", false );
		setResult( RESULT_CANCELED, returnIntent );

		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		// Releases each widget and clears its listeners, skipping any widget that is already null.
		if ( colWheel != null ) {
			colWheel.release();
			colWheel = null;
		}

		if ( rowWheel != null ) {
			rowWheel.clearListeners();
			rowWheel = null;
		}

		if ( drawView != null ) {
			drawView.setOnTouchListener( null );
			drawView = null;
		}

		mActionBar.release();
		mActionBar = null;

		touchListener = null;
		if( handler != null )
			handler = null;
		System.gc();

		if( tableLayout != null )
			DisplayUtil.unbindDrawables(tableLayout.getRootView());

		super.onDestroy();
	}

	@Override
	public void onOrientationChanged( int orientation ) {
		// The action bar is told the new orientation before the base class handles it.
		mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_SIZE, new Object[]{ orientation } );
		super.onOrientationChanged(orientation);
	}

	@Override
	public void onActionBarEvent(int event) {
		// Every action-bar event confirms, whatever its code: the current wheel values and the
		// place-holder flag from the launching intent go back with RESULT_OK.
		Intent returnIntent = new Intent();
		returnIntent.putExtra( "id_inserttable_row", rowWheel.getPosition() );
		returnIntent.putExtra( "id_inserttable_col", colWheel.getIntValue() );
		returnIntent.putExtra( "id_place_holder", isPlaceHolder );
		setResult( RESULT_OK, returnIntent );
		finish();
	}
}
