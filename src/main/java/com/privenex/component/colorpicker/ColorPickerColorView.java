/*
 * Swatch view split horizontally. The upper half is filled with topColor and the lower half with
 * bottomColor; both are 0 until set.
 */
package com.privenex.component.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerColorView extends View {

	private int topColor = 0;
	private int bottomColor = 0;
	
	public ColorPickerColorView(Context context) {
		super(context);
	}
	public ColorPickerColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ColorPickerColorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setTopColor(int color){
		this.topColor = color;
		// invalidate schedules a redraw, but setBottomColor does not, so a new bottom color
		// appears only at the next redraw.
		invalidate();
	}
	
	public final void setBottomColor(int color){
		this.bottomColor = color;
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		int width = getWidth();
		int height = getHeight();
		
		Paint paint = new Paint();
		paint.setColor(topColor);
		paint.setStyle(Paint.Style.FILL);
		// Integer division: for a height of 101, the top fills rows 0..49 and the bottom fills
		// 50..100, so the extra row goes to the bottom.
		int halfY = height/2;
		canvas.drawRect(0, 0, width, halfY, paint);
		
		paint.setColor(bottomColor);
		canvas.drawRect(0, halfY, width, height, paint);
		// The fills are drawn before super.draw, so anything View draws, such as a background,
		// lands on top of them.
		super.draw(canvas);
	}

}
