package com.privenex.office.docview.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privenex.porting.MdmVendorPolicy;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

/**
 * Shows a pointer image at the last touch point. It never consumes touches itself; motion reaches
 * it only through handleMotion.
 */
public class PointerDrawView extends ImageView
{
	// handler ============================================================================
	protected Handler handler = new PointerHandler(this);

	/** 펜 그리기, 이미지 */
	// drawable 
	private Drawable pointerDrawable;
	private Paint paint = null;
	private Point point = null;
	
	/**
	 * onDraw draws the pointer only while this is not None. PointerHandler sets it back to None to
	 * hide the pointer.
	 */
	int touchState = touchState_None;
	static final int touchState_None = 0;
	private static final int touchState_Short = 1;
	private static final int touchState_Long = 2;

	private int offsetX = 0;
	private int offsetY = 0;	

	
	// dragging mode  
	private int dragMode = 0;
	
	/**
	 * Guards the drawable state and bounds update in updateDrawable.
	 */
	private Object drawLock = new Object();
	
	/**
	 * Keys are the five resolved pointer colors registered in init. setColor finds a drawable only
	 * for one of those exact values.
	 */
	private final SparseArray drawablesByColor = new SparseArray();
	
	private boolean enabled = false;
	private boolean active = false;
	private boolean pointerEnabled = false;
	private boolean visibleFlag = true;
	private boolean pressed;		// for drawing pen pointer image 

	
	/**
	 * Creates a new PointerDrawView instance.
	 * 
	 * @param context The parent context.
	 */
	public PointerDrawView(Context context)
	{
		super(context);
		/** 펜 그리기 */
		init();
	}
	
	/**
	 * Creates a new PointerDrawView instance.
	 * 
	 * @param context The parent context.
	 * @param attrs The attributes describing the widget.
	 */
	public PointerDrawView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		/** 펜 그리기 */
		init();
	}
	
	/**
	 * Creates a new PointerDrawView instance.
	 * 
	 * @param context The parent context.
	 * @param attrs The attributes describing the widget.
	 * @param defStyle The default style
	 */
	public PointerDrawView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		/** 펜 그리기 */
		init();
	}
	
	/** 펜 그리기 */
	private void init()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(3);
		
		point = new Point(0, 0);
		
		// Keys come from getColor, so setColor must pass the resolved color int, not a color
		// resource id.
		drawablesByColor.append(getContext().getResources().getColor(ColorIds.pointerDefault), getResources().getDrawable(DrawableIds.pointerDefault));
		drawablesByColor.append(getContext().getResources().getColor(ColorIds.pointerSecond), getResources().getDrawable(DrawableIds.pointerSecond));
		drawablesByColor.append(getContext().getResources().getColor(ColorIds.pointerThird), getResources().getDrawable(DrawableIds.pointerThird));
		drawablesByColor.append(getContext().getResources().getColor(ColorIds.pointerFourth), getResources().getDrawable(DrawableIds.pointerFourth));
		drawablesByColor.append(getContext().getResources().getColor(ColorIds.pointerFifth), getResources().getDrawable(DrawableIds.pointerFifth));
		
		pointerDrawable = (Drawable)drawablesByColor.get(getContext().getResources().getColor(ColorIds.pointerDefault));
	}
	
	/**
	 * Captures touch screen motion events.
	 * 
	 * @param event The motion event.
	 *
	 * @return Always false, so the event continues on to the view that is underneath.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}
		
	/**
	 * Centers the drawable on point. For example, a 40x40 image at (100,100) gets bounds
	 * (80,80)-(120,120). It uses postInvalidate, so it may be called off the UI thread.
	 */
	private void updateDrawable() 
	{
		try
		{
			synchronized (drawLock) 
			{
				pointerDrawable.setState(pressed ? PRESSED_ENABLED_STATE_SET : EMPTY_STATE_SET);
				
				int wd = pointerDrawable.getIntrinsicWidth()/2;
				int hgt = pointerDrawable.getIntrinsicHeight()/2;
				
				pointerDrawable.setBounds(point.x-wd, point.y-hgt, wd + point.x, hgt + point.y);
				
				postInvalidate();
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}	


	public final void reset()
	{
		handler.sendEmptyMessage(PointerHandler.MSG_RESET);
	}
	
	
	/**
	 * Sets the image color.
	 * 
	 * @param  color The color.
	 */
	public final void setColor(int color)
	{
		paint.setColor(color);
		pointerDrawable = (Drawable)drawablesByColor.get(color);
	}

	
	/** 펜 그리기 */
	public final void handleMotion(MotionEvent event)
	{
		// The action is not masked, so multi-pointer actions that carry an index match no case and
		// are ignored.
		float x = event.getX();
		float y = event.getY();

		int action = event.getAction();
		switch (action)
		{
			// DOWN does not move point and sets state None, so nothing is drawn until a move or an
			// up.
			case MotionEvent.ACTION_DOWN :
				touchState = touchState_None;
				pressed = true;
				
				updateDrawable();
				break;
				
			case MotionEvent.ACTION_MOVE :
				if(MdmVendorPolicy.hasPolicyH() == true){
					MdmVendorPolicy.loadPolicyH();
				}
				if (pressed)
				{
					// Any move while pressed turns the touch into a drag that follows the finger.
					touchState = touchState_Long;
					point.set((int)x, (int)y);
					updateDrawable();
				}
				
				break;

			case MotionEvent.ACTION_UP :
				if (pressed)
				{
					pressed = false;
					
					// A tap with no move shows the pointer briefly. MSG_INIT after 300 ms sets the
					// state back to None and hides it.
					if (touchState == touchState_None)
					{
						touchState = touchState_Short;
						point.set((int)x, (int)y);
						
						updateDrawable();
						
						// Set timeout 
						handler.sendEmptyMessageDelayed(PointerHandler.MSG_INIT, 300);
					}
					else if (touchState == touchState_Long)
					{
						point.set((int)x, (int)y);
						// When a drag ends, the state returns to None, so the next onDraw no
						// longer shows the pointer.
						touchState = touchState_None;
						
						updateDrawable();
					}
				}
				break;
		}
	}
	

	/**
	 * Sets the Pointer mode on/off
	 * 
	 * @param  enable If true - Pointer mode on
	 */
	public final void setPointerEnabled(boolean enable)
	{
		pointerEnabled = enable;
	}
		
	@Override
	protected void onDraw(android.graphics.Canvas canvas)
	{
		if (touchState != touchState_None)
			pointerDrawable.draw(canvas);
	}
}
