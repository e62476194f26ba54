/*
 * Shows a chart's data as an editable grid and returns the edited series names, item names and
 * values to the caller as intent extras. onCreate reads the data from ShapeManager and adds a
 * lettered column header row. buildTable then creates the numbered cell rows, and fillData copies
 * names and values into them; after that, cells are found only by their computed view ids. Edits
 * pass through the single input field: commitInputToSelectedCell writes its text into the selected
 * cell and widens itemCount and serialCount, and returnChartData reads the grid back and finishes
 * the activity.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.config.PlatformUtil;
import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLActivity;
import com.privenex.util.DisplayUtil;

public class ChartDataActivity extends PLActivity
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * Minimum grid size, to which buildTable adds padding: with 5 items and 3 series the grid has
	 * 20 rows and 20 columns, the columns being the row-number column, the item-name column and 18
	 * data columns.
	 */
	private final int minRows = 18;
	private final int minCols = 18;
	private final int padding = 2;
	/**
	 * Cell view ids are idBase + row*100 + column, with rows counted from 1 and column 0 being the
	 * row-number column, so the first series-name cell is 10102; decoding ids with /100 and %100
	 * relies on fewer than 100 columns.
	 */
	final int idBase = 10000;
	/**
	 * Grid column c is labelled by the letter at index c-1, so column 1 is A and column 2 is B.
	 */
	final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	EditText inputEdit = null;
	/**
	 * Cell the input field edits; buildTable starts it at B1, and updateCellLabel needs it to be
	 * set.
	 */
	TextView selectedCell = null;
	TextView cellLabel = null;
	TextView titleText = null;
	ImageButton confirmButton = null;

	ScrollView2 scrollView = null;

	/**
	 * Counts to return; -1 until fillData copies the chart's counts, after which
	 * commitInputToSelectedCell can only grow them.
	 */
	int itemCount = -1;
	int serialCount = -1;
	boolean pptChart = true;
	SeriesInfo chartData = null;
	/**
	 * Set only by commitInputToSelectedCell; while it is false, returnChartData finishes without
	 * setting a result.
	 */
	boolean dirty = false;
	boolean finished = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if( PlatformUtil.isSamsungNoteDevice() != false ) {
			DisplayUtil.adjustForDevice(this);
		}
		this.setContentView(LayoutIds.chartData);

		scrollView = (ScrollView2)findViewById(ViewIds.chartScroll);
		titleText = (TextView)this.findViewById(ViewIds.chartTitle);
		inputEdit= (EditText)this.findViewById(ViewIds.chartInput);
		cellLabel = (TextView)this.findViewById(ViewIds.chartCellLabel);
		confirmButton = (ImageButton)this.findViewById(ViewIds.chartConfirm);
		confirmButton.setEnabled(true);
		confirmButton.setOnClickListener(buttonClickListener);
		inputEdit.setOnEditorActionListener( new CellEditorActionListener(this) );
		inputEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		Intent intent = this.getIntent();
		// The extra defaults to false, so the field's initial true does not survive onCreate; the
		// PPT background is applied only when the caller passed true.
		pptChart = intent.getBooleanExtra("PPT_CHART", false);

		if(pptChart == true) {
			LinearLayout linearLayout = (LinearLayout)findViewById(ViewIds.chartRoot);
			if(DisplayUtil.canUseSetBackground()) {
				linearLayout.setBackground(this.getResources().getDrawable(DrawableIds.pptChartBackground));
			}
			else {
				linearLayout.setBackgroundDrawable(this.getResources().getDrawable(DrawableIds.pptChartBackground));
			}
		}

		TableLayout header = (TableLayout)findViewById(ViewIds.chartTable);
		// Must be read before the column count below, which takes the series count from
		// chartData.serialName.
		chartData = ShapeManager.getInstance().getSoftEdgeInfo();

		TableRow row = new TableRow(this);
		// Must match the column count buildTable uses, the larger of minCols and the series count
		// plus padding, so headers line up with the cells; column 0 stays blank above the row
		// numbers.
		int columnCount = (minCols < this.getDataColumnCount()) ?	this.getDataColumnCount() : minCols;
		columnCount += padding;
		for(int col = 0; col < columnCount; col++){

			TextView cell = new TextView(this);
			cell.setWidth(dpToPx(50));
			// Header column col shows the letter at col-1, the same letter updateCellLabel derives
			// for cells in that column.
			if(col != 0)
				cell.setText(alphabet.toCharArray(), col-1, 1);
			else {
				cell.setWidth(dpToPx(30));
			}
			cell.setGravity(Gravity.CENTER);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT
					);
			params.setMargins(0, 0, 0, 0);

			cell.setLayoutParams(params);
			cell.setBackgroundResource(DrawableIds.columnHeaderBackground);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7);
			cell.setTextColor(getResources().getColor(ColorIds.headerText));

			row.addView(cell);
		}

		// Added before buildTable appends the cell rows to the same table, so it stays the top
		// row.
		header.addView(row, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		this.buildTable((TableLayout)this.findViewById(ViewIds.chartTable));
		this.fillData();

		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		cellLabel.requestFocus();
		inputEdit.addTextChangedListener(new TextChangeWatcher(this));
		inputEdit.setOnClickListener(cellClickListener);
	}

	private int dpToPx(float dp) {
		Resources r = getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}

	private int getDataColumnCount()
	{
		return chartData.serialName.length;
	}

	private void buildTable(TableLayout tbl)
	{
		// Example: itemCount 25 gives 27 rows and itemCount 5 gives 20; row 1 holds series names
		// and items start in row 2.
		int rowCnt = minRows >= chartData.itemCount ? minRows : chartData.itemCount;
		int colCnt = minCols < this.getDataColumnCount() ? this.getDataColumnCount() : minCols;

		rowCnt += padding;
		colCnt += padding;

		// Add ROWS
		for(int r = 0; r < rowCnt; r++){

			TableRow row = new TableRow(this);
			row.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			row.setBackgroundColor(this.getResources().getColor(ColorIds.gridLine));

			for(int c = 0; c < colCnt; c++){
				TextView cell = new TextView(this);
				// The row part is r+1, so the first grid row is row 1, matching the number shown
				// in its header cell.
				cell.setId(idBase + (r+1) * 100 + c);
				cell.setGravity(Gravity.CENTER);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT
						);

				params.setMargins(0, 0, 1, 1);
				cell.setLayoutParams(params);

				// Column 0 holds row numbers and takes no clicks; every other cell is clickable
				// and focusable.
				if(c == 0){
					cell.setTextColor(getResources().getColor(ColorIds.headerText));
					cell.setText(Integer.toString(r + 1));
					cell.setWidth(dpToPx(23.33F));
					cell.setBackgroundColor(this.getResources().getColor(ColorIds.rowHeaderBackground));
					cell.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7);
				}
				else {
					cell.setBackgroundResource( DrawableIds.cellBackground);
					cell.setOnClickListener(cellClickListener);
					cell.setWidth(dpToPx(73.33F));
					cell.setFocusable(true);
					cell.setClickable(true);
					cell.setTextColor(this.getResources().getColor(ColorIds.cellText));
					cell.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7);
				}
				cell.setSingleLine(true);
				cell.setHeight(dpToPx(24));
				row.addView(cell);
			}

			// Add row to TableLayout.
			tbl.addView(row,new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		}

		// A1 is the corner between the series-name row and the item-name column, so it is
		// disabled; B1, the first series name, starts selected.
		TextView cell = (TextView)this.findViewById(idBase + 101);
		cell.setEnabled(false);
		selectedCell = (TextView)this.findViewById(idBase + 1 * 100 + 2);
		selectedCell.setSelected(true);

	}

	static void commitInputToSelectedCell(ChartDataActivity activity)
	{
		// Does nothing when no cell is selected.
		if(activity.selectedCell != null) {
			activity.selectedCell.setText(activity.inputEdit.getText().toString());
			activity.selectedCell.setGravity(Gravity.LEFT);
			activity.selectedCell.setGravity(Gravity.CENTER);
			new StringBuilder("mPrevSelected.getWidth() = ").append(activity.selectedCell.getWidth());
			DebugLog.print();
			new StringBuilder("mPrevSelected.getHeight() = ").append(activity.selectedCell.getHeight());
			DebugLog.print();

			// Example: editing C5 (id 10503) gives row 5 and col 3. Since items start in row 2 and
			// series in column 2, at least 4 items and 2 series will be returned, even if the
			// cells in between stay empty.
			int pos = activity.selectedCell.getId() - activity.idBase;
			int row = pos / 100;
			int col = pos % 100;

			// Grow the item/serial ranges when a cell beyond them is edited
			if(activity.itemCount < row - 1) {
				activity.itemCount = row - 1;
			}
			if(activity.serialCount < col - 1) {
				activity.serialCount = col - 1;
			}
			activity.dirty = true;
		}
	}

	private void fillData()
	{
		new StringBuilder("initData ItemCnt = ").append(chartData.itemCount)
		.append("initData nSerial Cnt = ").append(chartData.serialCount);
		DebugLog.print();

		// Init SerialName
		for(int i = 0; i < chartData.serialName.length; i++) {
			TextView tv = (TextView)this.findViewById(idBase + 1 * 100 + 2 + i);
			if(tv != null) {
				if(chartData.serialName[i] != null) {
					tv.setText(chartData.serialName[i]);
				}
				else {
					tv.setText("");
				}
			}
		}

		// Init ItemName
		for(int i = 0; i < chartData.itemCount; i++) {
			TextView tv = (TextView)this.findViewById(idBase + (2 + i) * 100 + 1);
			if(tv != null) {
				if(chartData.itemName[i] != null) {
					tv.setText(chartData.itemName[i]);
				}
				else {
					tv.setText("");
				}
			}
		}

		// Init ItemValue
		int cnt = 0;

		// The counts are copied so edits can grow them without touching chartData.
		itemCount = chartData.itemCount;
		serialCount = chartData.serialCount;

		// mlabels is read series-major: the value for series i and item j is at index i*itemCount
		// + j, so with 4 items, series 1 item 2 is index 6.
		for(int i = 0; i < chartData.serialCount; i++) {
			for(int j = 0; j < chartData.itemCount; j++) {
				TextView tv = (TextView)this.findViewById(idBase + (2 + j) * 100 + 2 + i);
				if(tv != null) {
					tv.setText(chartData.mlabels[cnt]);
				}
				cnt++;
			}
		}

		// Relies on buildTable having set selectedCell; the whole text is selected so that typing
		// replaces it.
		inputEdit.setText(selectedCell.getText());
		inputEdit.setSelection(0, inputEdit.getText().length());
	}

	static void updateCellLabel(ChartDataActivity activity)
	{
		int pos = activity.selectedCell.getId() - activity.idBase;
		int row = pos / 100;
		int col = pos % 100;
		// Example: id 10102 gives pos 102, row 1 and col 2, so the label reads " (B1)".
		String label = " (" + activity.alphabet.substring(col - 1, col) + Integer.toString(row) + ")";
		activity.cellLabel.setText(label);
	}

	static void returnChartData(ChartDataActivity activity)
	{
		Intent intent = new Intent();
		// Without edits, or once finish has cleared chartData, no result is set and the activity
		// just finishes.
		if(activity.chartData != null && activity.dirty) {
			int serialCnt = activity.serialCount;
			int itemCnt = activity.itemCount;

			// Serial names, empty ones get a default name
			String[] serialNames = new String[serialCnt];
			for(int i = 0; i < serialCnt; i++) {
				TextView tv = (TextView)activity.findViewById(activity.idBase + 1 * 100 + 2 + i);
				if(tv.getText().toString().length() == 0) {
					serialNames[i] = activity.getResources().getString(StringIds.defaultSeriesName)
							+ " " + Integer.toString(i + 1);
				}
				else {
					serialNames[i] = tv.getText().toString();
				}
			}
			intent.putExtra("Serial Name", serialNames);

			// Item names, empty ones get a default name
			String[] itemNames = new String[itemCnt];
			for(int i = 0; i < itemCnt; i++) {
				TextView tv = (TextView)activity.findViewById(activity.idBase + (2 + i) * 100 + 1);
				if(tv.getText().toString().length() == 0) {
					itemNames[i] = activity.getResources().getString(StringIds.defaultItemName)
							+ " " + Integer.toString(i + 1);
				}
				else {
					itemNames[i] = tv.getText().toString();
				}
			}
			intent.putExtra("Item Name", itemNames);

			// Values, empty ones become "0"
			String[] values = new String[serialCnt * itemCnt];
			int cnt = 0;
			for(int i = 0; i < serialCnt; i++) {
				for(int j = 0; j < itemCnt; j++) {
					TextView tv = (TextView)activity.findViewById(activity.idBase + (2 + j) * 100 + 2 + i);
					if(tv.getText().toString().length() == 0) {
						values[cnt] = "0";
					}
					else {
						values[cnt] = tv.getText().toString();
					}
					cnt++;
				}
			}
			intent.putExtra("Serial Data", values);
			activity.setResult(RESULT_OK, intent);
		}
		activity.finish();
	}

	@Override
	public void finish()
	{
		// Clearing chartData makes any later returnChartData skip building a result.
		super.finish();

		chartData = null;
		scrollView = null;
		finished = true;
	}

	/**
	 * Created as field initializers, so both listeners exist before onCreate attaches them.
	 */
	View.OnClickListener cellClickListener = new ChartDataClickListener(this);

	View.OnClickListener buttonClickListener = new ChartDataButtonClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event ) {
		return super.onKeyDown( keyCode, event );
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Reloads the title string from resources whenever the configuration changes.
		this.titleText.setText( StringIds.chartDataTitle );
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Hides the soft keyboard only when a view has focus, because its window token is needed.
		if(this.getWindow().getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getWindow().getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy()
	{
		// Releases the view tree only while scrollView is still set; finish clears it.
		if(this.scrollView!=null)
			DisplayUtil.releaseViews(this.scrollView.getRootView());

		super.onDestroy();
	}
}
