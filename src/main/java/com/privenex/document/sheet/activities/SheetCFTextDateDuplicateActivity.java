/*
 * Builds the input screen for one conditional-format rule and returns the user's choice to the
 * caller as a SheetCFData result. The int extra key_title_text selects the mode: a "between" range
 * with two integer fields, free text, a list of date keywords, or a duplicate list, and onCreate
 * makes the matching views visible. In between mode each EditText is paired with a
 * NumberInputPopupWindow and a sign toggle button whose tag holds "" or "-", and the touch
 * handlers keep at most one popup open at a time. When the action bar fires, onActionBarEvent
 * reads the current mode's input, packs it into SheetCFData and finishes with RESULT_OK.
 */
package com.privenex.document.sheet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.common.toast.ToastHelper;
import com.privenex.common.widget.InputType;
import com.privenex.common.widget.NumberInputPopupWindow;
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
import com.privenex.util.DocumentDialog;

public class SheetCFTextDateDuplicateActivity extends CommonActivity implements ActionBarListener {
    
    /**
     * Text result for the text, date and duplicate modes, sent as the text value. It stays "" if
     * the user picks nothing.
     */
    private String selectedValue = "" ;

    /**
     * String resource id taken from the intent. It is used both as the action bar title and as the
     * mode selector, by comparing it with the StringIds title ids.
     */
    protected int actionType ;
    /**
     * String resource id of the description text. It is applied again after a locale change.
     */
    private int descriptionText ;
    private TextView descriptionView ;
    private String fieldValue ;
    /**
     * Last selected row in the date or duplicate list. Both click handlers share it, so only one
     * row at a time shows as selected.
     */
    private View selectedDateView ;
    
    /**
     * Ordered bounds of the between range. Only between mode fills them; the other modes send 0
     * for both.
     */
    private int minValue ;
    private int maxValue ;
    protected EditText startEdit ;
    protected EditText endEdit ;
    private NumberInputPopupWindow startPopup ;
    private NumberInputPopupWindow endPopup ;
    /**
     * Bounds passed to both popups and shown by showRangeMessage. onCreate sets them only in
     * between mode.
     */
    int minRange ;
    int maxRange ;
    
    /**
     * Each watcher gets this activity so it can reach its fields. They are attached only in
     * between mode.
     */
    private TextWatcher startWatcher = new SheetCFTextDateDuplicateFirstWatcher( this);
    private TextWatcher endWatcher = new SheetCFTextDateDuplicateSecondWatcher( this);
    
    private void updateDescription()
    {
	// setText with an int looks up a string resource, so calling this again after a locale change
	// shows the text in the new language.
	descriptionView.setText( descriptionText);
    }
    
    // Shows the allowed range of the number inputs.
    static void showRangeMessage( SheetCFTextDateDuplicateActivity activity)
    {
	String message = activity.getResources().getString( StringIds.cf_range_message);
	if( message != null)
	{
	    // The resource string is a format with two integer slots, filled with minRange and then
	    // maxRange.
	    ToastHelper.showShortText( activity, String.format( message, Integer.valueOf( activity.minRange), Integer.valueOf( activity.maxRange)));
	}
    }
    
    protected void focusStartEdit()
    {
	// The order is focus, then popup, then select all of the text, so the next key typed replaces
	// the current value.
	startEdit.requestFocus();
	startPopup.showPopup();
	startEdit.setSelection( 0, startEdit.length());
    }
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( LayoutIds.sheet_cf_text_date_duplicate);
        
        // Both int extras default to 0 when missing, and 0 matches none of the modes below.
        actionType = getIntent().getIntExtra( "key_title_text", 0);
        descriptionText = getIntent().getIntExtra( "key_description_text", 0);
        fieldValue = getIntent().getStringExtra( "key_filed_get_value");
        
        mActionBar = new DocumentActionBarController(this, this, ActionBarCommand.CF_TEXT_DATE_DUPLICATE, DocType.eSheet);
        mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{ Integer.valueOf( actionType)});
        mActionBar.show();
        
        // Date mode has its own description view; every other mode uses the shared cf_description
        // view.
        if( actionType == StringIds.cf_title_date)
        {
            descriptionView = (TextView) findViewById( ViewIds.cf_date_description);
        }
        else
        {
            descriptionView = (TextView) findViewById( ViewIds.cf_description) ;
        }
 	descriptionView.setVisibility( View.VISIBLE);
 	updateDescription();
 	
 	if( actionType == StringIds.cf_title_between)
	{
	    LinearLayout numInputView = (LinearLayout) findViewById( ViewIds.cf_number_input_layout);
	    numInputView.setVisibility( View.VISIBLE);
	    
	    startEdit = (EditText) findViewById( ViewIds.cf_start_edit);
	    endEdit = (EditText) findViewById( ViewIds.cf_end_edit);
	    ImageButton startToggleButton = (ImageButton) findViewById( ViewIds.cf_start_sign_button);
	    ImageButton endToggleButton = (ImageButton) findViewById( ViewIds.cf_end_sign_button);

	    // fieldValue holds one number that seeds both ends, and a minus sign moves onto the
	    // toggles. Example: "-12" becomes "12" in both edits, and both toggle tags become "-".
	    boolean plusMinusFlag = fieldValue.indexOf( "-") != -1;
	    if( plusMinusFlag == true)
	    {
	    	fieldValue = fieldValue.replace( "-", "");
	    	startToggleButton.setImageResource( DrawableIds.sign_minus);
	    	endToggleButton.setImageResource( DrawableIds.sign_minus);
	    	startToggleButton.setTag( "-");
	    	endToggleButton.setTag( "-");
	    }

	    startEdit.setText( fieldValue);
	    endEdit.setText( fieldValue);
	    
	    // The watchers are added after setText, so filling in the initial text does not trigger
	    // them.
	    startEdit.addTextChangedListener( startWatcher);
	    endEdit.addTextChangedListener( endWatcher);

	    // These limits go to setMin and setMax on both popups and are what showRangeMessage
	    // reports.
	    minRange = -65565;
	    maxRange = 65565;

	    startPopup = NumberInputPopupWindow.create(this);
	    SheetCFTextDateDuplicateFirstFocusListener startEditFocusListener = new SheetCFTextDateDuplicateFirstFocusListener( this);
	    startPopup.setTextListener(startEditFocusListener);
	    // hideSignKey removes the sign key because the sign comes from the toggle buttons;
	    // onActionBarEvent puts their tag in front of the digits.
	    startPopup.hideInput();
	    startPopup.setDefaultValue( 0)
		    .hideSignKey()
		    .setInputField( startEdit)
		    .setMin( minRange)
		    .setMax( maxRange)
		    .setInputType( InputType.INTEGER);
		    
	    View.OnTouchListener startEditTouchListener = new SheetCFTextDateDuplicateFirstTouchListener( this);
	    startEdit.setOnTouchListener( startEditTouchListener);
	    
	    endPopup = NumberInputPopupWindow.create(this);
	    SheetCFTextDateDuplicateSecondFocusListener endEditFocusListener = new SheetCFTextDateDuplicateSecondFocusListener( this);
	    endPopup.setTextListener(endEditFocusListener);
	    endPopup.hideInput();
	    endPopup.setDefaultValue( 0)
	    	    .hideSignKey()
		    .setInputField( endEdit)
		    .setMin( minRange)
		    .setMax( maxRange)
		    .setInputType( InputType.INTEGER);
		    
	    View.OnTouchListener endEditTouchListener = new SheetCFTextDateDuplicateSecondTouchListener( this);
	    endEdit.setOnTouchListener( endEditTouchListener);
	    
	    // The runnable is posted rather than run directly, so it runs after onCreate returns, once
	    // the view is in the window.
	    startEdit.post( new SheetCFTextDateDuplicateRunnable( this));
	}
 	else if( actionType == StringIds.cf_title_text)
	{
	    EditText input = (EditText) findViewById( ViewIds.cf_text_edit);
	    input.setVisibility( View.VISIBLE) ;
	    input.requestFocus();
	    DocumentDialog.showSoftKeyboard(this);
	    // The action button state is set to match the initial text length. ActionBarTextWatcher is
	    // attached afterwards for later edits.
	    if (input.length() == 0) 
	    {
		mActionBar.dispatchAction(ActionBarEvent.SET_BTN_DISABLE, new Object[0]);
	    }
	    else
	    {
		mActionBar.dispatchAction(ActionBarEvent.SET_BTN_ENABLE, new Object[0]);
	    }
	    	
	    input.addTextChangedListener(new ActionBarTextWatcher(this));
	}
 	else if( actionType == StringIds.cf_title_date)
	{
 	    ScrollView dateView = (ScrollView) findViewById( ViewIds.cf_date_scroll);
	    dateView.setVisibility( View.VISIBLE);
	}
 	else if( actionType == StringIds.cf_title_duplicate)
	{
 	    ScrollView duplicateView = (ScrollView) findViewById( ViewIds.cf_duplicate_scroll);
	    duplicateView.setVisibility( View.VISIBLE);
	}
    }
    
    @Override
    protected void onLocaleChanged(int locale)
    {
        super.onLocaleChanged(locale);
	// The title and description are resource ids, so sending them again shows them in the new
	// locale's strings.
	mActionBar.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[]{ Integer.valueOf( actionType)});
	updateDescription();
    }
  
    /**
     * Puts the caret at the touched character. If the start popup is not open yet, it first closes
     * the end popup and clears the end field's focus, so only one popup and one focused field
     * exist. Returning true consumes the touch, so the EditText's own touch handling does not run.
     */
    protected boolean onStartEditTouch(View v, MotionEvent event)
    {
        int selectionIndex = InputMethodHelper.getTextOffsetAt((EditText) v, event, this);
        ((EditText) v).setSelection(selectionIndex);
	
	if( !startPopup.isShowing())
	{
	    endPopup.dismiss();
	    endEdit.clearFocus();
	    
	    startPopup.showPopup();
	    startEdit.requestFocus();
	}
	
	return true;
    }

    /**
     * Mirror of onStartEditTouch with the roles of the start and end fields swapped.
     */
    protected boolean onEndEditTouch(View v, MotionEvent event)
    {
	int selectionIndex = InputMethodHelper.getTextOffsetAt((EditText) v, event, this);
	((EditText) v).setSelection( selectionIndex);
	
	if( !endPopup.isShowing())
	{
	    startPopup.dismiss();
	    startEdit.clearFocus();
	    
	    endPopup.showPopup();
	    endEdit.requestFocus();
	}
	
	return true;
    }
    
    @Override
    public void onActionBarEvent(int actionType)
    {
	Intent intent = new Intent();
	
	// In between mode the sign tag is put in front of the digits and the bounds are sorted.
	// Example: start "-" with "5" gives -5, end "" with "3" gives 3, so minValue is -5 and
	// maxValue is 3, whichever field the user filled first.
	if( this.actionType == StringIds.cf_title_between)
	{
	    EditText startEdit = (EditText) this.findViewById( ViewIds.cf_start_edit);
	    EditText endEdit = (EditText) this.findViewById( ViewIds.cf_end_edit);
	    View startToggleButton = this.findViewById( ViewIds.cf_start_sign_button);
	    View endToggleButton = this.findViewById( ViewIds.cf_end_sign_button);
	    
	    String startPlusMinus = (String) startToggleButton.getTag();
	    String endPlusMinus = (String) endToggleButton.getTag();
	    
	    int startNum = Integer.parseInt( startPlusMinus + startEdit.getText().toString());
	    int endNum = Integer.parseInt( endPlusMinus + endEdit.getText().toString());
	    
	    minValue = Math.min( startNum, endNum);
	    maxValue = Math.max( startNum, endNum);
	}
	else if( this.actionType == StringIds.cf_title_text)
	{
	    EditText input = (EditText) this.findViewById( ViewIds.cf_text_edit);
	    selectedValue = input.getText().toString();
	}
	
	SheetCFData cfData = new SheetCFData();
	// The lower bound goes in the number value and the upper bound in the color value field, so
	// the receiver has to read them that way.
	cfData.setNumberValue( minValue);
	cfData.setColorValue( maxValue);
	cfData.setTextValue( selectedValue);
	
	intent.putExtra( "key_sheet_cf_data", cfData);
	setResult( Activity.RESULT_OK, intent);
	
	finish();
    }
    
    public void onClickDate( View view)
    {
	if( selectedDateView != null)
	    selectedDateView.setSelected( false);
	view.setSelected( true);
	selectedDateView = view;
	
	String dateValue;
	// The view tag is parsed as an int, and 0 to 9 map to date keywords. Example: tag "4" gives
	// "lastWeek"; any other number gives "".
	switch( Integer.parseInt( view.getTag().toString()))
	{
	    case 0:
		dateValue = "yesterday";
		break;
	    case 1:
		dateValue = "today";
		break;
	    case 2:
		dateValue = "tomorrow";
		break;
	    case 3:
		dateValue = "last7Days";
		break;
	    case 4:
		dateValue = "lastWeek";
		break;
	    case 5:
		dateValue = "thisWeek";
		break;
	    case 6:
		dateValue = "nextWeek";
		break;
	    case 7:
		dateValue = "lastMonth";
		break;
	    case 8:
		dateValue = "thisMonth";
		break;
	    case 9:
		dateValue = "nextMonth";
		break;
	    default:
		dateValue = "";
		break;
	}
	
	selectedValue = dateValue;
    }
    
    public void onClickDuplicate( View view)
    {
	if( selectedDateView != null)
	    selectedDateView.setSelected( false);
	view.setSelected( true);
	selectedDateView = view;
	
	// The view tag is used unchanged as the text value.
	selectedValue = view.getTag().toString();
    }
    
    public void onClickPlusMinusToggleButton( View v)
    {
	String plusMinus = (String) v.getTag();

	// Tag "" means plus and "-" means minus. The image and the tag are flipped together because
	// onActionBarEvent and onSaveInstanceState read only the tag.
	if( plusMinus.equals( ""))
	{
	    ((ImageButton) v).setImageResource( DrawableIds.sign_minus);
	    v.setTag( "-");
	}
	else
	{
	    ((ImageButton) v).setImageResource( DrawableIds.sign_plus);
	    v.setTag( "");
	}
	
	// Reopens the popup of whichever field has focus, but only when neither popup is showing, so
	// at most one stays visible.
	if( !startPopup.isShowing() && startEdit.isFocused() && !endPopup.isShowing())
	    startPopup.showPopup();
	if( !endPopup.isShowing() && endEdit.isFocused() && !startPopup.isShowing())
	    endPopup.showPopup();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
	
	// In text mode the field is focused and the keyboard shown each time the screen comes back,
	// which pairs with hiding the keyboard in onPause.
	if( actionType == StringIds.cf_title_text)
	{
	    EditText input = (EditText) findViewById(ViewIds.cf_text_edit);
	    input.requestFocus();
	    DocumentDialog.showSoftKeyboard(this);
	}
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
	final ImageButton startToggleButton = (ImageButton) SheetCFTextDateDuplicateActivity.this.findViewById( ViewIds.cf_start_sign_button);
	final ImageButton endToggleButton = (ImageButton) SheetCFTextDateDuplicateActivity.this.findViewById( ViewIds.cf_end_sign_button);
	
	String startTag = (String) startToggleButton.getTag();
	String endTag = (String) endToggleButton.getTag();
	
	// Only the sign tags are saved. View tags are not part of the framework's saved view state, so
	// they travel through the bundle under these keys.
	outState.putString( "toggle_button_1", startTag);
	outState.putString( "toggle_button_2", endTag);
	
	super.onSaveInstanceState( outState);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
	final ImageButton startToggleButton = (ImageButton) SheetCFTextDateDuplicateActivity.this.findViewById( ViewIds.cf_start_sign_button);
	final ImageButton endToggleButton = (ImageButton) SheetCFTextDateDuplicateActivity.this.findViewById( ViewIds.cf_end_sign_button);
	
	String startTag = savedInstanceState.getString( "toggle_button_1");
	String endTag = savedInstanceState.getString( "toggle_button_2");
	
	// Any saved tag other than "" is restored as minus, and the image and the tag are set
	// together.
	if( startTag.equals( ""))
	{
	    startToggleButton.setImageResource( DrawableIds.sign_plus);
	    startToggleButton.setTag( "");
	}
	else
	{
	    startToggleButton.setImageResource( DrawableIds.sign_minus);
	    startToggleButton.setTag( "-");
	}
	
	if( endTag.equals( ""))
	{
	    endToggleButton.setImageResource( DrawableIds.sign_plus);
	    endToggleButton.setTag( "");
	}
	else
	{
	    endToggleButton.setImageResource( DrawableIds.sign_minus);
	    endToggleButton.setTag( "-");
	}
	
	super.onRestoreInstanceState( savedInstanceState);
    }
    
    @Override
    protected void onPause()
    {
        if (actionType == StringIds.cf_title_text)
        {
    	    // The keyboard is hidden only in text mode, the only mode where onResume shows it.
    	    DocumentDialog.hideSoftKeyboard(this);
        }
        super.onPause();
    }

}
