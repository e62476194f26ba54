/*
 * Shows a saturation/value square for one hue and lets the user drag a cursor across it. setHsv
 * rebuilds 256 full-value colors when the hue changes, and redrawGradient paints them into an
 * offscreen bitmap, each column fading down to black. onDraw copies that bitmap and draws the
 * cursor. dispatchTouchEvent maps the touch position to saturation (x) and value (inverted y) and
 * reports the result to the picker activity. onSizeChanged reshapes the view through LayoutHandler
 * and recreates the bitmap. hue is -1 until the first setHsv, and the gradient is not drawn while
 * it is -1.
 */
package com.privenex.component.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.util.KeyboardUtil;

public class ColorPickerMainView extends View implements GestureDetector.OnGestureListener
{
	private float hue;
	private float saturation;
	private float value;
	private Point cursorPoint = new Point();
	
	/**
	 * Column colors for the gradient: index i has saturation i/255 at full value, so index 0 is
	 * white and index 255 is the pure hue.
	 */
	private int[] gradientColors = new int[256];
	private Rect bounds = new Rect();
	private Paint gradientPaint;
	private Canvas gradientCanvas = null;
	private Bitmap gradientBitmap = null;
	private Bitmap pressedCursor = null;
	private Bitmap cursor = null;
	private Bitmap currentCursor = null;
	Paint borderPaint = new Paint();
	
	/**
	 * Layout changes requested from onSizeChanged are posted here, so they are applied after that
	 * callback returns.
	 */
	private Handler handler = new LayoutHandler(this);
	
	private ColorPickerActivity pickerActivity = null;
		
	private GestureDetector gestureDetector = null;
	
	public ColorPickerMainView(Context context)
	{
		super(context);
	}
	
	public ColorPickerMainView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ColorPickerMainView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Each of the 256 columns is drawn as a line whose shader runs from its color at y 0 to black
	 * at the bitmap height.
	 */
	private void redrawGradient()
	{
		float colorWidth;
		int index;	
		
		if(hue == -1 || gradientCanvas == null || gradientPaint == null){
			return;
		}
		
		// The stroke is widened so 256 lines cover the whole bitmap; a width of 255 gives 1 px per
		// column, and 511 gives 2 px.
		colorWidth = (bounds.width() + 1) / 256.f;
		gradientPaint.setStrokeWidth(colorWidth);
		
		for(index = 0; index < 256; index++){
			int[] colors = new int[] { gradientColors[index], Color.BLACK };
			LinearGradient gradient = new LinearGradient(0, 0, 0, bounds.height(), colors, null, Shader.TileMode.REPEAT);
			gradientPaint.setShader(gradient);
			gradientCanvas.drawLine(index * colorWidth, 0, index * colorWidth, bounds.height(), gradientPaint);
		}
	}
	
	public final float getSaturation()
	{
		return saturation;
	}
	
	public final void setHsv(float hue, float saturation, float value)
	{
		int i;
		float[] hsv = new float[3];
		
		// The gradient is rebuilt only when the hue actually changes. Calls that change only
		// saturation or value just move the cursor.
		if(hue != this.hue){
			hsv[0] = hue;
			hsv[2] = 1.f;
			
			for(i = 0; i < 256; i++){
				hsv[1] = ((float)i) / 255;
				gradientColors[i] = Color.HSVToColor(hsv);
			}
			this.hue = hue;
			redrawGradient();
		}
		
		this.hue = hue;
		this.saturation = saturation;
		this.value = value;
		
		// Value 1 maps to the top edge and 0 to the bottom. With bounds 0,0 to 200,200, saturation
		// 0.5 and value 0.25 give a cursor at 100, 150.
		cursorPoint.x = (int)(bounds.left + (bounds.width()) * saturation);
		cursorPoint.y = (int)(bounds.top  + (bounds.height()) - (bounds.height()) * value);
		
		invalidate();
	}
	
	public final void setPickerActivity(ColorPickerActivity pickerActivity)
	{
		this.pickerActivity = pickerActivity;
	}
	
	public final float getValue()
	{
		return value;
	}
	
	/**
	 * Sets hue to -1 so that the first setHsv always counts as a hue change and builds the
	 * gradient.
	 */
	public final void init()
	{
		gestureDetector = new GestureDetector(this);
		
		gradientPaint = new Paint();
		
		pressedCursor = BitmapFactory.decodeResource(getResources(), DrawableIds.colorCursorPressed);
		cursor = BitmapFactory.decodeResource(getResources(), DrawableIds.colorCursor);
		
		currentCursor = cursor;
		
		hue = -1;
		
		borderPaint.setColor(Color.BLACK);
		borderPaint.setStrokeWidth(1);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if(gradientBitmap != null){
			
			// draw the border.
			canvas.drawRect(bounds.left - 1, bounds.top - 1, bounds.right + 1, bounds.bottom + 1, borderPaint);
			
			// draw the gradient bitmap.
			canvas.drawBitmap(gradientBitmap, bounds.left, bounds.top, null);
			
			// are we within the cursor bounds?
			Rect cursorBounds = new Rect(bounds.left - 2, bounds.top - 2, bounds.right + 2, bounds.bottom + 2);
			// Saturation 1 puts the cursor x on bounds.right, so it is pulled one pixel back
			// inside the square.
			if(currentCursor != null && cursorBounds.contains(cursorPoint.x, cursorPoint.y)){
				// clip the cursor X dimension.
				if(cursorPoint.x >= bounds.right){
					cursorPoint.x = bounds.right - 1;
				}
				// draw cursor bitmap.
				canvas.drawBitmap(currentCursor, cursorPoint.x - currentCursor.getWidth() / 2, 
				cursorPoint.y - currentCursor.getHeight() / 2, null);
			}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		Message msg;
		boolean portrait;
		
		// pickerActivity is read here without a check, so setPickerActivity must be called before
		// the first layout.
		portrait = pickerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? false : true;
		
		// In portrait the height is set to the width; in landscape the width is set to the height.
		// The next size change is then square and posts nothing.
		if(h != w){
			if(portrait){
				msg = new Message();
				msg.what = 1;
				msg.arg1 = w;
				handler.sendMessage(msg);
			}else{
				msg = new Message();
				msg.what = 2;
				msg.arg1 = h;
				handler.sendMessage(msg);
			}
		}
		
		// set up bounds according to padding.
		bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
		
		// recreate the bitmap with new size
		if(bounds.width() > 0 && bounds.height() > 0){
			// The bitmap matches the content area inside the padding, so it is replaced on every
			// usable size change.
			gradientBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
		
			// grab a canvas again, and redraw.
			gradientCanvas = new Canvas(gradientBitmap);
			redrawGradient();
		}
		
		// Re-applies the stored values so the cursor is repositioned for the new bounds.
		if(hue != -1){
			setHsv(hue, saturation, value);
		}
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	/**
	 * Handling touches at dispatch takes every event directly, before any listener or onTouchEvent
	 * sees it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		float x, y;
		float oldSaturation, oldValue;
		
		x = event.getX();
		y = event.getY();
		// The cursor is clamped to left through right - 1 and top through bottom - 1. With left 10
		// and width 200, x 110 gives saturation 0.5, and saturation never quite reaches 1.
		cursorPoint.set((int)x, (int)y);
		
		oldSaturation = saturation;
		oldValue = value;
		
		// saturation/values.
		if(x < bounds.left){
			cursorPoint.x = bounds.left;
		}
		
		if(x >= bounds.right){
			cursorPoint.x = bounds.right - 1;
		}
		
		if(y < bounds.top){
			cursorPoint.y = bounds.top;
		}
		
		if(y >= bounds.bottom){
			cursorPoint.y = bounds.bottom - 1;
		}
		
		saturation = (float)(cursorPoint.x - bounds.left) / (float)bounds.width();
		value = 1.f - (float)(cursorPoint.y - bounds.top) / (float)bounds.height();
		// -----------------------------------------------------------------------//
		
		// event handling.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			currentCursor = pressedCursor;
			break;
			
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			currentCursor = cursor;
			break;
		}
		// -----------------------------------------------------------------------//
		
		invalidate();
		
		gestureDetector.onTouchEvent(event);
		
		// Changes of 0.001 or less in both saturation and value are not reported.
		if(Math.abs(oldSaturation - saturation) > 0.001f || Math.abs(oldValue - value) > 0.001f){
			if(pickerActivity != null){
				pickerActivity.onSaturationValueChanged(saturation, value);
			}
		}
		
		// The cast requires this view's context to be an Activity.
		KeyboardUtil.hideKeyboard((Activity)getContext(), this.getWindowToken());
		
		return true;
	}

	/**
	 * The gesture callbacks below do nothing; the detector is fed only from dispatchTouchEvent.
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY)
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}
}
