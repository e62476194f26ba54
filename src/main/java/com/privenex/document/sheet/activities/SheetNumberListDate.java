/*
 * Shows a list of date, time or fraction number formats for the type given in the number_type
 * extra. It preselects the current style from the engine's sheet info. On the action bar event it
 * writes the chosen row back to the engine and returns RESULT_OK with the type. onCreate has to
 * run first, because it fills listPanel, widthUnit and numberType, which the event handler reads;
 * the panel reports to SheetNumberListDateHandler, which is registered with numberType.
 */
package com.privenex.document.sheet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelList;
import com.privenex.util.DisplayUtil;

public class SheetNumberListDate extends CommonActivity implements ActionBarListener
{
    PanelList listPanel;
    Handler handler;
    /**
     * Snapshot of the engine's sheet info taken in onCreate; its date, time, fraction and format
     * fields choose the initially selected row.
     */
    private com.privenex.engine.api.chart.CharacterStyle engineSettings;
    /**
     * Display width unit, passed both to the format-code queries and to the set*Format calls, and
     * recomputed on locale change.
     */
    private int widthUnit = 0;
    /** 현재 Number Format Type */
    private int numberType = 0;
    
    public SheetNumberListDate()
    {
        listPanel = null;
        // Built in the constructor so it already exists when onCreate registers it with the list
        // panel.
        handler = new SheetNumberListDateHandler(this);
    }

    @Override
    public void onActionBarEvent(int event)
    {
    	// getFormatAt maps numberType back to a format constant; any type outside the three cases
    	// writes nothing but still returns the type.
    	switch (com.privenex.engine.api.chart.SheetEngine.getInstance().getFormatAt( numberType))
    	{
    	case SHEET_FORMAT_DATE:
    	    // The selected list position is stored as the style index, so list order has to match
    	    // the engine's code order for the same widthUnit.
    	    com.privenex.engine.api.chart.SheetEngine.getInstance().setDateFormat( listPanel.getSelectedIndex(), widthUnit);
    		break;
    	case SHEET_FORMAT_TIME:
    	    com.privenex.engine.api.chart.SheetEngine.getInstance().setTimeFormat( listPanel.getSelectedIndex(), widthUnit);
    		break;
    	case SHEET_FORMAT_FRACTION:
    	    com.privenex.engine.api.chart.SheetEngine.getInstance().setFractionFormat( listPanel.getSelectedIndex(), widthUnit);
    		break;
    	default:
    		break;
    	}
        
        // Reuses the launching intent as result data, so its original extras travel back along
        // with type.
        Intent intent = getIntent();
        intent.putExtra( "type", numberType);
        setResult( Activity.RESULT_OK, intent);
        finish();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( LayoutIds.sheet_number_list_date);
        engineSettings = com.privenex.engine.api.chart.SheetEngine.getInstance().getSheetInfo();
        listPanel = (PanelList) findViewById( ViewIds.number_list_panel);
        listPanel.setColorTheme( DocType.eSheet);
        widthUnit = DisplayUtil.getWidthUnit( getResources());
        
        // The launching intent must carry extras; a missing number_type key reads as 0 and then
        // matches a branch only if one of the engine's format codes is 0.
        numberType = getIntent().getExtras().getInt( "number_type");
        mActionBar = new DocumentActionBarController( this, this, ActionBarCommand.SHEET_NUMBER_LIST_DATE, DocType.eSheet);
        if( numberType == com.privenex.engine.api.chart.SheetEngine.getInstance().getCellFormat( com.privenex.engine.api.chart.SheetFormat.SHEET_FORMAT_DATE)) {
            mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[] { StringIds.date_format_title });
        	// The count and the code texts are both queried with the current width unit so that
        	// they describe the same list.
        	int count = com.privenex.engine.api.chart.SheetEngine.getInstance().getDateFormatCodeCount(DisplayUtil.getWidthUnit(getResources()));
            String[] sizeTexts = com.privenex.engine.api.chart.SheetEngine.getInstance().getDateFormatCodes(DisplayUtil.getWidthUnit(getResources()));
            listPanel.setupCustomPanelWithTexts( LayoutIds.date_format_item, count, -1, sizeTexts);
            
            listPanel.setSelectedIndex( engineSettings.date);
            // The row is highlighted only when the saved date index lies inside the count entries
            // just built.
            if( engineSettings.date < count)
                ((LinearLayout) listPanel.getLayouts().get( engineSettings.date)).setSelected( true);
        	
            listPanel.setMessageHandler( handler, numberType);
        }
        else if( numberType == com.privenex.engine.api.chart.SheetEngine.getInstance().getCellFormat( com.privenex.engine.api.chart.SheetFormat.SHEET_FORMAT_TIME)) {
        	mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[] { StringIds.time_format_title });
            
            int count = com.privenex.engine.api.chart.SheetEngine.getInstance().getTimeFormatCodeCount(DisplayUtil.getWidthUnit(getResources()));
            String[] sizeTexts = com.privenex.engine.api.chart.SheetEngine.getInstance().getTimeFormatCodes(DisplayUtil.getWidthUnit(getResources()));
            listPanel.setupCustomPanelWithTexts( LayoutIds.time_format_item, count, -2, sizeTexts);
            
            // When the cell currently holds a date format, only date styles 12 and 13 map onto
            // this time list, at rows 7 and 8; any other date style leaves no row selected.
            if( engineSettings.format == com.privenex.engine.api.chart.SheetEngine.getInstance().getCellFormat( com.privenex.engine.api.chart.SheetFormat.SHEET_FORMAT_DATE)){
                if( engineSettings.date == com.privenex.engine.api.chart.SheetEngine.getInstance().getCellStyleIndex(com.privenex.engine.api.chart.SheetDateFormat.SHEET_DATE_12)) {
                    listPanel.setSelectedIndex( 7);
                    ((LinearLayout) listPanel.getLayouts().get( 7)).setSelected( true);
                } else if( engineSettings.date == com.privenex.engine.api.chart.SheetEngine.getInstance().getCellStyleIndex(com.privenex.engine.api.chart.SheetDateFormat.SHEET_DATE_13)) {
                    listPanel.setSelectedIndex( 8);
                    ((LinearLayout) listPanel.getLayouts().get( 8)).setSelected( true);
                }
            } else {
                // Otherwise the saved time index is used directly as the list position.
                listPanel.setSelectedIndex( engineSettings.time);
                ((LinearLayout) listPanel.getLayouts().get( engineSettings.time)).setSelected( true);
            }
            
        	listPanel.setMessageHandler( handler, numberType);
        }
        else if( numberType == com.privenex.engine.api.chart.SheetEngine.getInstance().getCellFormat( com.privenex.engine.api.chart.SheetFormat.SHEET_FORMAT_FRACTION)) {
        	mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[] { StringIds.fraction_format_title });
            
            // The fraction list is a fixed nine rows taken from the fraction_formats array rather
            // than from an engine query.
            int count = 9;
            listPanel.setupCustomPanel( LayoutIds.fraction_format_item, count, ArrayIds.fraction_formats);
            
            listPanel.setSelectedIndex( engineSettings.fraction);
            if( engineSettings.fraction < count)
                ((LinearLayout) listPanel.getLayouts().get( engineSettings.fraction)).setSelected( true);
            
        	listPanel.setMessageHandler( handler, numberType);
        }
        
        // Shown after whichever branch matched; a type matching none of them shows the bar without
        // a title update or list setup.
        mActionBar.show();
    }
    
    @Override
    protected void onDestroy()
    {
        // release the drawables of the whole view tree
        View v = (View) findViewById( ViewIds.number_list_root);
        // If the root view is missing, the unbinding is skipped; when it is present, unbinding
        // starts from the window's root view.
        if ( v != null) {
            DisplayUtil.unbindDrawables( v.getRootView());
        }
        
        super.onDestroy();
    }
    
    @Override
    public void onLocaleChanged( int locale)
    {
        // Refreshed here so that later set*Format calls and panel refreshes use the width for the
        // new configuration.
        widthUnit = DisplayUtil.getWidthUnit( getResources());
        
        // listPanel is still null if this arrives before onCreate has assigned it.
        if( listPanel != null )
            listPanel.refreshState();
    }
}
