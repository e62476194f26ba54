/*
 * Lets the user set the number, percentage or scientific format for sheet cells, chosen by the
 * integer extra number_type. onCreate reads the current style from the SheetEngine singleton and
 * seeds the decimal-places wheel. For the number format only, it also sets up a separator checkbox
 * and a negative-number panel. Tapping the wheel opens NumberInputPopupWindow, whose reply is
 * written back into the wheel. The action bar event pushes the choices into the engine, sets
 * RESULT_OK and normally finishes; onSaveInstanceState runs the same path while keeping the
 * activity open.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class SheetNumberList extends CommonActivity implements ActionBarListener
{
	/**
	 * Negative-number panel; it and decimalCheck are looked up in onCreate only for the number
	 * format and stay null otherwise.
	 */
	PanelList		decimalPanel	= null;
	private LinearLayout numberPanelLayout = null;
	WheelButton		wheelButton		= null;
	CheckBox		decimalCheck	= null;

	private CharacterStyle characterStyle;

	/**
	 * Engine format code from the number_type extra, compared against getCellFormat codes to pick
	 * which engine setter runs.
	 */
	private int numberType = 0;

	/**
	 * Set by onSaveInstanceState so the next onActionBarEvent applies settings without finishing.
	 */
	private boolean keepOpen = false;

    @Override
    public  void onActionBarEvent(int nEventType)
    {
            	SheetEngine sEngine = SheetEngine.getInstance();
		int decPlaces = wheelButton.getIntValue();

		// Only this branch reads decimalCheck and decimalPanel, which exist only when onCreate set
		// up the number format; the checkbox is passed as 1 or 0. A code matching none of the
		// three formats applies nothing but still returns a result.
		if (numberType == sEngine
				.getCellFormat(SheetFormat.SHEET_FORMAT_NUMBER)) {
			sEngine.setNumberFormat(decPlaces, decimalCheck.isChecked() ? 1
					: 0, decimalPanel.getSelectedIndex());
		} else if (numberType == sEngine
				.getCellFormat(SheetFormat.SHEET_FORMAT_PERCENTAGE)) {
			sEngine.setPercentageFormat(decPlaces);
		} else if (numberType == sEngine
				.getCellFormat(SheetFormat.SHEET_FORMAT_SCIENTIFIC)) {
			sEngine.setScientificFormat(decPlaces);
		}

		// The launching intent is reused as the result, with the style's format value added under
		// type.
		Intent resultIntent = getIntent();
		resultIntent.putExtra("type", characterStyle.format);
		setResult(RESULT_OK, resultIntent);
		if (!keepOpen)
			finish();

		// Cleared after every call so only the save-triggered call keeps the screen open.
		keepOpen = false;
		return;
}

	/**
	 * Keeps the negative-number panel usable only while the checkbox is checked.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if (isChecked) {
				decimalPanel.setEnabled( true );
			} else {
				decimalPanel.setEnabled( false );
			}
		}
	};

	/**
	 * Message 0 comes from the wheel, registered in onCreate with code 0. Its data bundle is
	 * forwarded to the popup, tagged with wheel type 6 so onActivityResult can recognise the
	 * reply.
	 */
	Handler wheelHandler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();

			switch (msg.what) {

			case 0: {
				Intent intentPopup = new Intent(SheetNumberList.this,
						NumberInputPopupWindow.class);

				intentPopup.putExtras(b);
				intentPopup.putExtra("key_wheel_type", 6);

				startActivityForResult(intentPopup, 0);
			}
				break;
			}
		}
	};

	Handler panelHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Moves the panel selection to the index carried in arg1.
			decimalPanel.setSelectedIndex(msg.arg1);
			msg.arg2 = ( decimalCheck.isChecked()) ? 1 : 0;
			switch (msg.arg2) {
			case 0:
					decimalCheck.setChecked(false);
				break;
			case 1:
				decimalCheck.setChecked(true);
				break;
			}
		}
	};

	@Override
	protected void onActivityResult( int requestcode, int resultcode, Intent data )
	{
		super.onActivityResult( requestcode, resultcode, data );
		if (resultcode == RESULT_OK) 
		{
			int wheel_type = data.getIntExtra("key_wheel_type", 0);
			int wheel_value = data.getIntExtra("key_value", 0);
			// the message is built but not handed to the log call
			new StringBuilder("SHEET>onActivityResult: wheel_type: ").append(wheel_type)
					.append("wheel_value: ").append(wheel_value);
			DebugLog.log();

			// Only a reply tagged with wheel type 6, as set in wheelHandler, updates the wheel;
			// other types are ignored.
			switch (wheel_type) {
			case 6: {
				wheelButton.setIntValue(wheel_value, false);
			}
				break;

			}
		}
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
        this.setContentView(LayoutIds.sheetNumberList);

        SheetEngine engine = SheetEngine.getInstance();
		characterStyle = engine.getSheetInfo();

		// getExtras() is dereferenced directly, so the launching intent must carry extras
		// including number_type.
		numberType = this.getIntent().getExtras().getInt( "number_type" );
		
		numberPanelLayout = (LinearLayout) findViewById( ViewIds.numberPanelLayout );
		
		wheelButton = (WheelButton) findViewById(ViewIds.numberListWheel);
		wheelButton.setColorStyle( DocType.eSheet );
		wheelButton.setStyle( this, 4, 6 );
		// The wheel starts at the cell's current decimal places.
		wheelButton.setIntRange( 0, 30, 31, characterStyle.decimalPlaces, -1 );
		wheelButton.setTitle( StringIds.decimalPlacesLabel, 8 );
		wheelButton.setHandler( wheelHandler, 0 );
		wheelButton.reset();
		
        mActionBar = new DocumentActionBarController( this, this, ActionBarCommand.SHEET_NUMBER_LIST, DocType.eSheet );
		// The same code is mapped to a format enum here to choose the title and which controls to
		// show.
		SheetFormat type = SheetEngine.getInstance().getFormatAt( numberType );
        switch (type) {
		case SHEET_FORMAT_NUMBER:
			mActionBar.dispatchAction(
					ActionBarEvent.UPDATE_ACTIONBAR_TITLE,
					new Object[] { Integer.valueOf(StringIds.numberFormatTitle) });

			numberPanelLayout.setVisibility(View.VISIBLE);
			decimalCheck = (CheckBox) findViewById(ViewIds.numberCheck);
			decimalCheck.setChecked(false);
			decimalCheck.setSelected( false );
			decimalCheck.setPressed( false );
			decimalCheck.setOnCheckedChangeListener( checkedListener );
			decimalPanel = (PanelList) findViewById(ViewIds.numberListPanel);
			decimalPanel.setColorTheme( DocType.eSheet );
			decimalPanel.setupCustomPanel(LayoutIds.numberPanelItem, 5, ArrayIds.numberPanelItems);
			decimalPanel.setMessageHandler(new SheetNumberListSelectHandler(this), SheetEngine.getInstance().getCellFormat(SheetFormat.SHEET_FORMAT_FRACTION));
			decimalCheck.setNextFocusDownId(ViewIds.numberCheckNextFocus);
			
			// The style's negative value is used directly as a panel index, so it must be within
			// the panel's layouts; the matching item is also marked selected.
			int focusid = characterStyle.negative;
			decimalPanel.setSelectedIndex( focusid );
			((LinearLayout)decimalPanel.getLayouts().get(focusid)).setSelected( true );
			
			boolean check = characterStyle.separate > 0;
			// Set after the listener is attached. A true value fires it and enables the panel;
			// false is no change from the earlier setChecked(false) and fires nothing.
			decimalCheck.setChecked( check );
			
			break;

		case SHEET_FORMAT_PERCENTAGE:
			mActionBar.dispatchAction(
					ActionBarEvent.UPDATE_ACTIONBAR_TITLE,
					new Object[] { Integer.valueOf(StringIds.percentageFormatTitle) });
			// Percentage and scientific use only the decimal-places wheel, so the number panel
			// layout is hidden.
			numberPanelLayout.setVisibility(View.GONE);
			break;

		case SHEET_FORMAT_SCIENTIFIC:
			mActionBar.dispatchAction(
					ActionBarEvent.UPDATE_ACTIONBAR_TITLE,
					new Object[] { Integer.valueOf(StringIds.scientificFormatTitle) });
			numberPanelLayout.setVisibility(View.GONE);
			break;
		}
    	mActionBar.show();    	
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
	protected void onLocaleChanged(int arg0) {

		// Relabels the controls in the new language; each lookup is null-checked so a missing view
		// is skipped.
		TextView leftTextView = (TextView) findViewById(ViewIds.numberListWheelLabel);
		if (leftTextView != null) {
			leftTextView.setText(StringIds.decimalPlacesLabel);
		}
		TextView middleTextView = (TextView) findViewById(ViewIds.numberCheckLabel);
		if (middleTextView != null) {
			middleTextView.setText(StringIds.numberCheckLabel);
		}
		TextView rightTextView = (TextView) findViewById(ViewIds.numberListPanelLabel);
		if (rightTextView != null) {
			rightTextView.setText(StringIds.numberPanelLabel);
		}
	}	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Applies the current choices and sets the result without closing, since onActionBarEvent
		// skips finish while keepOpen is true.
		this.keepOpen = true;
		onActionBarEvent(0);
	}
}
