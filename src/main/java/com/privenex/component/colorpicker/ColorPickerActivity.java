/*
 * Lets the user pick a color with a saturation/value area, a hue bar and red, green and blue text
 * fields. It starts from the color passed in the intent and returns the current color when the
 * action bar fires. colorValue holds the current color. Hue and saturation/value callbacks
 * recompute it through HSV and rewrite the RGB fields. RGB callbacks recompute it and move both
 * pickers instead. The swatch shows the current color on top and the starting color below. Field
 * digits can also be entered through a NumberInputPopupWindow opened from showColorInputDialog.
 */
package com.privenex.component.colorpicker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.widget.InputType;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;
import com.privenex.util.KeyboardUtil;

public class ColorPickerActivity extends CommonActivity implements ActionBarListener {

	private LinearLayout rootLayout = null;
	private ColorPickerMainView mainView = null;
	private ColorPickerHueView hueView = null;
	private ColorPickerColorView colorView = null;

	
	EditText redEdit = null;
	EditText greenEdit = null;
	EditText blueEdit = null;

	
	/**
	 * Read from the intent and returned unchanged in the result.
	 */
	private int colorType = 0;
	private int colorValue = 0xFFFF0000;
	/**
	 * Bounds for the number popup; each channel spans 0..255.
	 */
	private final int minValue = 0;
	private final int maxValue = 255;

	/**
	 * True only while updateColor writes the RGB fields, so text callbacks raised by those writes
	 * can be told apart from typing.
	 */
	boolean updatingText = false;

	/**
	 * Taken from the intent's style code; it picks the action bar style and the field background.
	 */
	protected DocType actionBarStyle = DocType.eCOMMON;
	
	TextWatcher textWatcher = new ColorTextWatcher(this);


	// maps a touch position to the character offset under it in the text view
	static int getTouchOffset(ColorPickerActivity activity, TextView view, MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Converts to text-layout coordinates by removing the padding and adding the scroll.
		x -= view.getTotalPaddingLeft();
		y -= view.getTotalPaddingTop();
		x += view.getScrollX();
		y += view.getScrollY();

		Rect rect = new Rect();
		Window window = activity.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		// y is also shifted by the content view's top within the window.
		y -= window.findViewById(android.R.id.content).getTop();

		view.getLineHeight();
		view.getLineHeight();
		view.getLineCount();

		Layout layout = view.getLayout();
		// The line is chosen by y and the offset within it by x. The view must already be laid
		// out, since getLayout is null before then.
		return layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
	}


	/**
	 * Returns -1 for any text Integer.parseInt rejects, including null, "", "12a" or a number
	 * beyond int range. "42" gives 42 and "-5" gives -5.
	 */
	static int parseIntSafe(String string)
	{
		int number;

		number = -1;
		try
		{
			number = Integer.parseInt(string);
		}
		catch (NumberFormatException e)
		{
		}
		
		return number;
	}


	/**
	 * Always repaints the top half of the swatch. The three fields are rewritten from the color's
	 * channels only when broadcastRgbEvent is false. RGB callbacks pass true because the field
	 * already holds the typed value, and setText would fire the fields' text watchers again.
	 */
	private void updateColor(int color, boolean broadcastRgbEvent)
	{
		this.colorView.setTopColor(color);

		if(!broadcastRgbEvent)
		{
			int number;
			
			updatingText = true;

			number = Color.red(color);
			this.redEdit.setText(String.valueOf(number));
			number = Color.green(color);
			this.greenEdit.setText(String.valueOf(number));
			number = Color.blue(color);
			this.blueEdit.setText(String.valueOf(number));

			// Focus is cleared from all three fields after a programmatic rewrite.
			this.redEdit.clearFocus();
			this.greenEdit.clearFocus();
			this.blueEdit.clearFocus();

			updatingText = false;
		}
	}


	/**
	 * Keeps the main view's saturation and value and swaps in the new hue. Color.HSVToColor gives
	 * an opaque color, and the hue is pushed back to the main view. Example: hue 120 with s=1 and
	 * v=1 gives 0xFF00FF00, and the fields become 0, 255, 0.
	 */
	public final void onHueChanged(float hue)
	{
		float[] hsv = new float[3];
		
		hsv[0] = hue;
		hsv[1] = this.mainView.getSaturation();
		hsv[2] = this.mainView.getValue();
		
		this.colorValue = Color.HSVToColor(hsv);
		this.mainView.setHsv(hue, hsv[1], hsv[2]);
		updateColor(this.colorValue, false);
	}


	/**
	 * Uses the hue bar's current hue. Only colorValue, the swatch and the fields are updated here;
	 * neither picker view is touched.
	 */
	public final void onSaturationValueChanged(float saturation, float value)
	{
		float[] hsv = new float[3];
		
		hsv[0] = this.hueView.getHue();
		hsv[1] = saturation;
		hsv[2] = value;
		
		this.colorValue = Color.HSVToColor(hsv);
		updateColor(this.colorValue, false);
	}


	/**
	 * Does nothing when the value equals the current red. Otherwise it rebuilds the color as
	 * opaque with the new red, derives HSV from it to move both pickers, and updates the swatch
	 * without rewriting the fields. Example: from 0xFFFF0000 with red 0, the color becomes
	 * 0xFF000000 and HSV is (0, 0, 0).
	 */
	public final void onRedChanged(int value)
	{
		int curRed = Color.red(this.colorValue);
		int curGreen = Color.green(this.colorValue);
		int curBlue = Color.blue(this.colorValue);
		if(value != curRed)
		{
			this.colorValue = Color.argb(255, value, curGreen, curBlue);
			float[] hsv = new float[3];
			Color.RGBToHSV(value, curGreen, curBlue, hsv);
			this.mainView.setHsv(hsv[0], hsv[1], hsv[2]);
			this.hueView.setHue(hsv[0]);
			updateColor(this.colorValue, true);
		}
	}


	/**
	 * Same as onRedChanged, applied to the green channel.
	 */
	public final void onGreenChanged(int value)
	{
		int curRed = Color.red(this.colorValue);
		int curGreen = Color.green(this.colorValue);
		int curBlue = Color.blue(this.colorValue);
		if (value != curGreen)
		{
			this.colorValue = Color.argb(255, curRed, value, curBlue);
			float[] hsv = new float[3];
			Color.RGBToHSV(curRed, value, curBlue, hsv);
			this.mainView.setHsv(hsv[0], hsv[1], hsv[2]);
			this.hueView.setHue(hsv[0]);
			updateColor(this.colorValue, true);
		}
	}


	/**
	 * Same as onRedChanged, applied to the blue channel.
	 */
	public final void onBlueChanged(int value)
	{
		int curRed = Color.red(this.colorValue);
		int curGreen = Color.green(this.colorValue);
		int curBlue = Color.blue(this.colorValue);
		if (value != curBlue)
		{
			this.colorValue = Color.argb(255, curRed, curGreen, value);
			float[] hsv = new float[3];
			Color.RGBToHSV(curRed, curGreen, value, hsv);
			this.mainView.setHsv(hsv[0], hsv[1], hsv[2]);
			this.hueView.setHue(hsv[0]);
			updateColor(this.colorValue, true);
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.colorPicker);
		Intent intent = getIntent();
		// Intent defaults are type 0, opaque red and the common style.
		colorType = intent.getIntExtra("color_type", 0);
		colorValue = intent.getIntExtra("color_value", 0xFFFF0000);
		actionBarStyle = DocTypeResources.getTypeFromCode(intent.getIntExtra("style_type", DocType.eCOMMON.getCode()));
		
		this.mActionBar = new ActionBarManager(this, this, ActionBarCommand.COLOR_PICKER, actionBarStyle);
		this.mActionBar.onPause();
		
		// a fully transparent color falls back to black
		if (Color.alpha(colorValue) == 0)
			colorValue = 0xFF000000;
		
		colorView = (ColorPickerColorView) findViewById(ViewIds.colorPickerColor);
		int resId = DocTypeResources.getPanelRes(actionBarStyle);
		redEdit = (EditText) findViewById(ViewIds.colorPickerRed);
		greenEdit = (EditText) findViewById(ViewIds.colorPickerGreen);
		blueEdit = (EditText) findViewById(ViewIds.colorPickerBlue);
		
		redEdit.setBackgroundResource(resId);
		greenEdit.setBackgroundResource(resId);
		blueEdit.setBackgroundResource(resId);
		
		// In portrait, the fields use 16dip text.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			redEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 16);
			greenEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 16);
			blueEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) 16);
		}

		
		// The bottom half is set only here, so it keeps showing the starting color while
		// updateColor changes only the top.
		colorView.setBottomColor(colorValue);
	
		// The fields are filled before the watcher is attached, so this first write raises no
		// color callbacks.
		updateColor(colorValue, false);
		
		// Places each caret after the existing digits.
		redEdit.setSelection(redEdit.length());
		greenEdit.setSelection(greenEdit.length());
		blueEdit.setSelection(blueEdit.length());
		
		redEdit.addTextChangedListener(textWatcher);
		greenEdit.addTextChangedListener(textWatcher);
		blueEdit.addTextChangedListener(textWatcher);
		
		mainView = (ColorPickerMainView) findViewById(ViewIds.colorPickerMain);
		mainView.setPickerActivity(this);
		mainView.init();

	
		hueView = (ColorPickerHueView) findViewById(ViewIds.colorPickerHue);
		hueView.setPickerActivity(this);
		hueView.init();
		
		// Derives HSV from the starting color to place both pickers. For example, 0xFFFF0000 gives
		// hue 0, saturation 1 and value 1.
		float hsv[] = new float[3];
		Color.RGBToHSV(Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue), hsv);
		
		hueView.setHue(hsv[0]);
		mainView.setHsv(hsv[0], hsv[1], hsv[2]);

		
		// Each field gets its own touch listener instance.
		redEdit.setOnTouchListener(new ColorPickerTouchListener(this));
		greenEdit.setOnTouchListener(new ColorPickerTouchListener(this));
		blueEdit.setOnTouchListener(new ColorPickerTouchListener(this));
		
		redEdit.requestFocus();	   
	}

	/**
	 * Whatever nCmd is, the current colorValue and the unchanged colorType are returned with
	 * RESULT_OK and the activity finishes.
	 */
	@Override
	public void onActionBarEvent(int nCmd)
	{
		Intent resultForParent = new Intent();
		resultForParent.putExtra("color_type", colorType);
		resultForParent.putExtra("color_value", colorValue);
		
		setResult(Activity.RESULT_OK, resultForParent);
		finish();
	}
	
	@Override
	protected void onPause()
	{
		// Hides the keyboard for each field that exists before the activity leaves the foreground.
		if(redEdit != null) KeyboardUtil.hideKeyboard(this, redEdit.getWindowToken());
		if(blueEdit != null) KeyboardUtil.hideKeyboard(this, blueEdit.getWindowToken());
		if(greenEdit != null) KeyboardUtil.hideKeyboard(this, greenEdit.getWindowToken());
		
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		if(colorView != null)
		{
			// Releases the whole view tree through DisplayUtil, reached from the swatch's root
			// view.
			DisplayUtil.recycle(colorView.getRootView());
		}
		super.onDestroy();
	}

	/**
	 * Back finishes without setting a result, so the caller gets Activity's default canceled
	 * result. Enter hides the keyboard of whichever field has focus. The method always returns
	 * false.
	 */
	public boolean onKeyUp (int  keyCode, KeyEvent event){  
		if(event.getAction() == KeyEvent.ACTION_UP) {
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				break;
			case KeyEvent.KEYCODE_ENTER : 
				if(redEdit.isFocused()){
					KeyboardUtil.hideKeyboard(this, redEdit.getWindowToken());
				}else if(greenEdit.isFocused()){
					KeyboardUtil.hideKeyboard(this, greenEdit.getWindowToken());
				}else if(blueEdit.isFocused()){
					KeyboardUtil.hideKeyboard(this, blueEdit.getWindowToken());
				}
                break;
			}
		}
		return false;
	}
	

	public final void showColorInputDialog(final View v, MotionEvent event){
		// titleId stays -1 for a view that is none of the three fields.
		int titleId = -1;
		v.requestFocus();
		if(v.getId() == ViewIds.colorPickerRed){	
			titleId = StringIds.red;
		}else if(v.getId() == ViewIds.colorPickerGreen){
			titleId = StringIds.green;
		}else if(v.getId() == ViewIds.colorPickerBlue){	
			titleId = StringIds.blue;
		}
		
		
		// Both callbacks receive the touched view and event, so input can be routed back to that
		// field.
		EditTextCallback editTextCallback = new EditTextCallback(this, v, event);
		SliderCallback inputCallback = new SliderCallback(this, v, event);
		
		NumberInputPopupWindow niw = NumberInputPopupWindow.create(this);
		niw.setTextListener(editTextCallback );
		// Empty field text starts the popup at the minimum. Input is limited to 0..255.
		String text = ((EditText) v).getText().toString();
		// Text that parseIntSafe rejects gives a starting value of -1; for example, "128" starts
		// the popup at 128.
		niw.setDefaultValue(text.length() == 0 ? minValue : parseIntSafe(text)).setMin(minValue)
		.setMax(maxValue).setTitleResId(titleId).setInputType(InputType.INTEGER).setValueListener(inputCallback).showPopup();

	}	
	
}
