/*
 * Grid panel of 24 bullet style image buttons, laid out by RelativeGridPanel. initViews finds the
 * buttons in bodyView in buttonIds order and wires each to one shared BulletStyleClickListener. It
 * also sets the spacing and child ids and picks 6 columns on a tablet in landscape, otherwise 3.
 * refresh and onConfigurationChanged repeat that column choice. Clicks reach the static
 * applyValue, which sends the value to ChartController.setAxisLabel. refresh reads
 * ChartController.getChartTypeCode back and highlights the button whose value matches, and it does
 * nothing until the base class sets initialized.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.ChartController;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class BulletStylePanel extends RelativeGridPanel
{
	private final int buttonCount;
	private final int portraitColumns;
	private final int landscapeColumns;
	
	/**
	 * Order matters here. Entry i is button i+1, and refresh picks the button whose value in
	 * buttonValues matches, from the list built from this array.
	 */
	private final int[] buttonIds;
	
	/**
	 * Entry i is the value BulletStyleClickListener sends for button i+1.
	 */
	private static final int[] buttonValues = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 20, 21, 22, 25, 26, 27, 28
	};
	
	View.OnClickListener buttonClickListener;
	ArrayList<ImageButton> buttons;

	int selectedValue = 0;
	
	public BulletStylePanel(DocumentFragment parent, ShapeFormatUtil host)
	{
		super(parent, host, LayoutIds.bulletStylePanel);
		
		// initViews and refresh index buttonIds, buttonValues and buttons from 0 to buttonCount-1,
		// so this must not exceed their length of 24.
		buttonCount = 24;
		portraitColumns = 3;
		landscapeColumns = 6;
		
		buttonIds = new int[] {
			ViewIds.gridButton1, ViewIds.gridButton2, ViewIds.gridButton3,
			ViewIds.gridButton4, ViewIds.gridButton5, ViewIds.gridButton6,
			ViewIds.gridButton7, ViewIds.gridButton8, ViewIds.gridButton9,
			ViewIds.gridButton10, ViewIds.gridButton11, ViewIds.gridButton12,
			ViewIds.gridButton13, ViewIds.gridButton14, ViewIds.gridButton15,
			ViewIds.gridButton16, ViewIds.gridButton17, ViewIds.gridButton18,
			ViewIds.gridButton19, ViewIds.gridButton20, ViewIds.gridButton21,
			ViewIds.gridButton22, ViewIds.gridButton23, ViewIds.gridButton24
		};
		
		// One listener is shared by all buttons. It reads buttons, so the list must be filled
		// before any click.
		buttonClickListener = new BulletStyleClickListener(this);
	}
	
	/**
	 * Static, so it uses no panel state; it logs a trace and hands the value to the chart
	 * controller.
	 */
	public static void applyValue(int value) {
		DebugLog.trace();
		ChartController.getInstance().setAxisLabel(value);
	}
	
	/**
	 * Gives every button the same background, chosen by DocTypeResources.getBadgeRes for this
	 * panel's controlType. It must run after buttons is filled.
	 */
	private void getDirectionOrdinals()
	{
		Iterator<ImageButton> iterator = buttons.iterator();
		
		while(iterator.hasNext())
		{
			ImageButton button = (ImageButton)iterator.next();
			button.setBackgroundResource(DocTypeResources.getBadgeRes(controlType));
		}
	}
	
	@Override
	protected final void initViews()
	{
		super.initViews();
		
		// Filled at the same index as buttonIds, so buttons.get(i) is button i+1 for both the
		// click listener and refresh.
		buttons = new ArrayList<ImageButton>(buttonCount);
		
		for(int i=0; i<buttonCount; i++)
		{
			// Each id must resolve to an ImageButton in the inflated body layout, or
			// setOnClickListener is called on null.
			ImageButton button = (ImageButton)bodyView.findViewById(buttonIds[i]);
			button.setOnClickListener(buttonClickListener);
			buttons.add(i, button);
		}
		// Column and row spacing are read as pixel sizes from dimension resources.
		Resources res = getResources();
		int colBsp = res.getDimensionPixelSize(DimenRes.gridColumnSpacing);
		int rowBsp = res.getDimensionPixelSize(DimenRes.gridRowSpacing);
		
		setHorizontalMargin(colBsp);
		setVerticalMargin(rowBsp);
		setChildIds(buttonIds);
		
		// Only a tablet in landscape gets landscapeColumns (6). A phone in landscape still gets
		// portraitColumns (3).
		if(DisplayUtil.isTablet(activity)
			&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setColumnCount(landscapeColumns);
		}
		else
		{
			setColumnCount(portraitColumns);
		}
		getDirectionOrdinals();
	}
	
	@Override
    protected final void attachBody() 
    {
        super.attachBody();
    }
    
    @Override
    public final void refresh()
    {
        // Returns without doing anything until the base class marks the panel initialized.
        if(!initialized)
            return;
        
        if(DisplayUtil.isTablet(activity)
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setColumnCount(landscapeColumns);
        }
        else
        {
            setColumnCount(portraitColumns);
        }

        // All highlights are cleared first, so a stale selection never survives a refresh.
        for(int i=0; i<buttonCount; i++)
            buttons.get(i).setSelected(false);
        
        // The code read from the controller is compared with buttonValues, not with button
        // positions.
        int Bullet_Num = ChartController.getInstance().getChartTypeCode();
        DebugLog.trace();
        
        // 0, or a value no button sends, highlights nothing. Any other value highlights the button
        // that sends it, e.g. 18 highlights button 17 and 25 button 21.
        selectedValue = Bullet_Num;
        for(int i=0; i<buttonCount; i++)
            if(buttonValues[i] == selectedValue)
                buttons.get(i).setSelected(true);
    }
    
    @Override
    protected final void onConfigurationChanged(Configuration config) 
    {
        // Orientation comes from the passed config rather than from getResources().
        if(DisplayUtil.isTablet(activity)
                && config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setColumnCount(landscapeColumns);
        }
        else
        {
            setColumnCount(portraitColumns);
        }
        
        // The column count is set before the base class handles the change.
        super.onConfigurationChanged(config);
    }
}
