/*
 * Builds a vertical number wheel from a decrease button, an increase button and a
 * WheelScrollVertical holding a WheelViewVertical. Callers run initView to inflate and wire the
 * children, then setupWheel to load the values 1 to 30, and may call setHandler to receive
 * changes. Button clicks and long clicks move the scroller. When the scroller reports a settled
 * index through setHeight, sendPosition forwards that item's value to the handler, unless code
 * made the move, which the fromUser flag marks. Enter on the scroller opens a number input popup.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.base.DebugLog;
import com.privenex.common.control.DocType;
import com.privenex.common.event.KeyEventCallback;
import com.privenex.common.event.KeyEventRouter;
import com.privenex.common.widget.InputType;
import com.privenex.common.widget.NumberInputPopupWindow;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.ArrayList;

public class WheelButtonVertical extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, KeyEventCallback, HeightListener, ScrollActionListener{
	
	private Context context;
	
	public WheelButtonVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        this.context = context;
        
        // A clickStep of 1 means each button click moves one item.
        clickStep = 1;
        // -1 means no title; setTitle ignores -1, so it never clears a title once set.
        title = -1;
        fromUser = true;
        dialogEnabled = true;		
        
        // The router is built over this widget; initView attaches its key listener to the scroller
        // and the increase button.
        keyEventHandler = new KeyEventRouter(this);
        keyListener = keyEventHandler.getKeyListener();
	}
	
	public WheelButtonVertical(Context context) {
		super(context);
        
        this.context = context;
        
        clickStep = 1;
        title = -1;
        fromUser = true;
        dialogEnabled = true;		        
        
        keyEventHandler = new KeyEventRouter(this);
        keyListener = keyEventHandler.getKeyListener();
	}
	
	private boolean initialized = false;
	/**
	 * INTEGER after setupWheel; onAction uses it to choose between the item value and getValue
	 * times 10 as the popup default.
	 */
	InputType dataType;
	private int wheelType;
	private int title;
	private int min;
	private int max;
	private int clickStep;
	/**
	 * When false, onAction opens no popup.
	 */
	private boolean dialogEnabled = true;
	private KeyEventRouter keyEventHandler = null;
	private OnKeyListener keyListener = null;
	protected DocType controlType = DocType.eCOMMON;
	
	private int layoutType;					// 폭, 높이 등이 다른 UI들을 위한 처리용 값.
	private int itemWidth;
	private int itemHeight;	
	private int itemPadding;
	/**
	 * Index of the value 2 in the item list, found while setupWheel builds the list.
	 */
	private int initialIndex;
	
	WheelScrollVertical scroller;

	private ImageButton increaseButton, decreaseButton;
	private WheelViewVertical valueView;
	
	private Handler handler;
	private int messageWhat;
	/**
	 * False while code moves the wheel; sendPosition then swallows one scroll report and sets it
	 * back to true.
	 */
	private boolean fromUser;	
	
	/**
	 * Disables the button that would move past an end and enables the other, and does nothing
	 * while the widget is disabled. Like refreshButtons, reaching an end enables the other button.
	 */
	private void updateEnabledState(int position)
	{
		if(this.isEnabled())
		{
			if(position == 0)
			{
				decreaseButton.setEnabled(false); 
				increaseButton.setEnabled(true);
			}
			else if(position == scroller.getMaxPosition()) 
			{
				increaseButton.setEnabled(false);
				decreaseButton.setEnabled(true);
			}
			else
			{
				if(decreaseButton.isEnabled() == false) decreaseButton.setEnabled(true);
		        if(increaseButton.isEnabled() == false) increaseButton.setEnabled(true);
			}
		}		
	}
	
	
	/**
	 * Unlike updateEnabledState, this runs even while the widget is disabled, and it also clears
	 * the pressed look left by a click.
	 */
	private void refreshButtons()
	{
		decreaseButton.setPressed(false);
        increaseButton.setPressed(false);
        
        int position = scroller.getPosition();
		
        if (position == 0) {
            decreaseButton.setEnabled(false);
            increaseButton.setEnabled(true);
        } else if (position == scroller.getMaxPosition()) {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(false);
        } else {
            decreaseButton.setEnabled(true);
            increaseButton.setEnabled(true);
        }
	}
	
	
	/**
	 * Receives each settled index from the scroller through setHeight.
	 */
	final void sendPosition(int pos) {

		new StringBuilder("sendMessage called....... ").append(fromUser);
		DebugLog.clog();

        // 핸들러가 존재하고, 사용자 이벤트에 의한 화면 갱신이라면, 핸들러에게 처리를 맡기자.
        if (!fromUser)
        	fromUser = true;
        else if (handler != null && fromUser) {
            // arg1 carries the item value at pos, not the index; e.g. after setupWheel, index 1
            // sends 2.
            final Message message = Message.obtain();
            message.what = messageWhat;
            message.arg1 = scroller.getValueAt(pos);
            handler.sendMessage(message);
            refreshButtons();
        }
    }
	
	/**
	 * Detaches every listener this widget installed on its children, so they stop calling back
	 * into it.
	 */
	public final void clearListeners() {

        if (scroller != null) {
            scroller.setKeyListener((ScrollActionListener) null);
            scroller.setChangeListener((HeightListener) null);
            scroller.setOnKeyListener(null);
        }
        if (increaseButton != null) {
            increaseButton.setOnKeyListener(null);
            increaseButton.setOnClickListener(null);
            increaseButton.setOnLongClickListener(null);
        }
        if (decreaseButton != null) {
        	decreaseButton.setOnClickListener(null);
        	decreaseButton.setOnLongClickListener(null);
        }
        // Dropping the handler stops further messages, because sendPosition checks it for null.
        if (context != null)
            context = null;
        if (handler != null)
            handler = null;
    }
	
	public final void setValue(final float value) {
		
        // Clamps the raw value to min..max, then scales it by 10 to find the stored item; e.g. 2.5
        // becomes 25, index 24 in the 1..30 list. A value with no matching item gives -1, which
        // scroller.setPosition clamps to 0.
        float clamped = value < min ? min : value;
        int newPosition = (int) (10.0F * (clamped > max ? max : clamped)); 
        newPosition = scroller.indexOfValue(newPosition);
        DebugLog.clog();
        // Marks the move as made by code, so the handler is not told about the scroll it triggers.
        fromUser = false;
        scroller.setPosition(newPosition);
        updateEnabledState(scroller.getPosition());
    }
	
	/**
	 * Same lookup as setPositionAndUpdate, but the button states are left as they are.
	 */
	public final void setPosition(final int position) {
        int newPosition = position < min ? min : position;
        newPosition = newPosition > max ? max : newPosition;
        newPosition = scroller.indexOfValue(newPosition);
        DebugLog.clog();
        fromUser = false;
        scroller.setPosition(newPosition);
    }

	
    public final void initView(Context context) {
    	
    	this.context = context;
    	
    	wheelType = 1;
    	
    	// Fixed at 2, so only the 18 by 14 dp branch with padding 3 runs below.
    	layoutType = 2;
    	
    	final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        inflater.inflate(LayoutIds.wheel_button_vertical, this, true);

        decreaseButton = (ImageButton) this.findViewById(ViewIds.wheel_decrease_button);
        increaseButton = (ImageButton) this.findViewById(ViewIds.wheel_increase_button);
        
        scroller = (WheelScrollVertical) findViewById(ViewIds.wheel_scroller);
        valueView = (WheelViewVertical) findViewById(ViewIds.wheel_view);
        scroller.setOnKeyListener(keyListener);
        
    	ViewGroup.LayoutParams lp = scroller.getLayoutParams();
    	if( layoutType == 4 )
    	{
    		itemWidth = DisplayUtil.dpToPx(this.context, 18);
    		itemHeight = DisplayUtil.dpToPx(this.context, 14);	
    		itemPadding = 3;
    		
    		decreaseButton.setBackgroundResource(DrawableIds.wheel_decrease_bg);
    		increaseButton.setBackgroundResource(DrawableIds.wheel_increase_bg);
    		scroller.setBackgroundResource(DrawableIds.wheel_scroller_bg);
    	}
    	else if( layoutType == 2 )
    	{
    		// Through setupWheel and setItems, these three values reach WheelViewVertical.bind as
    		// the selected text size, the normal text size and the visible row count, so a padding
    		// of 3 gives a three-row wheel.
    		itemWidth = DisplayUtil.dpToPx(this.context, 18);
    		itemHeight = DisplayUtil.dpToPx(this.context, 14);	
    		itemPadding = 3;    		
    	}
    	else if( layoutType == 3 )
    	{
    		itemWidth = DisplayUtil.dpToPx(this.context, 19);
    		itemHeight = DisplayUtil.dpToPx(this.context, 15);
    		itemPadding = 3;
    	}	
    	else if( layoutType == 5 )
    	{
    		itemWidth = DisplayUtil.dpToPx(this.context, 19);
    		itemHeight = DisplayUtil.dpToPx(this.context, 15);
    		itemPadding = 5;
    	}    	
    	scroller.setLayoutParams(lp);
    	
        handler = null; // null in case setHandler() is not used
        
        scroller.setVerticalScrollBarEnabled(false);
        scroller.setHorizontalScrollBarEnabled(false);
        
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        
        increaseButton.setOnLongClickListener(this);
        decreaseButton.setOnLongClickListener(this);
        
        // Besides the scroller, only the increase button gets the routed key listener.
        increaseButton.setOnKeyListener(keyListener);
    }
    
	
	public final void setHandler(final Handler handler) {
        this.handler = handler;
        // Messages sent by sendPosition carry what 2.
        messageWhat = 2;
    }

    /**
     * valueView is assigned in initView, so this must follow it; the highlight colour is read in
     * WheelViewVertical.bind, so the type only shows if it is set before setupWheel.
     */
    public final void setControlType(final DocType controlType ) {
    	this.controlType = controlType;
    	
    	valueView.setControlType(this.controlType);
    }

    
    /**
     * Requires initView first; rebuilds the items and selects the value 2 without notifying the
     * handler.
     */
    public final void setupWheel() {
        initialized = false;
        
        final int itemWidth = this.itemWidth;
        final int itemHeight = this.itemHeight;
        final int itemPadding = this.itemPadding;
        this.dataType = InputType.INTEGER;
        this.title = -1;
        this.min = 1;
        this.max = 30;
        final ArrayList<Integer> list = new ArrayList<Integer>();
        int n2 = 0;
        while (true) {
            // The loop adds n2 + 1 until it passes max, so the list is 1 to 30 with 30 entries and
            // the value 2 sits at index 1.
            final int n3 = (int)(n2 * 1.0f) + 1;
            if (n3 == 2) {
            	initialIndex = n2;
            }
            if (n3 > this.max) {
                break;
            }
            list.add(n3);
            ++n2;
        }
        final WheelScrollVertical scroller = this.scroller;
        this.getContext();
        scroller.setItems(list, itemWidth, itemHeight, itemPadding);
        scroller.setKeyListener((ScrollActionListener)this);
        scroller.setChangeListener((HeightListener)this);
        WheelViewVertical wheelViewVertical = scroller.getWheelView();
        wheelViewVertical.setSelectedIndex(initialIndex);
        
        // Set before setPosition so the scroll report this move triggers is not sent to the
        // handler.
        this.fromUser = false;
        scroller.getWheelView().setSelectedIndex(initialIndex);
        scroller.setPosition(initialIndex);
        updateEnabledState(initialIndex);
        
    }
    
    
	/**
	 * Returns the selected item's value, not its index, or 0 while nothing is selected (bind
	 * starts the index at -1).
	 */
	public final int getPosition() {
        final int position = scroller.getPosition();
        return (position < 0) ? 0 : scroller.getValueAt(position);
    }
	
	
	/**
	 * The item value divided by 10; e.g. item 25 reads 2.5.
	 */
	public final Float getValue() {
        final int position = scroller.getPosition();
        return (position < 0) ? 0.0f : (scroller.getValueAt(position) / 10.0f);
    }
	    
    
	public final void setPositionAndUpdate(final int position) {
		// Clamps to min..max before the lookup; e.g. 40 becomes 30, which is index 29.
		final int newPosition = ((position < min) ? min : ((position > max) ? max : position));
		final int indexAt = this.scroller.indexOfValue(newPosition);
		DebugLog.clog();
		this.fromUser = false;
		this.scroller.setPosition(indexAt);
		this.updateEnabledState(indexAt);
	}    
	
	
	public final void setTitle(final int title) {
        if (-1 != title)
            this.title = title;
    }    
    
	
	@Override
	public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        boolean b2 = false;
        if (this.scroller != null && this.scroller == view) {
            if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                switch (n) {
                    case 66: { // KEYCODE_ENTER opens the number input popup
                        this.scroller.getPosition();
                        onAction();
                        break;
                    }
                }
            }
        }
        else if (this.increaseButton != null && this.increaseButton == view && keyEvent.getAction() != KeyEvent.ACTION_UP) {
            switch (n) {
                case 22: // KEYCODE_DPAD_RIGHT
                    // Consumes DPAD right on the increase button; every other key returns false.
                    b2 = true;
                    break;
            }
        }
        return b2;
    }
	
	
	@Override
	public final void setHeight(final int n) {
        // Called by the scroller when scrolling settles, with the selected index.
        this.sendPosition(n);
    }
	

	@Override
	public final void onAction() {
        DebugLog.clog();
        new StringBuilder("WheelType: ").append(this.wheelType).append(", Type: ").append(dataType).append("Max: ").append(this.max)
                .append(", Min: ").append(this.min).append("Title: ").append(this.title);
        DebugLog.clog();
        if (this.isEnabled() && this.dialogEnabled) {
        	// In integer mode the default is the item value, otherwise the value scaled back by
        	// 10; the chosen value goes to a VerticalWheelListener on this widget.
        	final int n = (this.dataType == InputType.INTEGER) ? this.getPosition() : (int)(this.getValue() * 10.0f);
            // The context must be an Activity, or the cast fails.
            final NumberInputPopupWindow create = NumberInputPopupWindow.create((Activity)this.getContext());
            create.setDefaultValue(n).setMin(this.min).setMax(this.max).setTitleResId(this.title).setInputType(this.dataType).setTheme(this.controlType).useAltLayout().setValueListener(new VerticalWheelListener(this)).showPopup();
        }
    }
    
    @Override
	public void onClick(final View view) {
        // Marks the move as made by the user, so the settled index is sent to the handler.
        this.fromUser = true;
        switch (view.getId()) {
            case ViewIds.wheel_decrease_button: {
                this.scroller.decrementBy(this.clickStep);
                break;
            }
            case ViewIds.wheel_increase_button: {
                this.scroller.incrementBy(this.clickStep);
                break;
            }
        }
        this.refreshButtons();
    }
	@Override
	public boolean onLongClick(final View view) {
        // A long click jumps to the first or the last item.
        this.fromUser = true;
        switch (view.getId()) {
            case ViewIds.wheel_decrease_button: {
                this.scroller.resetToStart();
                break;
            }
            case ViewIds.wheel_increase_button: {
                this.scroller.moveToEnd();
                break;
            }
        }
        this.refreshButtons();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }   
	
	
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scroller != null && scroller.getWheelView() != null) {
            decreaseButton.setPressed(false);
            increaseButton.setPressed(false);
            // The new Handler runs on the calling thread's looper and starts the
            // VerticalValueUpdater 200 ms later.
            new Handler().postDelayed(new VerticalValueUpdater(this), 200L);
        }
    }
	
    @Override
    public void setEnabled(final boolean enabled) {
        // Requires initView, because the children are used without null checks.
        super.setEnabled(enabled);
        decreaseButton.setEnabled(enabled);
        increaseButton.setEnabled(enabled);
        scroller.setEnabled(enabled);
    }    
	
}
