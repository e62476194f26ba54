/*
 * Asks for one integer for a conditional-format rule. The caller's extras give the action bar
 * title, the description text and the starting value, and the title id alone picks the allowed
 * range. The sign is kept apart from the digits, in the plus/minus button's tag as "" or "-",
 * while a NumberInputPopupWindow keypad without a sign key edits the digits. When the action bar
 * fires with a non-empty field, tag and digits are joined and parsed, and only that number goes
 * back in a SheetCFData with RESULT_OK. The sign tag is saved and restored across recreation.
 */
package com.privenex.document.sheet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.InputType;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.common.widget.ValueListener;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.api.conditionalfomat.SheetCFData;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public class SheetCFOneInputActivity extends CommonActivity implements ActionBarListener {
	
	protected EditText inputField;
	private TextView descriptionView;
	
	int fieldType;
	private int titleResId;
	private int descriptionResId;
	private String initialValue;
	/**
	 * This range is chosen in onCreate from the title and passed to the keypad. minLength is the
	 * character count of minValue, e.g. 6 for -65565.
	 */
	int minValue;
	int maxValue;
	int minLength;
	private int maxLength;
	private int resultValue;
	
	private NumberInputPopupWindow keypad;
	
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(TextUtils.isEmpty(inputField.getText().toString()))
				mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
			else
				mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE);
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void afterTextChanged(Editable s) {}
	};	

	// Shows the allowed range of the input value
	void showRangeMessage() {
		// The format string takes two integers, minValue then maxValue, e.g. 0 and 100 for a
		// percent rule.
		String message = getResources().getString(StringIds.inputRangeMessage);
		if (message != null) {
			ToastHelper.showShortText(this, String.format(message, minValue, maxValue));
		}
	}

	/**
	 * Keypad callbacks: a value from the keypad is cut to an int, written as the field text and
	 * fully selected. Closing the keypad returns focus to the field.
	 */
	private class FocusListener implements ValueListener, PopupWindow.OnDismissListener {

		@Override
		public void onValueChanged(float dblValue) {
			inputField.setText((int)dblValue+"");
			inputField.selectAll();
		}
		@Override
		public void onDismiss() {
			inputField.requestFocus();
		}
	}
	/**
	 * Selects as many characters as the starting text. That matches the field right after
	 * onCreate, because the minus sign was stripped from both.
	 */
	protected void selectAllAndShowKeypad(){
		inputField.requestFocus();
		inputField.setSelection(0, initialValue.length());
		keypad.showPopup();
	}
	class OnTouchListenerImpl implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return onInputTouch(view, event);
		}
	}
	/**
	 * Moves the cursor to the touched character and opens the keypad if it is hidden. Returning
	 * true stops the EditText from handling the touch itself.
	 */
	protected boolean onInputTouch(View view, MotionEvent event){
		int cursorIndex = InputMethodHelper.getTextOffsetAt((EditText) view, event, this);
		((EditText) view).setSelection(cursorIndex);
		if(keypad.isShowing() == false) keypad.showPopup();
		return true;
	}
	
	@Override
	public void onActionBarEvent(int id) {
		// An empty field does nothing, whatever the event id. Otherwise the sign tag is put in
		// front of the digits, so tag - with text 25 parses to -25, and an empty tag with 25
		// parses to 25.
		if(!TextUtils.isEmpty(inputField.getText().toString()))
		{
			String ImgTag = (String) findViewById(ViewIds.plusMinusButton).getTag();
			resultValue = Integer.parseInt(ImgTag+inputField.getText().toString());
			SheetCFData data = new SheetCFData();
			data.setNumberValue(resultValue);
			
			Intent i = new Intent();
			i.putExtra("key_sheet_cf_data", data);
	
			setResult(RESULT_OK, i);
			finish();
		}
	}
	/**
	 * Flips the tag between empty and - along with its icon. The keypad is reopened only when the
	 * field has focus and the keypad is closed.
	 */
	public void onClickPlusMinusToggleButton(View view) {
		String tag = (String) view.getTag();
		
		if(tag.equals(""))
		{
			((ImageButton)view).setImageResource(DrawableIds.minusButtonIcon);
			view.setTag("-");
		}
		else
		{
			((ImageButton)view).setImageResource(DrawableIds.plusButtonIcon);
			view.setTag("");
		}
		if(keypad.isShowing()==false && inputField.isFocused())
			keypad.showPopup();
	}
						
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.sheetCfOneInputActivity);
				
		fieldType = getIntent().getIntExtra("key_filed_type", 0);
		titleResId = getIntent().getIntExtra("key_title_text", 0);
		descriptionResId = getIntent().getIntExtra("key_description_text",0);
		initialValue = getIntent().getStringExtra("key_filed_get_value");
		
		mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.SHEET_CF_ONE_INPUT, DocType.eSheet);
		mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, titleResId);
		mActionBar.onPause();
				
		descriptionView = (TextView)findViewById(ViewIds.oneInputDescription);
		descriptionView.setText(descriptionResId);		
				
		inputField = (EditText) findViewById(ViewIds.oneInputEdit);

		ImageButton PlusMinusButton = (ImageButton) findViewById(ViewIds.plusMinusButton);
		
		// Every minus in the starting value is removed and recorded in the button instead, so -5
		// shows as 5 with the minus icon.
		if(initialValue.indexOf("-") != -1)
		{
			initialValue = initialValue.replace("-" , "");
			PlusMinusButton.setImageResource(DrawableIds.minusButtonIcon);
			PlusMinusButton.setTag("-");
		}
				
		// This text is set before the length filter below is installed, so the filter does not
		// trim it.
		inputField.setText(initialValue);
		inputField.addTextChangedListener(new SheetCFOneInputTextWatcher(this));
		
		if( inputField.getText().toString().length() == 0)
			mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE);
		else
			mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE);
			
		// Rule count titles allow 0 to 1000 and percent titles allow 0 to 100, both without the
		// sign button. Any other title allows -65565 to 65565 with the sign button shown.
		if ( titleResId != StringIds.ruleFirstCountTitle && titleResId != StringIds.ruleSecondCountTitle ) {
			if ( titleResId == StringIds.ruleFirstPercentTitle || titleResId == StringIds.ruleSecondPercentTitle ) {
				minValue = 0;
				maxValue = 100;
				PlusMinusButton.setVisibility(View.GONE);
				((TextView)findViewById(ViewIds.percentText)).setVisibility(View.VISIBLE);
				
			} else {
				minValue = -65565;
				maxValue = 65565;
			}
		} else {
			minValue = 0;
			maxValue = 1000;
			PlusMinusButton.setVisibility(View.GONE);
		}
		
		InputFilter[] FilterArray = new InputFilter[1];
		// Input length is capped at the digit count of maxValue: 4 for 1000, 3 for 100 and 5 for
		// 65565.
		maxLength = String.format("%d", maxValue).length();
		minLength = String.format("%d", minValue).length();
		FilterArray[0] =new InputFilter.LengthFilter(maxLength);
		inputField.setFilters(FilterArray);
		
		keypad = NumberInputPopupWindow.create(this);
		keypad.setTextListener(new SheetCFOneInputFocusListener(this));
		FocusListener valueListener = new FocusListener();
		keypad.setValueListener(valueListener);
		keypad.setOnDismissListener(valueListener);
		keypad.hideInput();
		// The keypad hides its own sign key, since the sign comes from the plus/minus button.
		keypad.setDefaultValue(0).hideSignKey().setInputField(inputField).setMin(minValue).setMax(maxValue).setInputType(InputType.INTEGER);

		inputField.setOnTouchListener(new OnTouchListenerImpl());
		// Posted so it runs on the UI thread after onCreate returns.
		inputField.post(new Runnable() {
			@Override
			public void run() {
				selectAllAndShowKeypad();	
			}});
	}

	@Override
	protected void onDestroy() {
		if(inputField!=null){
			DisplayUtil.unbindDrawables(inputField.getRootView());
		}
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		ImageButton PlusMinusButton = (ImageButton) findViewById(ViewIds.plusMinusButton);
		// Restores the sign before super restores the other view state. The key must have been
		// written by onSaveInstanceState below.
		String sign = savedInstanceState.getString("toggle_button");
		
		if(sign.equals(""))
		{
			PlusMinusButton.setImageResource(DrawableIds.plusButtonIcon);
			PlusMinusButton.setTag("");
		}
		else
		{
			PlusMinusButton.setImageResource(DrawableIds.minusButtonIcon);
			PlusMinusButton.setTag("-");
		}
		
		
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		ImageButton PlusMinusButton = (ImageButton) findViewById(ViewIds.plusMinusButton);
		String tag = (String) PlusMinusButton.getTag(); 
		outState.putString("toggle_button", tag);
		super.onSaveInstanceState(outState);
	}
}
