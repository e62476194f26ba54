/*
 * Draws a hue strip with one color per pixel along its long axis, places a thumb bitmap at the
 * current hue, and turns touches into a hue from 0 up to just under 360. init chooses the strip's
 * axis and loads the thumb bitmaps from the screen orientation. onSizeChanged then builds the
 * color array for that axis, and onDraw paints it line by line. Touch handling writes hue
 * directly, swaps between the normal and pressed thumb, and passes the new hue to the picker
 * activity.
 */
package com.privenex.component.colorpicker;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public class ColorPickerHueView extends View {

	/**
	 * Hue in degrees; onDraw maps it linearly onto the strip length, so 0 is at the start edge.
	 */
	private float hue;
	private Paint paint;
	private int[] colors = null;
	private Rect bounds = new Rect();
	private Rect contentRect = new Rect();
	/**
	 * True in portrait, where the colors run across the width and the thumb moves along x; false
	 * in landscape, where they run down the height.
	 */
	private boolean vertical;
	
	/**
	 * Always one of thumb or pressedThumb; touch handling swaps it and onDraw draws it.
	 */
	private Bitmap currentThumb = null;
	private Bitmap pressedThumb = null;
	private Bitmap thumb = null;
	
	private ColorPickerActivity pickerActivity = null;
	
	public ColorPickerHueView(Context context)
	{
		super(context);
	}

	public ColorPickerHueView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public ColorPickerHueView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Splits pixels into six ramps of pixels / 6 entries each, plus one pure color after each of
	 * the first pixels % 6 ramps, so the array is exactly pixels long. For 100 pixels: steps 16,
	 * rem 4, so 96 ramp entries plus yellow, green, cyan and blue gives 100. Ramps go red to
	 * yellow to green to cyan to blue to magenta and back toward red.
	 */
	private void buildColors(int pixels)
	{
		colors = null;
		if(pixels == 0){
			return;
		}
		
		int[] colorArray = new int[pixels];
		int steps = pixels / 6;
		int i;
		int rem = pixels % 6;
		// Dividing by steps - 1 makes the last ramp index reach full intensity; for steps 16,
		// const1 is 17 and 17 * 15 = 255.
		float const1 = 255.f / (steps - 1);
		int C = 0;
		
		for(i = 0; i < steps; i++){
			colorArray[C++] = Color.argb(255, 255, (int)((const1) * i), 0);
		}
		if(rem > 0)
			colorArray[C++] = Color.argb(255, 255, 255, 0);
		
		for(i = 0; i < steps; i++){
			colorArray[C++] = Color.argb(255, 255 - (int)((const1) * i), 255, 0);
		}
		
		if(rem > 1)
			colorArray[C++] = Color.argb(255, 0, 255, 0);
		
		for(i = 0; i < steps; i++){
			colorArray[C++] = Color.argb(255, 0, 255, (int)((const1) * i));
		}
		
		if(rem > 2)
			colorArray[C++] = Color.argb(255, 0, 255, 255);
		
		for(i = 0; i < steps; i++){
			colorArray[C++] = Color.argb(255, 0, 255 - (int)((const1) * i), 255);
		}
		
		if(rem > 3)
			colorArray[C++] = Color.argb(255, 0, 0, 255);
		
		for(i = 0; i < steps; i++){
			colorArray[C++] = Color.argb(255, (int)((const1) * i), 0, 255);
		}
		
		if(rem > 4)
			colorArray[C++] = Color.argb(255, 255, 0, 255);
		
		for(i = 0; i < steps; i++){
			colorArray[C++] = Color.argb(255, 255, 0, 255 - (int)((const1) * i));
		}
		
		colors = colorArray;
	}
	
	public final float getHue()
	{
		return hue;
	}
	
	public final void setHue(float hue)
	{
		this.hue = hue;
		invalidate();
	}
	
	public final void setPickerActivity(ColorPickerActivity pickerActivity)
	{
		this.pickerActivity = pickerActivity;
	}
	
	/**
	 * Must run before the first size change, because onSizeChanged reads vertical to pick the
	 * axis; until paint exists, onDraw draws nothing.
	 */
	public final void init()
	{
		paint = new Paint();
		paint.setStrokeWidth(1);
		
		Configuration config = getResources().getConfiguration();
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE){
			vertical = false;
			pressedThumb = BitmapFactory.decodeResource(getResources(), DrawableIds.hueThumbLandscapePressed);
			thumb = BitmapFactory.decodeResource(getResources(), DrawableIds.hueThumbLandscape);
		}else{
			vertical = true;
			pressedThumb = BitmapFactory.decodeResource(getResources(), DrawableIds.hueThumbPortraitPressed);
			thumb = BitmapFactory.decodeResource(getResources(), DrawableIds.hueThumbPortrait);
		}
		currentThumb = thumb;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		int i, pos;	
		
		// colors stays null until a size change with a nonzero content dimension builds it.
		if(paint == null || colors == null){
			return;
		}		
		if(vertical){			
			for(i = 0; i < colors.length; i++){
				paint.setColor(colors[i]);				
				canvas.drawLine(contentRect.left + i, contentRect.top, contentRect.left + i, contentRect.bottom, paint);
			}			
			// For a content width of 360 and hue 180, the thumb is centered 180 px from the left
			// edge and centered vertically in the view.
			pos = contentRect.left + (int)((hue / 360.f) * contentRect.width());			
			canvas.drawBitmap(currentThumb, pos - currentThumb.getWidth() / 2, (getHeight() - currentThumb.getHeight()) / 2, null);
		}else{
			for(i = 0; i < colors.length; i++){
				paint.setColor(colors[i]);				
				canvas.drawLine(contentRect.left, contentRect.top + i, contentRect.right, contentRect.top + i, paint);
			}			
			pos = contentRect.top + (int)((hue / 360.f) * contentRect.height());			
			canvas.drawBitmap(currentThumb, (getWidth() - currentThumb.getWidth()) / 2, pos - currentThumb.getHeight() / 2, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{		
		if(w > 0 && h > 0){
			if(vertical){
				bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
				contentRect.set(bounds);
				// The array length equals the content width, which is what makes onDraw draw
				// exactly one column per pixel.
				buildColors(contentRect.width());
			}else{
				bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
				contentRect.set(bounds);
				buildColors(contentRect.height());
			}
		}
		
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		float pos;
		float oldHue;
		
		oldHue = hue;
		
		if(vertical){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// The coordinate is clamped to left through right - 1 and made relative, so the
				// hue stays below 360. With a width of 200, a touch past the right edge gives pos
				// 199 and hue 358.2.
				pos = Math.min(Math.max((int)event.getX(), contentRect.left), contentRect.right - 1) - contentRect.left;
				hue = pos * 360.f / (float)contentRect.width();
				currentThumb = pressedThumb;
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
				currentThumb = thumb;
				pos = Math.min(Math.max((int)event.getX(), contentRect.left), contentRect.right - 1) - contentRect.left;
				hue = pos * 360.f / (float)contentRect.width();
				currentThumb = thumb;
				break;
				
			// Other actions, such as cancel, restore the normal thumb but leave hue unchanged.
			default:
				currentThumb = thumb;
				break;
			}
		}else{
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				pos = Math.min(Math.max((int)event.getY(), contentRect.top), contentRect.bottom - 1) - contentRect.top;
				hue = pos * 360.f / (float)contentRect.height();
				currentThumb = pressedThumb;
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_OUTSIDE:
				currentThumb = thumb;
				pos = Math.min(Math.max((int)event.getY(), contentRect.top), contentRect.bottom - 1) - contentRect.top;
				hue = pos * 360.f / (float)contentRect.height();
				currentThumb = thumb;
				break;
				
			default:
				currentThumb = thumb;
				break;
			}
		}
				
		// The activity is told only about changes larger than 0.1 degree, which filters out
		// repeated events at the same spot.
		if(Math.abs(oldHue - hue) > 0.1){
			if(pickerActivity != null){
				pickerActivity.onHueChanged(hue);
			}
		}
		
		invalidate();
		
		// Consuming every event keeps the later events of the gesture, such as move and up, coming
		// to this view.
		return true;
	}
}
