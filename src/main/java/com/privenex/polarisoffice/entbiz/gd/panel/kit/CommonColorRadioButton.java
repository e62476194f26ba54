/*
 * Draws a radio button as a color swatch: a solid fill of the chosen color, or for
 * Color.TRANSPARENT a "none" bitmap chosen by line mode and orientation, then a nine-patch
 * outline, then the stock RadioButton drawing on top. Every bitmap comes from a
 * ColorBitmapProvider, taken from the context when it is a CommonActivity or set later through
 * setCommonInterface. When a needed bitmap is unavailable, draw falls back to the plain
 * RadioButton drawing for that frame. The color and flags are read on each draw, so an invalidate
 * is enough to show a change.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.privenex.base.ColorBitmapProvider;
import com.privenex.base.CommonActivity;
import com.privenex.util.DisplayUtil;

public class CommonColorRadioButton extends RadioButton {
	private boolean mIsLine = false;
	private boolean mIsGrayOutline = false;
	private int mColor = 0xFFFFFFFF;
	/**
	 * Supplies every bitmap draw uses; while null, only a solid color fill, if any, is painted
	 * under the stock drawing.
	 */
	private ColorBitmapProvider mCommonInterface;
	
	public CommonColorRadioButton(Context context) {
		super(context);
		
		// This assignment compiles because CommonActivity implements ColorBitmapProvider; with any
		// other context the field stays null until setCommonInterface is called.
		if(context instanceof CommonActivity)
			mCommonInterface = (CommonActivity) context;
		
		initResource();
	}

	public CommonColorRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(context instanceof CommonActivity)
			mCommonInterface = (CommonActivity) context;
		
		initResource();
	}
	
	public CommonColorRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if(context instanceof CommonActivity)
			mCommonInterface = (CommonActivity) context;
		
		initResource();
	}
	
	protected void initResource() {
	}
	
	public void setCommonInterface(ColorBitmapProvider commonInterface) {
		mCommonInterface = commonInterface;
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
	
	/**
	 * Like setGrayOutline, this does not invalidate, so the new mode shows only on the next redraw
	 * triggered elsewhere.
	 */
	void setLineType(boolean bline) {
		mIsLine = bline;
	}
	
	void setGrayOutline(boolean bgray) {
		mIsGrayOutline = bgray;
	}
	
	/**
	 * Redraws at once; Color.TRANSPARENT (0) switches draw from a solid fill to the provider's
	 * none bitmap.
	 */
	public void setColor(int color) {
		mColor = color;
		invalidate();
	}

	public int getColor() {
		return mColor;
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		boolean isPortrait = ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? true : false);
		DisplayUtil.dipToPixel(getContext(), 1.0f);

		int width = getWidth();
		int height = getHeight();
			
		// 1 selects the pressed outline bitmaps, 0 the normal outline bitmaps.
		int state = 0;
		
		// CHECKED, PRESSED, SELECTED 모두 체크한다.
		if(isChecked() || isPressed() || isSelected()) 
			state = 1;	//pressed
		
		Bitmap colorBitmap = null;
		// Only a transparent color needs a fill bitmap, picked by line mode and current
		// orientation; if it is missing, the custom drawing stops before anything is painted.
		if(mColor == Color.TRANSPARENT) {
			if(mIsLine) {
				if(isPortrait) {
					if(mCommonInterface != null && mCommonInterface.getColorBitmapLineNone_port() != null) {
						colorBitmap = mCommonInterface.getColorBitmapLineNone_port();
					}
					else {
						super.draw(canvas);
						return;
					}
				}
				else {
					if(mCommonInterface != null && mCommonInterface.getColorBitmapLineNone_land() != null) {
						colorBitmap = mCommonInterface.getColorBitmapLineNone_land();
					}
					else {
						super.draw(canvas);
						return;
					}
				}
			}
			else {
				if(isPortrait) {
					if(mCommonInterface != null && mCommonInterface.getColorBitmapNone_port() != null) {
						colorBitmap = mCommonInterface.getColorBitmapNone_port();
					}
					else {
						super.draw(canvas);
						return;
					}
				}
				else {
					if(mCommonInterface != null && mCommonInterface.getColorBitmapNone_land() != null) {
						colorBitmap = mCommonInterface.getColorBitmapNone_land();
					}
					else {
						super.draw(canvas);
						return;
					}
				}
			}
		}
		
		if(state == 1) {
			RectF colorRectF = new RectF();
			if(mColor == Color.TRANSPARENT) {
				if(colorBitmap != null) {
					// The bitmap is stretched over the whole view, e.g. a 40x20 source drawn into
					// a 120x48 button scales 3x horizontally and 2.4x vertically.
					colorRectF.set(0, 0, width-0, height-0);
					Rect src = new Rect();
					src.set(0, 0, colorBitmap.getWidth(), colorBitmap.getHeight());
					canvas.drawBitmap(colorBitmap, src, colorRectF, null);
				}
			}
			else {
				colorRectF.set(0, 0, width, height);
				
				Paint cPaint = new Paint();
				cPaint.setStyle(Paint.Style.FILL);
				cPaint.setColor(mColor);
				canvas.drawRect(colorRectF, cPaint);
			}
			
			colorRectF.set(0, 0, width, height);
			
			Bitmap outlineBitmap;
			// A gray outline uses the option bitmaps, otherwise the panel bitmaps; if the one
			// needed is missing, the fill already painted stays and only the stock drawing is
			// added.
			if(mIsGrayOutline) {
				if(mCommonInterface != null && mCommonInterface.getColorBitmapPressedOption() != null)
					outlineBitmap = mCommonInterface.getColorBitmapPressedOption();
				else {
					super.draw(canvas);
					return;
				}
			}
			else {
				if(mCommonInterface != null && mCommonInterface.getColorBitmapPressedPanel() != null)
					outlineBitmap = mCommonInterface.getColorBitmapPressedPanel();
				else {
					super.draw(canvas);
					return;
				}
			}
			
			// The nine-patch chunk keeps the outline's borders at their size while the middle
			// stretches to width x height.
			NinePatch ninePatchBitmap = new NinePatch(outlineBitmap, outlineBitmap.getNinePatchChunk(), "");
			ninePatchBitmap.draw(canvas, colorRectF);
		} 
		else {
			RectF colorRectF = new RectF();
			if(mColor == Color.TRANSPARENT) {
				if(colorBitmap != null) {
					colorRectF.set(0, 0, width-0, height-0);
					Rect src = new Rect();
					src.set(0, 0, colorBitmap.getWidth(), colorBitmap.getHeight());
					canvas.drawBitmap(colorBitmap, src, colorRectF, null);
				}
			}
			else {
				Paint cPaint = new Paint();
				cPaint.setStyle(Paint.Style.FILL);
				cPaint.setColor(mColor);
				colorRectF.set(0, 0, width, height);
				canvas.drawRect(colorRectF, cPaint);
			}

			colorRectF.set(0, 0, width-0, height-0);

			Bitmap outlineBitmap;
			if(mIsGrayOutline) {
				if(mCommonInterface != null && mCommonInterface.getColorBitmapOutlineOption() != null)
					outlineBitmap = mCommonInterface.getColorBitmapOutlineOption();
				else {
					super.draw(canvas);
					return;
				}
			}
			else {
				if(mCommonInterface != null && mCommonInterface.getColorBitmapOutlinePanel() != null)
					outlineBitmap = mCommonInterface.getColorBitmapOutlinePanel();
				else {
					super.draw(canvas);
					return;
				}
			}

			NinePatch ninePatchBitmap = new NinePatch(outlineBitmap, outlineBitmap.getNinePatchChunk(), "");
			ninePatchBitmap.draw(canvas, colorRectF);
		}
		
		// Drawn last so the radio's own text and button drawable appear above the fill and
		// outline.
		super.draw(canvas);
	}
}
