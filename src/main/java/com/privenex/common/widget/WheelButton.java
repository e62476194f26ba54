/*
 * A numeric picker view built from a decrease button, an increase button and a scrolling wheel
 * that shows a list of integers. Each value setter works the same way. It converts the requested
 * value to the list's integer scale (tenths for FLOAT, hundredths otherwise), clamps it to
 * minValue..maxValue, updates the button states, finds the value's index and selects it. User
 * input reaches onWheelChanged, which posts a Message to the Handler from setHandler. Button taps
 * step the wheel, long presses jump to either end, and a finished scroll or the Enter key opens a
 * NumberInputPopupWindow. The needsUpdate flag tells programmatic changes, which are not reported,
 * from user changes. setStyle must run before the range setters, because they read the margins,
 * alignment and styleId that it stores.
 */
package com.privenex.common.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.common.event.KeyEventCallback;
import com.privenex.common.event.KeyEventRouter;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public class WheelButton extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, KeyEventCallback, OnScrollListener, OnScrollFinishListener
{
    /**
     * Child views found in the inflated layout; release() sets the scroll and both buttons to
     * null.
     */
    protected ImageButton decreaseButton;
    protected ImageButton increaseButton;
    protected WheelScroll scroll;
    protected LinearLayout container;

    /**
     * Passed to scroll.setup; setStyle gives it special icons and backgrounds when it equals 30.
     */
    protected int styleId; 
    /**
     * Sets the integer scale of the list: INTEGER values are stored as is, FLOAT in tenths and
     * FLOAT2 in hundredths, so 1.25 is stored as 125 under FLOAT2.
     */
    protected InputType valueType; 
    /**
     * String resource id of the title, where -1 means no title is shown.
     */
    protected int titleValue; 
    /**
     * Bounds in the list's integer scale, used for clamping and handed to the input popup as its
     * limits.
     */
    protected int minValue; 
    protected int maxValue; 

    /**
     * Set by setHandler; onWheelChanged sends a Message whose what is this code and whose arg1 is
     * the selected list value.
     */
    private int messageWhat; 
    private Handler handler; 

    /**
     * Pixel margins and the gravity that setStyle computes; every range setter passes them to
     * scroll.setup.
     */
    protected int leftMargin;
    protected int topMargin;

    private Context context;

    protected WheelView wheelView;

    /**
     * Theme used by the wheel view, the input popup and the DocTypeResources button backgrounds.
     */
    protected DocType colorStyle; 
    /**
     * Layout variant given to setStyle: 2, 3, 4 and 5 set margins, and 4 also sets custom
     * backgrounds.
     */
    private int type; 
    /**
     * Index of the selected list entry, read by getValue and setWheelEnabled. The attribute
     * constructor sets it to -1 (none); the one-argument constructor leaves it at 0.
     */
    protected int selectedPos;

    /**
     * Index that the range setters select when they build a new list.
     */
    protected int selectedIndex;
    protected int alignment;
     

    /**
     * False after a programmatic selection, so the next wheel change only refreshes the buttons;
     * button taps and long presses set it to true so that the change is reported.
     */
    protected boolean needsUpdate;
    /**
     * When true, setRange builds the list but leaves the wheel where it is.
     */
    public boolean skipInit = false;
    /**
     * Once markPending sets it, every onWheelChanged treats the change as reportable; nothing in
     * this class clears it.
     */
    private boolean callPending;

    /**
     * Number of list entries one button tap moves the wheel.
     */
    protected int stepSize;

    protected int step;

    protected boolean flag = false;

    protected long lastEventTime = 0;
    protected final long longPressDelay = 1500;

    public WheelButton( Context context )
    {
        super( context );

        this.colorStyle = DocType.eCOMMON;

        this.context = context;

        this.stepSize = 1;
        this.step = 1;
        this.titleValue = -1;
        this.needsUpdate = true;
        this.callPending = false;

        // The router calls back into onKey; setStyle attaches its listener to the scroll and the
        // increase button.
        keyHandler = new KeyEventRouter( this );
        keyListener = keyHandler.getKeyListener();

        LayoutInflater inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // With attachToRoot set to true, the layout's views become children of this LinearLayout,
        // so the findViewById calls below find them.
        inflater.inflate( LayoutIds.wheelButton, this, true );

        this.decreaseButton = ( ImageButton ) findViewById( ViewIds.decreaseButton );

        increaseButton = ( ImageButton ) findViewById( ViewIds.increaseButton );

        this.scroll = ( WheelScroll ) findViewById( ViewIds.wheelScroll );
        this.container = ( LinearLayout ) findViewById( ViewIds.wheelContainer );

        wheelView = (WheelView) findViewById( ViewIds.wheelView );
    }

    public WheelButton( Context context, AttributeSet attrs )
    {
        // Same setup as the one-argument constructor, except that selectedPos starts at -1.
        super( context, attrs );

        this.colorStyle = DocType.eCOMMON;

        this.selectedPos = -1;
        this.context = context;

        this.stepSize = 1;
        this.step = 1;
        this.titleValue = -1;
        this.needsUpdate = true;
        this.callPending = false;

        this.keyHandler = new KeyEventRouter( this );
        this.keyListener = keyHandler.getKeyListener();

        LayoutInflater inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        inflater.inflate( LayoutIds.wheelButton, this, true );

        this.decreaseButton = ( ImageButton ) findViewById( ViewIds.decreaseButton );

        this.increaseButton = ( ImageButton ) findViewById( ViewIds.increaseButton );

        this.scroll = ( WheelScroll ) findViewById( ViewIds.wheelScroll );
        this.container = ( LinearLayout ) findViewById( ViewIds.wheelContainer );
        
        this.wheelView = (WheelView) findViewById( ViewIds.wheelView );
    }

    /**
     * Builds `count` consecutive integers starting at min and stops after max. For example, min 1,
     * max 5, count 10 and value 3 give [1..5] with selectedIndex 2. If value is not in the list,
     * the previous selectedIndex stays. This method always sets valueType to INTEGER, whichever
     * public setter called it.
     */
    private void setRange( int min, int max, int count, int value, int title, int ml, int mt, int alignment )
    {
        this.valueType = InputType.INTEGER;
        this.titleValue = title;

        this.minValue = min;
        this.maxValue = max;

        ArrayList<Integer> list = new ArrayList<Integer>();
        for( int i = 0; i < count; i++ )
        {
            int v = ( i * 1 ) + min;
            if( v == value )
            {
                selectedIndex = i;
                selectedPos = i;
            }
                

            if( v > max )
            {
                break;
            }
            list.add( v );
        }

        // The listeners are attached after setup, so that scroll and selection callbacks reach
        // this view for the new list.
        scroll.setup( list, valueType, ml, mt, alignment, styleId );
        scroll.setScrollListener( this );
        scroll.setSelectionListener( this );

        // Cleared before selecting, so a wheel change caused by this selection only refreshes the
        // buttons in onWheelChanged and sends no message.
        needsUpdate = false;

        // skipInit이 설정되지 않은 경우에만 선택 위치로 이동
        if( !skipInit )
        {
            scroll.getWheelView().setSelectedIndex( selectedIndex );
            scroll.selectPosition( selectedIndex );
        }

        if( -1 != titleValue )
            setTitle( titleValue, View.VISIBLE );
    }

    /**
     * Ignores null views and ties focusability to the enabled state, so a disabled button also
     * leaves key-focus navigation.
     */
    private static void setViewEnabled( View v, boolean bEnabled )
    {
        if( v != null )
        {
            v.setEnabled( bEnabled );
            v.setFocusable( bEnabled );
        }
    }

    // 외부에서 전달된 실수 값을 휠 위치에 반영
    static void applyFloatValue( WheelButton button, float value )
    {
        DebugLog.print();
        int intType;
        if ( button.valueType == InputType.FLOAT )
        {
            intType = ( int ) ( value * 10 );
        }
        else
        {
            intType = ( int ) ( value * 100 );
        }

        if( intType < button.minValue )
            intType = button.minValue;
        if( intType > button.maxValue )
            intType = button.maxValue;

        // At the lower bound only the decrease button is disabled, and at the upper bound only the
        // increase button. Both are enabled in between, but only while the whole view is enabled.
        if( intType == button.minValue )
        {
            setViewEnabled( button.decreaseButton, false );
        }
        else if ( intType == button.maxValue )
        {
            setViewEnabled( button.increaseButton, false );
        }
        else if( button.isEnabled() )
        {
            setViewEnabled( button.decreaseButton, true );
            setViewEnabled( button.increaseButton, true );
        }

        // Maps the clamped value to its position in the list; the position is stored so that
        // getValue can read it back.
        int index = button.scroll.indexOfValue( intType );
        button.selectedPos = index;

        DebugLog.print();
        // Cleared before selectPosition, so the resulting wheel change counts as programmatic.
        button.needsUpdate = false;
        button.scroll.selectPosition( index );
    }

    /**
     * When the whole view is disabled both buttons are disabled whatever the flags say; otherwise
     * each button changes only if its state differs from its flag.
     */
    private void updateButtons( boolean bDecreaseVisible, boolean bIncreaseVisible )
    {
        if( isEnabled() == false )
        {
            if( decreaseButton.isEnabled() == true )
                setViewEnabled( decreaseButton, false );
            if( increaseButton.isEnabled() == true )
                setViewEnabled( increaseButton , false);
        }
        else
        {
            if( decreaseButton.isEnabled() != bDecreaseVisible )
                setViewEnabled( decreaseButton, bDecreaseVisible );
            if( increaseButton.isEnabled() != bIncreaseVisible )
                setViewEnabled( increaseButton, bIncreaseVisible );
        }
    }

    /**
     * Clamps a raw list value and selects it, in the same steps as setFloatValue but without
     * scaling.
     */
    final void setValueInternal( int value )
    {
        DebugLog.print();
        if( value < minValue )
            value = minValue;
        if( value > maxValue )
            value = maxValue;

        if( value == minValue )
        {
            setViewEnabled( decreaseButton, false );
        }
        else if ( value == maxValue )
        {
            setViewEnabled( increaseButton, false );
        }
        else if( isEnabled() )
        {
            setViewEnabled( decreaseButton, true );
            setViewEnabled( increaseButton, true );
        }

        int index = scroll.indexOfValue( value );
        selectedPos = index;

        DebugLog.print();
        needsUpdate = false;

        DebugLog.print();
        scroll.selectPosition( index );
    }
    
    /**
     * carryValue is the wheel's new index. If needsUpdate is false (the change came from a
     * setter), it sets the flag back to true and only refreshes the buttons. Otherwise, with a
     * Handler registered, it stores the index and sends the value at that index as arg1. For
     * example, after setIntValue the first change sends nothing, and the next user scroll posts
     * its value.
     */
    final void onWheelChanged( int carryValue )
    {
        new StringBuilder( "m_bNeedCallHandler called....... " ).append( needsUpdate );
        DebugLog.print();
        // A pending call forces the reporting path even when a setter has just cleared the flag.
        if ( callPending == true ) { needsUpdate = true; }
        if ( needsUpdate == false )
        {
            needsUpdate = true;
            refreshButtons();
        }
        else if ( handler == null || needsUpdate == false ) { }
        else
        {
            Message m = Message.obtain();
            m.what = messageWhat;
            m.arg1 = scroll.getValueAt( carryValue );
            
            selectedPos = carryValue;
            handler.sendMessage( m );
            refreshButtons();
        }
    }

    private void disableButtons()
    {
        setViewEnabled( decreaseButton, false );
        setViewEnabled( increaseButton, false );
    }

    /**
     * Sets the button states from the wheel's position (scroll.getCount()) against its last index.
     * A last index of 0 (a single entry) disables both buttons. Position 0 enables only the
     * increase button, and the last index enables only the decrease button. For example, with 5
     * entries (last index 4), position 4 disables the increase button.
     */
    private void refreshButtons()
    {
        boolean bDecreaseVisible = true;
        boolean bIncreaseVisible = false;

        // Pressed highlights are cleared first, so a button that becomes disabled is not left
        // looking pressed.
        decreaseButton.setPressed( false );
        this.increaseButton.setPressed( false );

        int currentIndex = scroll.getCount(); // 현재 인덱스
        int maxIndex = scroll.getMaxIndex(); // 마지막 인덱스

        if ( maxIndex == 0 )
        {
            bDecreaseVisible = false;
        }
        else
        {
            if ( currentIndex == 0 )
            {
                bDecreaseVisible = false;
                bIncreaseVisible = true;
            }
            else if ( currentIndex != maxIndex )
            {
                bIncreaseVisible = true;
            }
        }
        updateButtons( bDecreaseVisible, bIncreaseVisible );
    }

    /**
     * Delegates to the scroll's initHandler.
     */
    public final void reset()
    {
        scroll.initHandler();
    }

    /**
     * Acts only for FLOAT and FLOAT2 lists, so an INTEGER list ignores the call. The value is
     * scaled by 10 or 100 and truncated; for example, 2.5 under FLOAT gives 25.
     */
    public final void setFloatValue( float value )
    {
        if( valueType == InputType.FLOAT || valueType == InputType.FLOAT2 )
        {
            DebugLog.print();
            int intType;
            if ( valueType == InputType.FLOAT )
            {
                intType = ( int ) ( value * 10 );
            }
            else
            {
                intType = ( int ) ( value * 100 );
            }

            if( intType < minValue )
                intType = minValue;
            if( intType > maxValue )
                intType = maxValue;

            if( intType == minValue )
            {
                setViewEnabled( decreaseButton, false );
            }
            else if ( intType == maxValue )
            {
                setViewEnabled( increaseButton, false );
            }
            else if( isEnabled() )
            {
                setViewEnabled( decreaseButton, true );
                setViewEnabled( increaseButton, true );
            }

            int index = scroll.indexOfValue( intType );
            selectedPos = index;

            DebugLog.print();
            needsUpdate = false;
            scroll.selectPosition( index );
        }
    }

    /**
     * Same button decision as refreshButtons, but taken from the given bounds and value instead of
     * the wheel's position. Equal bounds disable both buttons.
     */
    protected final void updateButtonsFloat( float min, float max, float value )
    {
        boolean bDecreaseVisible = true;
        boolean bIncreaseVisible = false;

        decreaseButton.setPressed( false );
        increaseButton.setPressed( false );

        if( min == max )
        {
            bDecreaseVisible = false;
        }
        else
        {
            if( min == value )
            {
                bDecreaseVisible = false;
                bIncreaseVisible = true;
            }
            else if( max != value )
            {
                bIncreaseVisible = true;
            }
        }
        updateButtons( bDecreaseVisible, bIncreaseVisible );
    }

    /**
     * Edits the buttons' existing layout params in place; the cast needs the buttons' parent to be
     * a LinearLayout.
     */
    public final void setButtonWidth( int width )
    {
        LayoutParams param = ( LayoutParams ) decreaseButton.getLayoutParams();
        param.width = width;
        param = ( LayoutParams ) increaseButton.getLayoutParams();
        param.width = width;
    }

    /**
     * Ignores -1. The visibility changes only when the title is GONE, so a hidden title set by
     * hideTitle shows again, while an INVISIBLE one stays hidden.
     */
    public final void setTitle( int nResId, int nVisible )
    {
        if( -1 != nResId )
        {
            titleValue = nResId;
            TextView title = ( TextView ) findViewById( ViewIds.title );
            if( title.getVisibility() == View.GONE ) {
                title.setVisibility( nVisible );
            }
            title.setText( nResId );
        }
    }

    /**
     * Integer version of updateButtonsFloat: the bounds and the chosen value decide which buttons
     * are enabled.
     */
    public final void updateButtonsInt( int min, int max, int value )
    {
        boolean bDecreaseVisible = true;
        boolean bIncreaseVisible = false;

        decreaseButton.setPressed( false );
        increaseButton.setPressed( false );

        if( min == max )
        {
            bDecreaseVisible = false;
        }
        else
        {
            if( min == value )
            {
                bDecreaseVisible = false;
                bIncreaseVisible = true;
            }
            else if( max != value )
            {
                bIncreaseVisible = true;
            }
        }
        updateButtons( bDecreaseVisible, bIncreaseVisible );
    }

    /**
     * Builds the list 1..count with at most `level` entries and selects the entry equal to
     * `index`. For example, count 10, level 20 and index 4 give [1..10] with position 3 selected.
     * setRange sets valueType to INTEGER here.
     */
    public final void setFloatRange( int count, int level, int index, int resId )
    {
        this.floatMode = true;
        setRange( 1, count, level, index, resId, leftMargin, topMargin, alignment );
        updateButtonsInt( 1, count, index );
    }

    /**
     * 정수 값 목록을 구성한다.
     *      minValue    : 목록의 최소값
     *      maxValue    : 목록의 최대값
     *      count       : 목록에 넣을 최대 항목 수
     *      value       : 선택된 값
     *      titleStrId  : 제목 리소스 ID
     * */
    public final void setIntRange(int minValue, int maxValue, int count, int value, int titleStrId) 
    {
        this.floatMode = false;
        // Passes the arguments to setRange in the same order, adding the margins and alignment
        // that setStyle stored.
        setRange(minValue, maxValue, count, value, titleStrId, leftMargin, topMargin, alignment);
        updateButtonsInt(minValue, maxValue, value);
    }

    /**
     * `index` is the value to select, not a position; `step` sets how many entries a button tap
     * moves.
     */
    public final void setIntRangeWithStep( int min, int max, int count, int index, int step, int title, boolean isFloatType )
    {
        this.floatMode = isFloatType;
        this.stepSize = step;
        this.step = step;

        setRange( min, max, count, index, title, leftMargin, topMargin, alignment );
        updateButtonsInt( min, max, index );
    }

    /**
     * Acts only for INTEGER lists. Both branches clamp, update the buttons, clear needsUpdate and
     * select in the same way, with the false branch written out inline.
     */
    public final void setIntValue( int value, boolean animateScroll )
    {
        if( valueType == InputType.INTEGER )
        {
            if( animateScroll == true )
                setValueInternal( value );
            else
            {
                DebugLog.print();
                int intType = value;
                if( intType < minValue )
                    intType = minValue;
                if( intType > maxValue )
                    intType = maxValue;

                if( intType == minValue )
                {
                    setViewEnabled( decreaseButton, false );
                }
                else if ( intType == maxValue )
                {
                    setViewEnabled( increaseButton, false );
                }
                else if( isEnabled() )
                {
                    setViewEnabled( decreaseButton, true );
                    setViewEnabled( increaseButton, true );
                }

                int index = scroll.indexOfValue( intType );

                selectedPos = index;

                DebugLog.print();
                needsUpdate = false;
                scroll.selectPosition( index );
            }
        }
    }

    /**
     * Must run before the range setters, which read the margins, alignment and styleId stored
     * here. Types 2 to 5 get margins of 21dp and 16dp converted to pixels, and only type 5 aligns
     * right; any other type keeps the earlier margins. The key listener goes to the scroll and to
     * the increase button only.
     */
    public final void setStyle( Context context, int type, int styleId )
    {
        this.context = (Context) context;
        this.styleId = styleId;
        this.type = type;
        
        this.scroll.setOnKeyListener(this.keyListener);
        ViewGroup.LayoutParams param = scroll.getLayoutParams();

        final int _leftMargin = 21;
        final int _topMargin = 16;
        final int _alignment = Gravity.LEFT;
        if (this.type == 4) {
            this.leftMargin = DisplayUtil.dpToPx(context, _leftMargin);
            this.topMargin = DisplayUtil.dpToPx(context, _topMargin);
            this.alignment = _alignment;

            this.decreaseButton.setBackgroundDrawable(this.getResources().getDrawable(
                    DrawableIds.decreaseButtonBackground));
            this.increaseButton.setBackgroundDrawable(this.getResources().getDrawable(
                    DrawableIds.increaseButtonBackground));
            this.container.setBackgroundDrawable(this.getResources().getDrawable(
                    DrawableIds.containerBackground));
        } else if(this.type == 2) {
            this.leftMargin = DisplayUtil.dpToPx(context, _leftMargin);
            this.topMargin = DisplayUtil.dpToPx(context, _topMargin);
            this.alignment = _alignment;
        } else if(this.type == 3) {
            this.leftMargin = DisplayUtil.dpToPx(context, _leftMargin);
            this.topMargin = DisplayUtil.dpToPx(context, _topMargin);
            this.alignment = _alignment;
        } else if(this.type == 5) {
            this.leftMargin = DisplayUtil.dpToPx(context, _leftMargin);
            this.topMargin = DisplayUtil.dpToPx(context, _topMargin);
            this.alignment = Gravity.RIGHT;
        }

        // Style 30 replaces the icons and backgrounds and removes the container background, even
        // after type 4 has set one above.
        if (this.styleId == 30){
            this.decreaseButton.setImageResource(DrawableIds.decreaseIcon);
            this.increaseButton.setImageResource(DrawableIds.increaseIcon);
            this.decreaseButton.setBackgroundResource(DrawableIds.buttonBackground);
            this.increaseButton.setBackgroundResource(DrawableIds.buttonBackground);
            this.container.setBackgroundDrawable(null);
        }
        scroll.setLayoutParams( param );

        scroll.setVerticalScrollBarEnabled( false );
        scroll.setHorizontalScrollBarEnabled( false );

        decreaseButton.setOnClickListener( this );
        increaseButton.setOnClickListener( this );
        increaseButton.setOnLongClickListener( this );
        decreaseButton.setOnLongClickListener( this );
        increaseButton.setOnKeyListener(keyListener);
        // Theme-based backgrounds use the colorStyle current at this call, so a later
        // setColorStyle does not recolor the buttons.
        if (styleId != 30 && this.type != 4) {
            int rid = DocTypeResources.getDecreaseBackground( colorStyle );
            int id = DocTypeResources.getIncreaseBackground( colorStyle );
            decreaseButton.setBackgroundResource( rid );
            increaseButton.setBackgroundResource( id );
        }
    }

    /**
     * Registers the target of wheel-change messages and the `what` code they carry; without a
     * Handler, changes are not reported.
     */
    public final void setHandler( Handler handler, int wichType )
    {
        this.handler = handler;
        this.messageWhat = wichType;
    }

    /**
     * Only the wheel view takes the new theme; the button backgrounds keep the ones chosen in
     * setStyle.
     */
    public final void setColorStyle( DocType style )
    {
        this.colorStyle = style;
        
        wheelView.setColorTheme(colorStyle);
    }

    public final void setOnWheelChangeListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    /**
     * Differs from setEnabled by saving and restoring the wheel position and by dimming the whole
     * view rather than only the scroll. super.setEnabled runs first, so the isEnabled check in
     * updateButtons sees the new state.
     */
    public final void setWheelEnabled( boolean enabled )
    {
        super.setEnabled( enabled );

        // 활성화 시 저장해 둔 위치로 복원, 비활성화 시 현재 위치를 저장
        if( enabled )
        {
            if( selectedPos != -1 )
            {
                scroll.selectPosition( selectedPos );
            }
        }
        else
        {
            // Remembers the current position, so that re-enabling can select it again.
            selectedPos = scroll.getCount();
        }

        setViewEnabled( scroll, enabled );

        if( enabled )
        {
            refreshButtons();
            increaseButton.setOnClickListener( this );
            increaseButton.setOnLongClickListener( this );
            decreaseButton.setOnClickListener( this );
            decreaseButton.setOnLongClickListener( this );
            setAlpha( 1.0f );
        }
        else
        {
            disableButtons();
            increaseButton.setOnClickListener( null );
            increaseButton.setOnLongClickListener( null );
            decreaseButton.setOnClickListener( null );
            decreaseButton.setOnLongClickListener( null );
            setViewEnabled( increaseButton, false );
            setViewEnabled( decreaseButton, false );
            setAlpha( 0.3f );
        }
    }

    /**
     * Set through setOnWheelChangeListener; only its onScrollStart is called, when the input popup
     * opens.
     */
    ScrollStateListener listener = null;
    
    @Override
    public void onScroll(int index) {
        //Wheel View의 Value 값이 바뀌어 값을 저장하고 상위 이벤트로 전파한다.
        onWheelChanged(index);
    }

    /**
     * Reads the stored selectedPos, not the wheel's live position. It returns 0 when the scroll
     * has been released or nothing is selected, the same as a real value of 0.
     */
    final public int getValue()
    {
        if( scroll != null && selectedPos != -1)
        {
            return scroll.getValueAt( selectedPos );
        }
        return 0;
    }

    /**
     * Reads the value at the wheel's live position in the raw list scale, or 0 when there is no
     * scroll, no wheel or a negative position.
     */
    final public int getIntValue()
    {
        int value = 0;
        if ( scroll == null ) { value = 0; }
        else if ( scroll.getWheelView() == null ) { value = 0; }
        else
        {
            int currentItem = scroll.getCount();
            if(currentItem >= 0){
                value = scroll.getValueAt(currentItem);     
            }
        }
        return value;
    }

    /**
     * Divides the list value by 10 for FLOAT and by 100 for any other type; for example, 125 under
     * FLOAT2 returns 1.25.
     */
    final public Float getFloatValue()
    {
        Float value;
        if ( scroll == null ) value = ( ( float )0.00 );
        else if ( scroll.getWheelView() == null ) { value = ( ( float )0.00 ); }
        else
        {
            int currentItem = scroll.getCount();
            if(currentItem < 0){
                value = (float)0.00;
            }else{
                if (valueType == InputType.FLOAT) {
                    value = scroll.getValueAt( currentItem) / 10.0f;
                } else {
                    value = scroll.getValueAt( currentItem) / 100.0f;
                }
            }
        }
        return value;
    }

    // 스크롤이 끝나면 값 입력 팝업을 띄운다
    @Override
    public void onScrollFinished()
    {
        DebugLog.print();
        new StringBuilder().append( "WheelType: " ).append( styleId ).append( ", Type: "  ).append( valueType ).append(
                "Max: " ).append( maxValue ).append( ", Min: "  ).append( minValue ).append( "Title: " ).append( titleValue );

        DebugLog.print();
        // Does nothing while the view is disabled or after suspendInput has been called.
        if( this.isEnabled() == false || inputEnabled == false)
            return;

        refreshButtons();

        // Converts the current value to the popup's integer scale. FLOAT2 rounds instead of
        // truncating, so small float error from the division in getFloatValue cannot lower the
        // value by one.
        int iDefaultVal  = 0;
        if( valueType == InputType.INTEGER )
            iDefaultVal = getIntValue();
        else if( valueType  == InputType.FLOAT )
            iDefaultVal = ( int )( getFloatValue() *10);
        else if( valueType  == InputType.FLOAT2 )
            iDefaultVal = Math.round( getFloatValue() *100);

        // The cast needs this view's context to be an Activity. The popup gets the same bounds,
        // title, type and theme, and its value and dismiss listeners wrap this view.
        NumberInputPopupWindow popup =  NumberInputPopupWindow.create((Activity)getContext());
        popup.setDefaultValue( iDefaultVal ).setMin( minValue ).setMax( maxValue ).setTitleResId( titleValue ).setInputType( valueType ).setTheme( colorStyle ).useAltLayout().setValueListener( new WheelButtonValueListener( this ) ).showPopup();
        if ( listener != null )
            listener.onScrollStart();
        popup.setOnDismissListener( new WheelDismissListener( this ) );
    }

    /**
     * Cleared by suspendInput; nothing in this class sets it back.
     */
    private boolean inputEnabled = true;

    public final void suspendInput()
    {
        inputEnabled = false;
    }

    /**
     * Builds up to 56 entries in hundredths, in steps of scale*100 from 0 up to count*100. For
     * example, count 2, scale 0.5 and value 1.0 give [0, 50, 100, 150, 200] with position 2
     * selected. A value that falls between steps leaves selectedIndex unchanged. Unlike setRange,
     * this method ignores skipInit and always selects.
     */
    public final void setFloatRangeScaled( float count, float scale, float value )
    {
        final int level = 56;
        this.floatMode = true;
        valueType = InputType.FLOAT2;
        int ml = leftMargin;
        int mt = topMargin;
        int alignment = this.alignment;
        minValue = 0;
        maxValue = (int) (count * 100);
        int i = 0;
        float v2 = value * 100;
        float s2 = scale * 100;
        ArrayList<Integer> list = new ArrayList<Integer>();
        do
        {
            // The loop stops at the first entry above maxValue or after 56 entries, whichever
            // comes first.
            int v = (int) (( i * s2 ) + minValue);
            if ( v == v2 )
            {
                selectedIndex = i;
                selectedPos = i;
            }
            if( v > maxValue ) { break; }
            list.add( v );
            i++;
        } while( i < level );

        scroll.setup( list, valueType, ml, mt, alignment, styleId );
        scroll.setScrollListener( this );
        scroll.setSelectionListener( this );

        needsUpdate = false;
        scroll.getWheelView().setSelectedIndex( selectedIndex );
        scroll.selectPosition( selectedIndex );

        this.updateButtonsFloat( 0.0f, count, value );
    }

    /**
     * List 0..100 in steps of 1, with each button tap moving 10 entries; starts at 0.
     */
    public final void setPercentValue(int titleResId)
    {
        this.floatMode = false;
        stepSize = 10;
        step = 10;
        int minValue = 0;
        int maxValue = 100;
        int count = 101;
        int value = 0;

        setRange(minValue, maxValue, count, value, titleResId, leftMargin, topMargin, alignment);
        updateButtonsInt(minValue, maxValue, value);
    }

    /**
     * Fixed nine-entry list of percentages stored in hundredths, so getFloatValue returns 0.25 to
     * 6.0. It selects the entry 100 at position 3. The local `min` holds the left margin. stepSize
     * is not changed here.
     */
    public final void setPercentList( int title )
    {
        this.floatMode = true;
        int i = 0;
        int min = leftMargin;
        int mt = topMargin;
        int alignment = this.alignment;
        valueType = InputType.FLOAT2;

        if( -1 != title )
        {
            titleValue = title;
            setTitle( titleValue, View.VISIBLE );
        }

        minValue = 25;
        maxValue = 600;

        // 25 50 75 100 150 225 300 450 600
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add( 25 );
        list.add( 50 );
        list.add( 75 );
        list.add( 100 );
        list.add( 150 );
        list.add( 225 );
        list.add( 300 );
        list.add( 450 );
        list.add( 600 );

        selectedIndex = -1;

        for( i = 0; i < 9; i++)
        {
            if( 100.0f == list.get( i ) )
            {
                selectedIndex = i;
                break;
            }
        }

        if( -1 == selectedIndex )
        {
            selectedIndex = 1;
        }

        selectedPos = selectedIndex;
        scroll.setup( list, valueType, min, mt, alignment, styleId );
        scroll.setScrollListener( this );
        scroll.setSelectionListener( this );

        needsUpdate = false;
        scroll.getWheelView().setSelectedIndex( selectedIndex );
        scroll.selectPosition( selectedIndex );

        float min2 = 0.25f;
        float max = 6.0f;
        float value = 1.0f;//1=100%
        // Button states are computed for a value of 1.0 between 0.25 and 6.0, which enables both
        // buttons.
        this.updateButtonsFloat( min2, max, value );
    }

    /**
     * 200 entries from 25 to 5000 in steps of 25 (0.25 to 50.0 as hundredths); 100 sits at
     * position 3, which is selected.
     */
    public final void setZoomValue( int title )
    {
        this.floatMode = true;
        stepSize = 1;
        step = 1;
        int ml = leftMargin;
        int mt = topMargin;
        int alignment = this.alignment;
        valueType = InputType.FLOAT2;

        if( -1 != title )
        {
            titleValue = title;
            setTitle( titleValue, View.VISIBLE );
        }

        minValue = 25;
        maxValue = 5000;
        ArrayList<Integer> list = new ArrayList<Integer>();
        for( int i = 0;i<200;i++ )
        {
            list.add( i , ( i + 1 ) * 25 );
        }

        selectedIndex = -1;
        for( int i = 0;i<200;i++ )
        {
            if( 100.0f == list.get( i ) )
            {
                selectedIndex = i;
                break;
            }
        }

        if( -1 == selectedIndex )
        {
            selectedIndex = 3;
        }

        selectedPos = selectedIndex;
        scroll.setup( list, valueType, ml, mt, alignment, styleId );
        scroll.setScrollListener( this );

        scroll.setSelectionListener( this );

        needsUpdate = false;
        scroll.getWheelView().setSelectedIndex( selectedIndex );
        scroll.selectPosition( selectedIndex );

        final float min = 0.25f;
        final float max = 50.0f;
        final float value = 1.0f;
        this.updateButtonsFloat( min, max, value );
    }

    /**
     * Makes every later wheel change reportable, even right after a programmatic set.
     */
    public final void markPending() { callPending = true; }

    /**
     * Makes the next wheel change reportable instead of being absorbed as programmatic.
     */
    public final void markChanged() { needsUpdate = true; }

    /**
     * 24 entries from 25 to 600 in steps of 25, with 100 at position 3 selected. Unlike
     * setZoomValue, selectedPos is stored after setup.
     */
    public final void setDelayValue( int title )
    {
        this.floatMode = true;
        stepSize = 1;
        step = 1;
        int ml = leftMargin;
        int mt = topMargin;
        int alignment = this.alignment;
        valueType = InputType.FLOAT2;

        if( -1 != title )
        {
            titleValue = title;
            setTitle( titleValue, View.VISIBLE );
        }

        minValue = 25;
        maxValue = 600;
        ArrayList<Integer> list = new ArrayList<Integer>();
        for( int i = 0; i<24; i++ )
        {
            list.add( i ,( i + 1 ) * 25 );
        }

        selectedIndex = -1;
        for( int i = 0;i<24;i++ )
        {
            if( 100.0f == list.get( i ) )
            {
                selectedIndex = i;
                break;
            }
        }

        if( -1 == selectedIndex )
        {
            selectedIndex = 3;
        }

        scroll.setup( list, valueType, ml, mt, alignment, styleId );
        scroll.setScrollListener( this );
        scroll.setSelectionListener( this );

        selectedPos = selectedIndex;
        this.needsUpdate = false;
        this.scroll.getWheelView().setSelectedIndex( selectedIndex );
        this.scroll.selectPosition( selectedIndex );

        final float min = 0.25f;
        final float max = 6.0f;
        final float value = 1.0f;
        this.updateButtonsFloat( min, max, value );
    }

    /**
     * Uses GONE, so a later setTitle makes the title visible again.
     */
    public final void hideTitle() { ( ( TextView ) findViewById( ViewIds.title ) ).setVisibility( View.GONE ); }

    private KeyEventRouter keyHandler;
    private OnKeyListener keyListener;
    /**
     * Detaches this view's listeners and drops the references. Afterwards the value setters,
     * setEnabled and the click handlers must not be called, because they use the scroll and the
     * buttons without null checks.
     */
    public final void release()
    {
        if( scroll != null )
        {
            scroll.setScrollListener( null );
            scroll.setSelectionListener( null );
            scroll.setOnKeyListener( null );
            scroll = null;
        }
        if( increaseButton != null )
        {
            increaseButton.setOnKeyListener( null );
            increaseButton.setOnClickListener( null );

            increaseButton.setOnLongClickListener( null );
            increaseButton = null;
        }

        if( decreaseButton != null )
        {
            decreaseButton.setOnClickListener( null );
            decreaseButton.setOnLongClickListener( null );
            decreaseButton = null;
        }

        if( keyListener != null )
        {
            keyListener = null;
        }                
        if( context != null )
        {
            context = null;
        }

        if( handler != null )
        {
            handler = null;
        }
    }

    /**
     * Enter on the scroll (any action except key-up) opens the input popup and is not consumed.
     * D-pad right on the increase button is consumed, so focus does not move past it. Every other
     * key returns false.
     */
    @Override
    public final boolean onKey( View view, int keyCode, KeyEvent keyEvent )
    {
        boolean bRet = false;
        if ( scroll != null && scroll == view )
        {
            if ( keyEvent.getAction() != KeyEvent.ACTION_UP )
            {
                switch ( keyCode )
                {
                    case KeyEvent.KEYCODE_ENTER:
                        scroll.getCount();
                        onScrollFinished();
                        break;
                }
            }
        }
        else if( increaseButton != null &&  increaseButton == view && keyEvent.getAction() != KeyEvent.ACTION_UP )
        {
            switch ( keyCode )
            {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    bRet = true;
                    break;
            }
        }

        return bRet;
    }

    /**
     * Sets the title text again from its resource id, then calls the popup's static refresh.
     */
    public final void refreshTitle()
    {
        if( -1 != titleValue )
        {
            ( ( TextView ) findViewById( ViewIds.title ) ).setText( titleValue );
        }
        NumberInputPopupWindow.refresh();
    }

    public final WheelScroll getScroll() { return scroll; }

    /**
     * Dims only the scroll and leaves the wheel position untouched. super.setEnabled runs first,
     * so refreshButtons sees the new state when enabling.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        
        setViewEnabled(scroll, enabled);
        
        if( enabled == true )
        {
            scroll.setAlpha( 1.0f );
            
            refreshButtons();
            increaseButton.setOnClickListener( this );
            increaseButton.setOnLongClickListener( this );
            decreaseButton.setOnClickListener( this );
            decreaseButton.setOnLongClickListener( this );
        }
        else
        {
            disableButtons();
            scroll.setAlpha( 0.3f );
            
            setViewEnabled(decreaseButton, enabled);
            setViewEnabled(increaseButton, enabled);
            
            increaseButton.setOnClickListener( null );
            increaseButton.setOnLongClickListener( null );
            decreaseButton.setOnClickListener( null );
            decreaseButton.setOnLongClickListener( null );
        }
    }

    /**
     * Sets needsUpdate so the step is reported to the Handler. Both buttons are enabled briefly,
     * and refreshButtons then sets their real state from the new position.
     */
    @Override
    public void onClick( View view ) 
    {
        needsUpdate = true;

        setViewEnabled( decreaseButton, true );
        decreaseButton.setPressed( false );
        setViewEnabled( increaseButton, true );
        increaseButton.setPressed( false );

        int iClickViewID = view.getId();
        if ( iClickViewID == ViewIds.decreaseButton ) 
        { 
            scroll.stepBack( stepSize ); 
        }
        else if ( iClickViewID == ViewIds.increaseButton ) 
        { 
            scroll.stepForward( stepSize );
        }

        refreshButtons();
    }
    
    /**
     * Jumps to the first or last entry. Returning true consumes the long press, so no click
     * follows it.
     */
    @Override
    public boolean onLongClick( View view )
    {
        needsUpdate = true;

        setViewEnabled( decreaseButton, true );
        decreaseButton.setPressed( false );
        setViewEnabled( increaseButton, true );
        increaseButton.setPressed( false );

        if( view.getId() == ViewIds.decreaseButton ) { scroll.scrollToStart(); }
        else if( view.getId() == ViewIds.increaseButton ) { scroll.scrollToEnd(); }

        refreshButtons();

        return true;
    }

    /**
     * Does nothing once the scroll or its wheel is gone. The Handler created here binds to the UI
     * thread that delivers size changes, and it runs WheelDelayedTask 200 ms later.
     */
    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh )
    { 
        super.onSizeChanged( w, h, oldw, oldh );
        if ( scroll == null || scroll.getWheelView() == null) { return; }

        decreaseButton.setPressed( false );
        increaseButton.setPressed( false );

        Handler handler = new Handler();
        handler.postDelayed( new WheelDelayedTask( this ), 200 );
    }

    /**
     * Set by every range setter: true for the float, scaled, percent-list, zoom and delay lists,
     * false for setIntRange and setPercentValue, and for setIntRangeWithStep taken from its
     * argument.
     */
    protected boolean floatMode = false;
}
