/*
 * Draws a radio button over a picture decoded from resources and stretched across the view, or
 * over a solid background color. When checked, pressed or selected a pressed nine-patch frame
 * follows; otherwise a solid-color background gets a thin dark border. With useOrientationImages
 * the picture comes from orientation-specific line-none resources, otherwise from the ids given to
 * setImageResources. Bitmaps decoded in draw are recycled after the stock RadioButton drawing
 * finishes.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.util.DisplayUtil;

public class CommonImageRadioButton extends RadioButton {
	private boolean useOrientationImages = false;
	private int backgroundColor = 0;
	private int styleIndex = 0;
	private int layoutIndex = 0;
	/**
	 * -1 marks an id as unset; a landscapeResId of -1 makes landscape fall back to normalResId.
	 */
	private int normalResId = -1;
	private int landscapeResId = -1;
	
	
	public CommonImageRadioButton(Context context) {
		super(context);
	}

	public CommonImageRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CommonImageRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Does not invalidate; normalResId serves portrait, and landscape too when no landscape id is
	 * given.
	 */
	public final void setImageResources(int normalResId, int landscapeResId) {
		this.normalResId = normalResId;
		this.landscapeResId = landscapeResId;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		invalidate();
	}
	
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		
		invalidate();
	}
	
	@Override
	public void draw(Canvas canvas) {
		boolean isPortrait = ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? true : false);
		DisplayUtil.dipToPixel(getContext(), 1.0f);

		int width = getWidth();
		int height = getHeight();
			
		Bitmap colorBitmap = null;
		// A background color of 0 selects picture mode; any other value paints that color.
		if(backgroundColor == 0) {
			if(useOrientationImages) {
				if(isPortrait)
					colorBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.colorLineNonePort);
				else
					colorBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.colorLineNoneLand);
			}
			else {
				if(!isPortrait && landscapeResId != -1) {
					colorBitmap = BitmapFactory.decodeResource(getResources(), landscapeResId);
				}
				else {
					colorBitmap = BitmapFactory.decodeResource(getResources(), normalResId);
				}
			}
		}
		
		Bitmap exportBitmap2 = null;
		
		if(isChecked() || isPressed() || isSelected()) {
			RectF colorRectF = new RectF();
			// colorBitmap can still be null here, and then the rectangle is painted with
			// backgroundColor instead.
			if(backgroundColor == 0 && colorBitmap != null) {
				colorRectF.set(0, 0, width-0, height-0);
				Rect src = new Rect();
				src.set(0, 0, colorBitmap.getWidth(), colorBitmap.getHeight());
				canvas.drawBitmap(colorBitmap, src, colorRectF, null);
			}
			else {
				colorRectF.set(0, 0, width, height);
				
				Paint cPaint = new Paint();
				cPaint.setStyle(Paint.Style.FILL);
				cPaint.setColor(backgroundColor);
				canvas.drawRect(colorRectF, cPaint);
			}

			exportBitmap2 = BitmapFactory.decodeResource(getResources(), DrawableIds.panelFramePressed);
			
			NinePatch ninePatchBitmap = new NinePatch(exportBitmap2, exportBitmap2.getNinePatchChunk(), "");
			ninePatchBitmap.draw(canvas, colorRectF);
		} 
		else {
			RectF colorRectF = new RectF();
			if(backgroundColor == 0 && colorBitmap != null) {
				colorRectF.set(0, 0, width-0, height-0);
				Rect src = new Rect();
				src.set(0, 0, colorBitmap.getWidth(), colorBitmap.getHeight());
				canvas.drawBitmap(colorBitmap, src, colorRectF, null);
			}
			else {
				Paint cPaint = new Paint();
				cPaint.setStyle(Paint.Style.FILL);
				cPaint.setColor(backgroundColor);
				colorRectF.set(0, 0, width, height);
				canvas.drawRect(colorRectF, cPaint);
				
				Paint linePaint = new Paint();
				linePaint.setStyle(Paint.Style.STROKE);
				// Opaque dark gray, one pixel wide, on the outermost pixels: for a 100x40 view the
				// lines sit at x 0 and 99 and y 0 and 39.
				linePaint.setARGB(255, 60, 60, 60);
				linePaint.setStrokeWidth(1);
				canvas.drawLine(0, 0, width-1, 0, linePaint);
				canvas.drawLine(width-1, 0, width-1, height-1, linePaint);
				canvas.drawLine(0, height-1, width, height-1, linePaint);
				canvas.drawLine(0, 0, 0, height-1, linePaint);
			}
		}
		
		// Drawn after the background so the text and button drawable stay on top; the decoded
		// bitmaps are recycled only after it.
		super.draw(canvas);
		
		if(exportBitmap2 != null)
			exportBitmap2.recycle();
		
		if(colorBitmap != null)
			colorBitmap.recycle();
	}
}
