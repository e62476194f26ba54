/*
 * Lets the user pick a cell range on the sheet for one conditional-formatting rule and returns it
 * to the rule list screen. The activity registers itself as the sheet engine's listener, and most
 * SheetEngine callbacks are empty. Row attributes go to the surface view, drawing callbacks redraw
 * it, and the range text typed or selected arrives through setPassword and is stored as
 * changeScope. onCreate starts range input, seeded with an optional starting range, and records
 * the current sheet. The action-bar button returns the rule position and scope under the keys
 * SheetCFRuleManageActivity reads. Back returns to the recorded sheet without a result, and
 * onDestroy stops range input and unregisters.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.common.control.DocType;
import com.privenex.document.sheet.SheetStubInputHandler;
import com.privenex.document.sheet.functions.tabs.PageTabBar;
import com.privenex.document.sheet.surfaceviews.SheetCFScopeChangeSurfaceView;
import com.privenex.engine.BitmapDrawer;
import com.privenex.engine.SheetEngine;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.range.SAViewWrapper;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.util.DisplayUtil;
import com.privenex.office.evengine.EV.SHEET_CELL_MULTIFORMAT;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SheetCFScopeChangeActivity extends CommonActivity implements ActionBarListener, 
																		BitmapDrawer, 
																		SheetEngine {
	
	SheetCFScopeChangeSurfaceView surfaceView;
	/**
	 * Created in onCreate only if still null; its tabs are hidden there and refreshed on draw mode
	 * 11.
	 */
	private PageTabBar functionController = null;
	private com.privenex.office.docview.gesture.GestureDetectorBase controller;
    /**
     * Holds the latest range text. It starts as the incoming start scope when one is given, and
     * each setPassword callback replaces it.
     */
    private String changeScope = null;
    /**
     * The caller's list position, read from the intent and sent back unchanged so the caller knows
     * which rule to update.
     */
    private int selectedItemPos;
    /**
     * Sheet index at the time the screen opened, used by Back to return to that sheet.
     */
    private int pageIndex;

	@Override
	public void setFreezePane(int xFrozens, int yFrozens) {
	}

	@Override
	public void setScrollPosition(int xPos, int yPos) {
	}

	@Override
	public void setActiveCell(int sheetIndex, int xPos, int yPos) {
	}

	@Override
	public void setSheetNames(String[] names, int[] visible, int sheetCount) {
	}

	@Override
	public void setCellRowText(int xPos, int yPos, String[] texts, boolean[] booleans, boolean[] booleans1, int count, int[]sizes) {
	}

	@Override
	public void setCellRowData(int xPos, int yPos, String[] texts, boolean[] booleans,  boolean[] booleans1, int count, int[]sizes) {
	}

	@Override
	public void setHiddenRows(int[] ranges, int rangeCount) {
	}

	@Override
	public void setMergedRanges(int[] ranges, int[] XLens, int[] YLens, int[] count) {
	}

	public void setMode(int mode) {
	}

	@Override
	public void setSelectionMode(int mode) {
	}

	@Override
	public void setZoomLevel(int zoomLevel) {
	}

	@Override
	public void removeSheet(int sheetIndex) {
	}

	@Override
	public String formatCellValue(int xPos, int yPos, double rawValue) {
		return null;
	}

	@Override
	public void setPassword(String password) {
		// The engine delivers the current range text through this callback, and the text is kept
		// as the scope sent back on confirm.
		changeScope = password;
	}

	@Override
	public String getCellText(int index, int xStart, int yStart) {
		return null;
	}

	
	@Override
	public void setDisplayUnit(int mode) {
	}

	@Override
	public void setSheetName(String string) {
	}

	public void setInputText(String text) {
	}

	@Override
	public void setCellSpan(int xPos, int yPos) {
	}

	@Override
	public void setColumnWidths(int count, int[] widths, int[] hidden) {
	}

	@Override
	public void setRowAttributes(int count, int[] heights, int[] hidden) {
		if (count != 0) {
			surfaceView.updateRenderData(count, heights, hidden);
		}
        else
        {
			// A count of zero clears the surface view's row data with nulls instead of passing the
			// arrays on.
			surfaceView.updateRenderData(0, null, null);
        }
	}

	@Override
	public void setShowHeaders(boolean show, boolean number) {
	}

	@Override
	public void setFilterExpression(String candidates) {
	}

	@Override
	public void setPrintScale(int modeIndex) {
	}

	@Override
	public void setCellFormat(int alignMode) {
	}

	@Override
	public void setFontSize(int tag) {
	}

	@Override
	public void setFontStyle(int style) {
	}

	@Override
	public void setWrapText(int wrapType) {
	}

	@Override
	public void setBorderStyle(int borderNumber) {
	}

	@Override
	public void setColumnFormat(int formatIndex) {
	}

	@Override
	public void setRowFormat(int formatIndex) {
	}

	@Override
	public void setAlignment(int alignMode) {
	}

	@Override
	public int[] getColumnWidths() {
		return new int[0];
	}

	@Override
	public int[] getRowHeights() {
		return new int[0];
	}

	@Override
	public void undoEdit() {
	}

	@Override
	public void redoEdit() {
	}

	@Override
	public void recalculate() {
	}

	@Override
	public void clearFilter() {
	}

	@Override
	public void setActiveSheet(int activeSheet) {
	}

	@Override
	public void hideGridlines() {
	}

	@Override
	public void selectAll() {
	}

	@Override
	public SHEET_CELL_MULTIFORMAT[] getMultiFormats() {
		return new SHEET_CELL_MULTIFORMAT[0];
	}

	@Override
	public String getSheetTitle() {
		return null;
	}

	@Override 
    public void onActionBarEvent( int type ) 
	{ 
		// Range input is stopped before the result is built. Both extras are read back by the rule
		// list under these exact keys, even when changeScope is still null.
		SAViewWrapper.getSpreadSheetView().stopInputRange();
        Intent data = new Intent();
        data.putExtra("CFRuleManageSelectedItemPos", selectedItemPos);
        data.putExtra("CFRuleManageChangeScope", changeScope);
        setResult(RESULT_OK, data);
        finish();
	}

    @Override
    public void onBackPressed() {

        SAViewWrapper.getSpreadSheetView().stopInputRange();

        int sheetIndex = SheetApi.getInstance().getCurrentSheetIndex();
        // Only moves when the user has switched sheets. The page number sent is pageIndex + 1, so
        // sheet index 0 is requested as page 1.
        if (pageIndex != sheetIndex) {
            PageNavigator.getInstance().movePage(PageMove.SETPAGE, pageIndex + 1);
        }

        super.onBackPressed();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayUtil.applyDisplaySettings(this);
		Intent thisIntent = getIntent();
		setContentView(LayoutIds.sheet_cf_scope_change);
		
		surfaceView = (SheetCFScopeChangeSurfaceView) findViewById(ViewIds.scope_surface_view);
		controller = new SheetStubInputHandler(this, surfaceView);
		
		mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.CF_SCOPE_CHANGE, DocType.eSheet);
		mActionBar.onPause();
		
		SheetApi.getInstance().setSheetListener(this, this, null);
		surfaceView.post(new Runnable() {
			@Override
			public void run() {
				// Posted so it runs on the UI thread after the current work, once the view is set
				// up.
				surfaceView.setFocusableInTouchMode(true);
			}
		});

        Bundle currentItem = getIntent().getExtras();
        selectedItemPos = currentItem.getInt("CFRuleManageSelectedItemPos");

		String startRangeExpression = thisIntent.getStringExtra("CFRuleManageStartScope");
		// Both branches start range input. A non-empty start range is also loaded into the cell
		// and taken as the initial scope, so confirming without changes returns it.
		if(TextUtils.isEmpty(startRangeExpression))
		{
			SAViewWrapper.getSpreadSheetView().startInputRange( true);
		}
		else
		{
            SAViewWrapper.getSpreadSheetView().startInputRange( true);
            SAViewWrapper.getSpreadSheetView().setCellData(startRangeExpression);
            changeScope = startRangeExpression;
		}

        // Recorded after range input has started, and compared with the current sheet on Back.
        pageIndex = SheetApi.getInstance().getCurrentSheetIndex();
		
		if(functionController == null) {
			functionController = new PageTabBar(this, surfaceView);
		}
		
		functionController.setTabsVisible(false);
	}
	
	@Override
	protected void onDestroy() {
		
		SAViewWrapper.getSpreadSheetView().stopInputRange();
		// Unregisters by passing null where onCreate passed this activity.
		SheetApi.getInstance().setSheetListener(null, this, null);
		
		super.onDestroy();
	}
	
	// BitmapDrawer Interface implements ----------------
	
	@Override public void onDrawBitmap(int nDrawMode, int xCellIndex, int yCellIndex, int nMallocedSize, int[] pPixels) {
		
		// The surface is redrawn on every callback; only draw mode 11 also refreshes the tabs.
		surfaceView.drawFrame();
		
		if(nDrawMode == 11) {
    		if(functionController != null) {
    			functionController.refreshTabs();
    		}
    	}
	}
	
	@Override
	public void openDocument(String path) {
	}

	@Override
	public void closePage(int page) {
	}

	@Override public String getPageText(int startIndex) {
		
		return null;
	}

	@Override
	public Bitmap getPageBitmap(int a_nWidthPixel, int a_nHeightPixel) {
		
		return null;
	}

	@Override
	public Bitmap getBitmap(int nWidth, int nHeight, boolean bFitToPage) {
		// The surface view supplies the bitmap the engine draws into, at the requested size.
		return surfaceView.ensureBitmap(nWidth, nHeight);
	}
}
