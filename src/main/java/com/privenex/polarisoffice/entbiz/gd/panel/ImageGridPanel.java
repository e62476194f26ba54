/*
 * Grid panel that shows thumbnail bitmaps taken from the fragment's bitmap list after ShapeManager
 * is asked for pictures at a fixed size, and sends the picked one back to ShapeManager. After the
 * shared show task has run initViews and attachBody, refresh compares the engine's current option
 * values with the cached ones and reloads thumbnails only when they differ. It then checks the
 * cell that matches the engine's current index. A click posts a SelectItemRunnable, which maps the
 * cell position through itemValues.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.privenex.base.DebugLog;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ChartElementInfo;
import com.privenex.engine.api.chart.ChartIndexInfo;
import com.privenex.engine.api.chart.SeriesInfo;
import com.privenex.engine.api.chart.ShapeManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public final class ImageGridPanel extends BaseEditPanel implements AdapterView.OnItemClickListener {

	private final int smallSpacing		= 6;
	private final int largeSpacing		= 27;
	
	private GridView gridView	= null;
	private BaseAdapter adapter	= null;
	
	private boolean compactMode	= false;
	int itemCount		= 0;
	ArrayList bitmaps	= null;
	
	int[] itemValues	= null;
	
	/**
	 * Last engine values seen by refresh. Starting at -1 makes the first refresh reload unless the
	 * engine reports -1 for every compared value. lastSecond is used only in compact mode;
	 * lastThird and lastFourth only outside it.
	 */
	private int lastFirst	= -1;
	private int lastSecond	= -1;
	private int lastThird	= -1;
	private int lastFourth	= -1;
	
    public ImageGridPanel(DocumentFragment fragment) {
    	
    	super(fragment, LayoutIds.imageGridPanel);
    	// Compact mode is chosen when the document type code is exactly 2, and it makes refresh
    	// compare text-option values instead of soft-edge values.
    	if (2 == fragment.getDocumentConfig().getDocType()) {
    		compactMode = true;
    	}
    }
    
    /* 
     * for Configuration Change
     */
    private void setSpacing(boolean isLand) {
    	
    	if (gridView == null) {
    		return;
    	}
    	
    	if(isLand == true) {
    		gridView.setHorizontalSpacing( DisplayUtil.dpToPx(getContext(), largeSpacing ));
    	} else {
    		gridView.setHorizontalSpacing( DisplayUtil.dpToPx( getContext(), smallSpacing) );
    	}
    }
    
    private void reloadItems() {
    	
    	int itemWidth	= DisplayUtil.dpToPx(getContext(), 78 ) - DisplayUtil.dpToPx(getContext(), 10 );
        int itemHeight	= DisplayUtil.dpToPx(getContext(), 78 ) - DisplayUtil.dpToPx(getContext(), 10 );
    	
		ChartIndexInfo info = ShapeManager.getInstance().getBevelInfo();
		
		itemCount	= info.axisIndex;
		itemValues	= info.indices;
		
		((EvBaseViewerFragment)fragment).resetBitmapList();
		itemCount	= ShapeManager.getInstance().getPictureValue(itemCount, itemWidth, itemHeight);
		
		bitmaps	= ((EvBaseViewerFragment)fragment).getBitmapList();
		
		adapter.notifyDataSetChanged();
    }
    
    /*
     * Event Listener
     */
    @Override
    protected void initViews() {
    	
    	super.initViews();

        gridView	= (GridView)bodyView.findViewById(ViewIds.imageGrid);
        
        adapter		= new ImageGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }
    
    @Override
    protected void attachBody() {
    	
    	super.attachBody();
    }
    
    @Override
    public void refresh() {
    	
    	// initialized is set by the show task after initViews and attachBody; until then the grid
    	// and adapter are null, so refresh does nothing.
    	if (initialized == false) {
    		return;
    	}
    	
		//for configuration Change
		setSpacing(
				(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				&&
				( DisplayUtil.isLargeScreen(activity) == true) );
    	
    	if (compactMode) {
    		
    		ChartElementInfo info = ShapeManager.getInstance().getTextOption(!compactMode);
    		
    		// Thumbnails reload only when type or position changed since the last refresh, so
    		// repeated refreshes on an unchanged state skip the engine and bitmap work.
    		if (info.type != lastFirst || info.position != lastSecond) {
    			reloadItems();
    		}
    		
    		lastFirst	= info.type;
    		lastSecond	= info.position;
    		
    	} else {
    		
    		SeriesInfo info = ShapeManager.getInstance().getSoftEdgeInfo();
    		
    		if( info.mainType != lastFirst || info.subType != lastThird || info.styleId != lastFourth)
    		{
    			reloadItems();
    		}
    		
    		lastFirst	= info.mainType;
    		lastThird	= info.subType;
    		lastFourth	= info.styleId;
    	}
    	
    	int index = ShapeManager.getInstance().getCurrentIndex();
    	// -1 leaves the checked state alone; otherwise the first position whose itemValues entry
    	// equals the index is checked, e.g. itemValues {4, 7, 9} with index 7 checks position 1.
    	if(index != -1) {
    		
    		for(int i=0; i<itemValues.length; i++ ) {
    			if(itemValues[i] == index) {
    				gridView.setItemChecked(i, true);
    				break;
    			}
    		}
    	}
    }
    
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
    	
        super.onConfigurationChanged(newConfig);
    	
    	DebugLog.trace();
    	
    	setSpacing(
    			(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    			&&
    			(DisplayUtil.isLargeScreen(activity) == true) );
    	
    	refresh();
    }
    
    @Override
	public void onItemClick(AdapterView gv, View v, int index, long id)
    {
    	// Posting defers the engine call to the grid's message queue rather than running it inside
    	// the click callback.
    	gridView.post( new SelectItemRunnable(this, index) );
    }
}
