/*
 * Shows a numeric keypad in a popup at the bottom of an activity and edits a number held as a
 * scaled int. INTEGER is stored as is, FLOAT in tenths and FLOAT2 in hundredths, with min, max and
 * the default in the same scale. A caller gets the instance from create, chains setters, then
 * calls showPopup, which inflates the layout with bindViews and fills it with configureInput.
 * DigitClickListener and ConfirmClickListener read and write the package-private fields directly
 * and share clampInput and parseValue. One static current instance is tracked: create dismisses a
 * shown one, refresh rebuilds it and release drops its references.
 */
package com.privenex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.toast.ToastHelper;
import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

@SuppressWarnings("deprecation")
public final class NumberInputPopupWindow extends PopupWindow
{
    /*************************************************************************
     * View - Member
     *************************************************************************/

    ImageButton confirmButton;

    private Button backspaceButton;
    private Button signOrDotButton;
    private Button digit0Button;
    private Button digit1Button;
    private Button digit2Button;
    private Button digit3Button;
    private Button digit4Button;
    private Button digit5Button;
    private Button digit6Button;
    private Button digit7Button;
    private Button digit8Button;
    private Button digit9Button;

    private TextView titleView;
    /**
     * Taken from the layout only when showInput is true; setInputField can also replace it.
     */
    EditText        inputField;

    /*************************************************************************
     * Event - Member
     *************************************************************************/

    ValueListener valueListener;
    /**
     * Receives the whole field text from DigitClickListener after a key edits it.
     */
    TextListener  textListener = null;

    /**
     * Created once per instance and attached again to each newly inflated layout by
     * configureInput.
     */
    private View.OnClickListener confirmListener = new ConfirmClickListener( this );
    private View.OnClickListener digitListener   = new DigitClickListener(   this );

    /*************************************************************************
     * Data - Member
     *************************************************************************/

    int defaultValue;
    /**
     * Current scaled value, for example 12.5 stored as 125 for FLOAT or 0.75 stored as 75 for
     * FLOAT2.
     */
    int value;

    /**
     * Inclusive bounds, in the same scale as value.
     */
    int min;
    int max;

    /**
     * maxLength is the character limit of the field's length filter. minLength is the length
     * DigitClickListener waits for before checking decimal entries against min. Both are set in
     * configureInput.
     */
    int maxLength;
    int minLength;

    private int titleResId;
    /**
     * 1 selects the alternate layout in bindViews; useAltLayout sets it.
     */
    private int popupType;

    boolean inputChanged = false;
    boolean allowEmpty   = false;
    boolean inputCleared = false;
    /**
     * Set by configureInput when the field starts empty; while true the sign key may insert "-".
     */
    boolean inputEmpty   = false;

    int     retryCount   = 0x00;

    InputType inputType;

    /*************************************************************************
     * Misc
     *************************************************************************/

    private Activity  activity      = null;
    private boolean   showInput     = true;
    private boolean   showSignKey   = true;
    private boolean   wasShown      = false;
    /**
     * Picks the field's panel background in showPopup.
     */
    protected DocType theme         = DocType.eCOMMON;

    /*************************************************************************
     * Implementation
     *************************************************************************/

    public static NumberInputPopupWindow current = null;

    /**
     * Reached only through create. A null activity makes it throw.
     */
    private NumberInputPopupWindow( Activity activity )
    {
        this.activity = activity;

        if ( activity == null )
            throw new NullPointerException( "CommonNumberInputPopupWindow create failed, activity is NULL" );

        // Initialize
        inputType = InputType.INTEGER;
        max       = 0;
        min       = 0;
        defaultValue = 0;
        popupType = 0;
        titleResId = -1;

        setWindowLayoutMode( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );

        setBackgroundDrawable( new BitmapDrawable() );
        // The popup supplies its own digit keys, so no soft keyboard is requested.
        setInputMethodMode( INPUT_METHOD_NOT_NEEDED );
        setTouchable( true );
        // Outside touches must be delivered so TouchDismissListener receives ACTION_OUTSIDE and
        // can dismiss the popup.
        setOutsideTouchable( true );

        setTouchInterceptor( new TouchDismissListener( this ) );
    }

    /**
     * Dismisses a still-showing previous instance first, ignoring any exception from that; a
     * previous instance that is not showing is simply replaced.
     */
    public static NumberInputPopupWindow create( Activity activity )
    {
        if ( current != null && current.isShowing() )
        {
            try
            {
                current.dismiss();
                current = null;
            }
            catch ( Exception e )
            {
            }
        }

        current = new NumberInputPopupWindow( activity );
        return current;
    }

    /**
     * Drops the static instance and its views and listeners without dismissing the popup.
     */
    public static void release()
    {
        if ( current != null )
        {
            current.inputField = null;

            if ( current.confirmButton != null )
            {
                current.confirmButton.setOnClickListener( null );
                current.confirmButton = null;
            }

            if ( current.valueListener != null )
            {
                current.valueListener = null;
            }

            current.textListener = null;
            current.digitListener = null;
            current.confirmListener = null;
            current = null;
        }
    }

    public static void refresh()
    {
        if ( current != null && current.isShowing() )
        {
            // Parsing before rebuilding keeps the typed entry. configureInput formats value into
            // the new field, so without this step the text shown would come from the last parsed
            // value.
            current.parseValue();
            current.dismiss();
            current.bindViews();

            current.configureInput();
            current.update();
            current.showPopup();
        }
    }

    /*************************************************************************
     * private Methods
     *************************************************************************/

    private void bindViews()
    {
        int layoutId;

        LayoutInflater inflater = ( LayoutInflater )activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        // Check, is it special input layout?
        if ( popupType == 1 ) { layoutId = LayoutIds.numberInputPopupAlt; }
        else                  { layoutId = LayoutIds.numberInputPopup; }

        // Each call inflates a fresh view tree, so configureInput has to attach the listeners
        // again.
        View contentView = inflater.inflate( layoutId, null );
        setContentView( contentView );

        titleView = ( TextView )contentView.findViewById( ViewIds.popupTitle );
        confirmButton = ( ImageButton )contentView.findViewById( ViewIds.confirmButton );

        if ( showInput == true )
        {
            inputField = ( EditText )contentView.findViewById( ViewIds.inputField );

            // Focusable only when the input panel is shown, so the field can hold a caret and
            // selection.
            setFocusable( true );
        }
        else
            contentView.findViewById( ViewIds.inputPanel ).setVisibility( View.GONE );

        digit0Button = ( Button )contentView.findViewById( ViewIds.digit0 );
        digit1Button = ( Button )contentView.findViewById( ViewIds.digit1 );
        digit2Button = ( Button )contentView.findViewById( ViewIds.digit2 );
        digit3Button = ( Button )contentView.findViewById( ViewIds.digit3 );
        digit4Button = ( Button )contentView.findViewById( ViewIds.digit4 );
        digit5Button = ( Button )contentView.findViewById( ViewIds.digit5 );
        digit6Button = ( Button )contentView.findViewById( ViewIds.digit6 );
        digit7Button = ( Button )contentView.findViewById( ViewIds.digit7 );
        digit8Button = ( Button )contentView.findViewById( ViewIds.digit8 );
        digit9Button = ( Button )contentView.findViewById( ViewIds.digit9 );

        backspaceButton = ( Button )contentView.findViewById( ViewIds.backspaceButton );
        signOrDotButton = ( Button )contentView.findViewById( ViewIds.signOrDotButton );
    }

    /**
     * Must run after bindViews. It sets the title, the length filter and the initial text from
     * value, then wires the keys and sets the confirm button's starting state.
     */
    private void configureInput()
    {
        if ( titleResId != -1 )
        {
            // These four titles are format strings; the unit name filled in depends on
            // PlatformUtil.isFeatureEnabledForLocale.
            if ((titleResId == StringIds.unitTitleFirst) || (titleResId == StringIds.unitTitleSecond) || (titleResId == StringIds.unitTitleThird) || titleResId == StringIds.unitTitleFourth)
            {
                if ( PlatformUtil.isFeatureEnabledForLocale( activity.getBaseContext() ) )
                {
                    titleView.setText( String.format( activity.getBaseContext().getResources().getString( titleResId ), activity.getBaseContext().getResources().getString( StringIds.unitWhenEnabled ).toLowerCase() ) );
                }
                else
                {
                    titleView.setText( String.format( activity.getBaseContext().getResources().getString( titleResId ), activity.getBaseContext().getResources().getString( StringIds.unitDefault ) ) );
                }
            }
            else
            {
                titleView.setText( titleResId );
            }
        }

        inputField.setInputType( android.text.InputType.TYPE_NUMBER_FLAG_SIGNED );

        InputFilter[] filterArray = new InputFilter[ 1 ];

        // The length limit comes from the printed bounds. For example, max 100 gives 3 characters
        // and min -5 gives 2. A signed or decimal type adds one, so FLOAT with max 100 (10.0)
        // allows 4. It is never shorter than either printed bound, such as -100 or 0.50.
        maxLength = String.format( "%d", max ).length();
        // minLength gets the same extra character below. FLOAT min 120 gives 4, the length of
        // "12.0".
        minLength = String.format( "%d", min ).length();

        if ( min < 0 || inputType == InputType.FLOAT || inputType == InputType.FLOAT2 )
        {
            ++maxLength;
            ++minLength;
        }

        maxLength = Math.max( maxLength, Math.max( printedLength( min ), printedLength( max ) ) );
        filterArray[ 0 ] = new InputFilter.LengthFilter( maxLength );
        inputField.setFilters( filterArray );

        if ( showInput )
        {
            switch ( inputType )
            {
                case INTEGER:
                {
                    // A value below min starts the field empty, which disables confirm below and
                    // lets the sign key type "-".
                    if ( value >= min )
                    {
                        inputField.setText( String.format( "%d", value ) );
                    }
                    else
                        inputField.setText("");
                    break;
                }
                case FLOAT:
                {
                    if ( value >= min )
                    {
                        // Locale.US keeps "." as the separator, matching the dot key and
                        // Float.valueOf parsing.
                        inputField.setText( String.format( Locale.US, "%.1f", value / 10.0f ) );
                    }
                    else
                        inputField.setText("");
                    break;
                }
                case FLOAT2:
                {
                    if ( value >= min )
                    {
                        inputField.setText( String.format( Locale.US, "%.2f", value / 100.0f ) );
                    }
                    else
                        inputField.setText("");
                    break;
                }
            }
        }

        digit0Button.setOnClickListener( digitListener );
        digit1Button.setOnClickListener( digitListener );
        digit2Button.setOnClickListener( digitListener );
        digit3Button.setOnClickListener( digitListener );
        digit4Button.setOnClickListener( digitListener );
        digit5Button.setOnClickListener( digitListener );
        digit6Button.setOnClickListener( digitListener );
        digit7Button.setOnClickListener( digitListener );
        digit8Button.setOnClickListener( digitListener );
        digit9Button.setOnClickListener( digitListener );
        digit0Button.setOnClickListener( digitListener );
        backspaceButton.setOnClickListener( digitListener );

        activity.getResources();

        if ( ( inputType == InputType.FLOAT || inputType == InputType.FLOAT2 ) && showSignKey )
        {
            signOrDotButton.setText( "." );
            signOrDotButton.setBackgroundResource( DrawableIds.signKeyBackground );
        }

        // Runs after the decimal block, so with a negative min the key is labeled "-" even for
        // decimal types.
        if ( min < 0 && showSignKey )
        {
            signOrDotButton.setText( "-" );
            signOrDotButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 26.33f );
            signOrDotButton.setBackgroundResource( DrawableIds.signKeyBackground );
        }

        // The key starts disabled and becomes clickable only for decimal types or a negative min.
        // hideSignKey changes only its label and background.
        signOrDotButton.setFocusable( false );
        signOrDotButton.setClickable( false );

        if ( inputType == InputType.FLOAT || inputType == InputType.FLOAT2 || min < 0 )
        {
            signOrDotButton.setOnClickListener( digitListener );
            signOrDotButton.setFocusable( true );
            signOrDotButton.setClickable( true );
        }

        // Confirm starts enabled exactly when the field has text, and inputEmpty records the same
        // fact for the sign key.
        if ( inputField.getText().toString().length() == 0 )
        {
            confirmButton.setEnabled( false );
            inputEmpty = true;
        }
        else
        {
            confirmButton.setEnabled( true );
            inputEmpty = false;
        }

        confirmButton.setOnClickListener( confirmListener );
    }

    /**
     * Length of a bound as shown in the field: FLOAT 5 gives "0.5" (3), FLOAT2 -100 gives "-1.00"
     * (5).
     */
    private int printedLength( int bound )
    {
        if ( inputType == InputType.FLOAT )
            return String.format( Locale.US, "%.1f", bound / 10.0f ).length();
        else if ( inputType == InputType.FLOAT2 )
            return String.format( Locale.US, "%.2f", bound / 100.0f ).length();
        return String.format( "%d", bound ).length();
    }

    /**
     * Shows the range toast and writes back whichever bound the current value violates, then
     * selects the text and reparses it. The caller must have parsed value from the text first; a
     * value already in range leaves the text as it is, though the toast still shows.
     */
    final void clampInput()
    {
        String toastMsg;

        switch ( inputType )
        {
            case INTEGER:
            {
                toastMsg = activity.getResources().getString( StringIds.rangeIntegerToast );

                if ( toastMsg != null )
                    ToastHelper.showCenteredText( activity.getBaseContext(), String.format( toastMsg, min, max ) );

                if ( value < min )
                    inputField.setText( Integer.toString( min ) );
                else if ( value > max )
                    inputField.setText( Integer.toString( max ) );
                break;
            }
            case FLOAT:
            {
                toastMsg = activity.getResources().getString( StringIds.rangeFloatToast );
                ToastHelper.showCenteredText( activity.getBaseContext(), String.format( toastMsg, min / 10.0f, max / 10.0f ) );

                // Float.toString prints the bound without the padding used elsewhere: FLOAT2 min
                // 150 becomes "1.5", not "1.50".
                if ( value < min )
                    inputField.setText( Float.toString( min / 10.0f ) );
                else if ( value > max )
                    inputField.setText( Float.toString( max / 10.0f ) );
                break;
            }
            case FLOAT2:
            {
                toastMsg = activity.getResources().getString( StringIds.rangeFloat2Toast );
                ToastHelper.showCenteredText( activity.getBaseContext(), String.format( toastMsg, min / 100.0f, max / 100.0f ) );

                if ( value < min )
                    inputField.setText( Float.toString( min / 100.0f ) );
                else if ( value > max )
                    inputField.setText( Float.toString( max / 100.0f ) );
                break;
            }
        }

        // Selecting the whole text lets the next key replace it.
        inputField.setSelection( 0, inputField.length() );

        parseValue();
    }

    /*
     * Mutators
     */

    public final NumberInputPopupWindow setTheme( DocType theme )
    {
        this.theme = theme;
        return this;
    }

    public final NumberInputPopupWindow setInputType( InputType inputType )
    {
        this.inputType = inputType;
        return this;
    }

    public final NumberInputPopupWindow setInputField( EditText inputField )
    {
        this.inputField = inputField;
        return this;
    }

    /**
     * Also sets value; ConfirmClickListener notifies only when the confirmed value differs from
     * this default.
     */
    public final NumberInputPopupWindow setDefaultValue( int defaultValue )
    {
        this.defaultValue = defaultValue;

        this.value = this.defaultValue;

        return this;
    }

    /**
     * -1, the constructor's value, means no title is set.
     */
    public final NumberInputPopupWindow setTitleResId( int resId )
    {
        titleResId = resId;

        return this;
    }
            
    public final NumberInputPopupWindow setMin( int min )
    {
        this.min = min;

        return this;
    }

    public final NumberInputPopupWindow setMax( int max )
    {
        this.max = max;

        return this;
    }

    /*
     * Methods
     */
            
    public final void parseValue()
    {
        // Converts the field text to the scaled value. FLOAT truncates toward zero, so 12.34
        // becomes 123; FLOAT2 rounds, so 0.29 stays 29. Empty or unparsable text leaves value
        // unchanged.
        try
        {
            if ( inputField.getText().toString().length() > 0 )
            {            
                if ( inputType == InputType.INTEGER )
                    value = Integer.valueOf( inputField.getText().toString() );
                else if ( inputType == InputType.FLOAT2 )
                    value = Math.round( Float.valueOf( inputField.getText().toString() ) * 100.0f );
                else
                    value = ( int )( Float.valueOf( inputField.getText().toString() ) * 10.0f );
            }
        }
        catch ( Exception e )
        {
        }
    }

    /**
     * Only the key's label and background are affected; whether it is clickable still depends on
     * the input type and min.
     */
    public final NumberInputPopupWindow hideSignKey()
    {
        showSignKey = false;
        return this;
    }
            
    /**
     * Takes effect in the next bindViews, so it must be called before showPopup.
     */
    public final void hideInput()
    {
        showInput = false;
    }

    /**
     * Takes effect when showPopup or refresh next inflates the layout.
     */
    public final NumberInputPopupWindow useAltLayout()
    {
        popupType = 1;

        return this;
    }

    /*
     * Event Listener
     */

    public final NumberInputPopupWindow setValueListener( ValueListener listener )
    {
        valueListener = listener;

        return this;
    }

    public final void setTextListener( TextListener listener )
    {
        textListener = listener;
    }

    /*
     * Event Handling
     */

    public final void showPopup()
    {
        DebugLog.debug();

        new StringBuilder( "popup type : " ).append( popupType ).append( " , input type : " ).append( inputType ).append( " , default value : " ).append( defaultValue ).append( " , min : " ).append( min ).append( " , mMax : " ).append( max ).append( " , title id : " ).append( titleResId);

        DebugLog.debug();

        bindViews();
        configureInput();

        // Background and horizontal padding are applied after configureInput, on the freshly
        // inflated field; the vertical padding is kept.
        int panelRes = DocTypeResources.getPanelRes( theme );
        //set panel
        inputField.setBackgroundResource( panelRes );
        //set padding
        int paddingValue = activity.getResources().getDimensionPixelSize( DimenRes.inputPadding );
        inputField.setPadding( paddingValue, inputField.getPaddingTop(), paddingValue, inputField.getPaddingBottom() );

        try{
            // Anchored to the bottom of the activity's decor view. A BadTokenException, raised
            // when the window token is no longer valid, is logged and the popup is not shown.
            showAtLocation( activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0 );
        }
        catch(WindowManager.BadTokenException e){
            DebugLog.debug();
        }
    }
}
