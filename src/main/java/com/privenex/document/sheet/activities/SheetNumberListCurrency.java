/*
 * Lets the user set the currency or accounting format for sheet cells, chosen by the integer extra
 * number_type. onCreate reads the current style from the SheetEngine singleton and seeds the
 * decimal-places wheel and the currency-symbol panel. It adds the negative-number panel only for
 * currency. The wheel opens NumberInputPopupWindow for typed input and writes the reply back. The
 * action bar event sends the wheel and panel choices to the matching engine setter, returns
 * number_type and normally finishes; onSaveInstanceState reuses that path without finishing.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.common.widget.WheelButton;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.api.chart.CharacterStyle;
import com.privenex.engine.api.chart.SheetEngine;
import com.privenex.engine.api.chart.SheetFormat;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.panel.kit.PanelList;
import com.privenex.util.DisplayUtil;

public class SheetNumberListCurrency extends CommonActivity implements ActionBarListener
{
	/**
	 * Negative-number panel, created only for the currency format and null for accounting.
	 */
	PanelList		decimalPanel	= null;
	WheelButton		wheelButton		= null;
	PanelList		symbolPanel		= null;
	int 			selectedIndex = 0;
	
	private CharacterStyle characterStyle;

	private int numberType = 0;

	private boolean keepOpen = false;
	
    @Override
    public  void onActionBarEvent(int nEventType)
    {
        	SheetEngine sEngine = SheetEngine.getInstance();
		int decPlaces = wheelButton.getIntValue();

		// decimalPanel is read only in this currency branch, the one format for which onCreate
		// builds it. Accounting passes just the decimal places and the symbol index.
		if (numberType == sEngine
				.getCellFormat(SheetFormat.SHEET_FORMAT_CURRENCY)) {
			sEngine.setCurrencyFormat(decPlaces,
					symbolPanel.getSelectedIndex(), decimalPanel
							.getSelectedIndex());
		} else if (numberType == sEngine
				.getCellFormat(SheetFormat.SHEET_FORMAT_ACCOUNTING)) {
			sEngine.setAccountingFormat(decPlaces, symbolPanel
					.getSelectedIndex());
		}

		Intent resultIntent = getIntent();
		// The result carries back the number_type code this screen was opened with, added to the
		// launching intent.
		resultIntent.putExtra("type", numberType);
		setResult(RESULT_OK, resultIntent);

		if (!keepOpen)
			finish();

		// Reset so only a save-triggered call leaves the screen open.
		keepOpen = false;

		return;
    }
	
	/**
	 * Wheel message 0 forwards its data bundle to the popup, tagged with wheel type 6 for
	 * onActivityResult to match.
	 */
	Handler wheelHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			Bundle b = msg.getData();

			switch (msg.what) {
			case 0: {
				Intent intentPopup = new Intent( SheetNumberListCurrency.this,NumberInputPopupWindow.class );

				intentPopup.putExtras(b);
				intentPopup.putExtra("key_wheel_type", 6);

				startActivityForResult(intentPopup, 0);
			}
				break;
			}
		}
	};
	
	/**
	 * Each of these two handlers moves its panel's selection to the index carried in arg1.
	 */
	Handler decimalHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			decimalPanel.setSelectedIndex(msg.arg1);
		}
	};
	
	Handler symbolHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			symbolPanel.setSelectedIndex(msg.arg1);
		}
	};
	
	/**
	 * Builds the symbol panel and preselects the style's stored symbol index for currency or
	 * accounting; that index must be within the panel's layouts. For any other format the panel is
	 * built with nothing preselected.
	 */
	private void initSymbolPanel(){
		symbolPanel = (PanelList) findViewById( ViewIds.symbolPanel );
		symbolPanel.setupCustomPanel( LayoutIds.symbolPanelItem, 8, ArrayIds.symbolPanelItems );
		symbolPanel.setMessageHandler( new SheetNumberListCurrencyPageHandler( this ), 1 );
		SheetEngine sEngine = SheetEngine.getInstance();
		
		if (numberType == sEngine.getCellFormat(SheetFormat.SHEET_FORMAT_CURRENCY))
		{
			symbolPanel.setSelectedIndex( characterStyle.currency );
			((LinearLayout)symbolPanel.getLayouts().get( characterStyle.currency )).setSelected( true );
		}
		else if (numberType == sEngine.getCellFormat(SheetFormat.SHEET_FORMAT_ACCOUNTING))
		{
			symbolPanel.setSelectedIndex( characterStyle.accounting );
			((LinearLayout)symbolPanel.getLayouts().get( characterStyle.accounting )).setSelected( true );				
		}
	}
	
	@Override
	protected void onActivityResult( int requestcode, int resultcode, Intent data )
	{
		super.onActivityResult( requestcode, resultcode, data );
		if (resultcode == RESULT_OK)
		{
			int wheel_type = data.getIntExtra("key_wheel_type", 0);
			int wheel_value = data.getIntExtra("key_value", 0);
			// the message is built but not handed to the log call
			new StringBuilder("SHEET NUM>onActivityResult: wheel_type: ").append(wheel_type)
					.append("wheel_value: ").append(wheel_value);
			DebugLog.log();

			// Only a reply tagged with wheel type 6 updates the wheel.
			switch (wheel_type) {
			case 6: {
				wheelButton.setIntValue(wheel_value, false);
			}
				break;
			}
		}
	}
	

	/**
	 * Only delegates; it does not call onActionBarEvent, so no choice is sent to the engine here.
	 */
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		NumberInputPopupWindow.refresh();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView( LayoutIds.sheetNumberListCurrency );
        
        SheetEngine engine = SheetEngine.getInstance();
		characterStyle = engine.getSheetInfo();

		// getExtras() is dereferenced directly, so the launching intent must carry number_type.
		numberType = getIntent().getExtras().getInt( "number_type" );

		mActionBar = new DocumentActionBarController( this, this, ActionBarCommand.SHEET_NUMBER_LIST_CURRENCY, DocType.eSheet );
		// A format other than currency or accounting gets no title update and no panels, only the
		// wheel.
		SheetFormat type = SheetEngine.getInstance().getFormatAt( numberType );
		if( type == SheetFormat.SHEET_FORMAT_CURRENCY )
			mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE,new Object[]{ Integer.valueOf( StringIds.currencyFormatTitle )} );
		else if( type == SheetFormat.SHEET_FORMAT_ACCOUNTING )
			mActionBar.dispatchAction( ActionBarEvent.UPDATE_ACTIONBAR_TITLE,new Object[]{ Integer.valueOf( StringIds.accountingFormatTitle )} );
    	mActionBar.show();

		wheelButton = (WheelButton) findViewById( ViewIds.currencyWheel );
		wheelButton.setColorStyle( DocType.eSheet );
		wheelButton.setStyle( this, 4, 6 );
		// The wheel starts at the cell's current decimal places.
		wheelButton.setIntRange( 0, 30,31, characterStyle.decimalPlaces, -1 );
		wheelButton.setHandler( wheelHandler, 0 );
		wheelButton.reset();
		wheelButton.setTitle( StringIds.decimalPlacesLabel, 8 );
		
		LinearLayout decimalLayout = (LinearLayout) findViewById( ViewIds.currencyNumberPanelLayout );

		if ( type == SheetFormat.SHEET_FORMAT_CURRENCY )
		{
			decimalLayout.setVisibility( View.VISIBLE );
			initSymbolPanel();
			
			decimalPanel = (PanelList) findViewById( ViewIds.currencyNumberPanel );
			decimalPanel.setupCustomPanel( LayoutIds.numberPanelItem, 5, ArrayIds.numberPanelItems );
			decimalPanel.setMessageHandler( new SheetNumberListCurrencySelectHandler( this ), 0 );
			// The style's negative value is used as a panel index, so it must be valid for the
			// panel's layouts.
			decimalPanel.setSelectedIndex( characterStyle.negative );
			((LinearLayout)decimalPanel.getLayouts().get( characterStyle.negative )).setSelected( true );
		}
		else if( type == SheetFormat.SHEET_FORMAT_ACCOUNTING )
		{
			// Accounting hides the negative-number layout and never creates decimalPanel, leaving
			// it null.
			decimalLayout.setVisibility( View.GONE );
			initSymbolPanel();
		}
    }

	@Override
	protected void onDestroy() {
		View oActionTitleBar = findViewById( ViewIds.actionTitleBar );
		if( oActionTitleBar != null )
		{
			DisplayUtil.releaseViewTree( oActionTitleBar.getRootView() );
		}
		super.onDestroy();
	}
	
	@Override
	protected void onLocaleChanged( int nLocaleType )
	{
		TextView pOutTextWheel = (TextView) findViewById(ViewIds.currencyWheelLabel);
		if (pOutTextWheel != null) {
			pOutTextWheel.setText(StringIds.decimalPlacesLabel);
		}
		TextView pOutTextSymbol = (TextView) findViewById(ViewIds.symbolPanelLabel);
		if (pOutTextSymbol != null) {
			pOutTextSymbol.setText(StringIds.symbolPanelLabel);
		}
		TextView pOutTextDecimal = (TextView) findViewById(ViewIds.currencyNumberPanelLabel);
		if (pOutTextDecimal != null) {
			pOutTextDecimal.setText(StringIds.numberPanelLabel);
		}

		// Null-checked because decimalPanel is never built for accounting, and neither panel is
		// built for other formats.
		if (decimalPanel != null)
			decimalPanel.refreshState();
		
		if (symbolPanel != null)
			symbolPanel.refreshState();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Applies the current choices and sets the result while keeping the screen open;
		// onActionBarEvent then clears keepOpen.
		this.keepOpen = true;
		onActionBarEvent(0);
	}
}
