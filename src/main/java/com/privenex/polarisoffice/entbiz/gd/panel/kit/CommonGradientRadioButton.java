/*
 * Fills a radio button with a two-color gradient and frames it with nine-patch resources.
 * gradientType picks the family (0 linear, 1 radial, 2 built from triangles) and gradientDirection
 * the orientation within it; pairs outside the handled cases paint no fill. setGradientColors
 * redraws at once, while setGradient waits for the next redraw. On every draw the frame bitmaps
 * are decoded from resources, drawn under the stock RadioButton drawing, and recycled before draw
 * returns.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public class CommonGradientRadioButton extends RadioButton {
	/**
	 * Both colors start at 0, Color.TRANSPARENT, so the fill is invisible until setGradientColors
	 * is called.
	 */
	private int startColor = 0;
	private int endColor = 0;
	private int gradientType = 0;
	private int gradientDirection = 0;
	
	public CommonGradientRadioButton(Context context) {
		super(context);
		
		// Default is type 0, direction 4: a linear gradient from the left edge to the right edge.
		setGradient(0, 4);
	}

	public CommonGradientRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setGradient(0, 4);
	}
	
	public CommonGradientRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		setGradient(0, 4);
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
	 * Does not invalidate; the new type and direction show after setGradientColors, a size change
	 * or a state change.
	 */
	public final void setGradient(int gradientType, int direction) {
		this.gradientType = gradientType;
		this.gradientDirection = direction;
	}
	
	final void setGradientColors(int startColor, int endColor) {
		this.startColor = startColor;
		this.endColor = endColor;
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		
		int width = getWidth();
		int height = getHeight();
		
		// length of the diagonal, used as the radial gradient radius
		float cornerRadius = (float)Math.pow(Math.pow((double)(width), 2) + Math.pow((double)(height), 2), 0.5);

        RectF cColorRectF = new RectF();
		cColorRectF.set(0, 0, width, height);
		
		Paint cPaint = new Paint();
		cPaint.setStyle(Paint.Style.FILL);
		int color1 = startColor;
		int color2 = endColor;
		cPaint.setAntiAlias(true);
		
		if(gradientType == 0) {
			// 1 runs top to bottom, 2 bottom to top, 3 right to left, 4 left to right; 5 to 8 run
			// corner to corner starting from top-left, top-right, bottom-left and bottom-right.
			// Any other direction draws no fill.
			switch(gradientDirection) {
			case 1:
				cPaint.setShader(new LinearGradient(0, 0, 0, height,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 2:
				cPaint.setShader(new LinearGradient(0, height, 0, 0,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 3:
				cPaint.setShader(new LinearGradient(width, 0, 0, 0,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 4:
				cPaint.setShader(new LinearGradient(0, 0, width, 0,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 5:
				cPaint.setShader(new LinearGradient(0, 0, width, height,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 6:
				cPaint.setShader(new LinearGradient(width, 0, 0, height,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 7:
				cPaint.setShader(new LinearGradient(0, height, width, 0,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 8:
				cPaint.setShader(new LinearGradient(width, height, 0, 0,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			}
		}
		else if(gradientType == 1) {
			// Only 5 to 9 are radial: 5 to 8 centre the gradient on the top-left, top-right,
			// bottom-left or bottom-right corner, 9 on the view centre, with startColor at the
			// centre.
			switch(gradientDirection) {
			case 5:
				cPaint.setShader(new RadialGradient(0, 0, cornerRadius,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 6:
				cPaint.setShader(new RadialGradient(width, 0, cornerRadius,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 7:
				cPaint.setShader(new RadialGradient(0, height, cornerRadius,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 8:
				cPaint.setShader(new RadialGradient(width, height, cornerRadius,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			case 9:
				cPaint.setShader(new RadialGradient(width/2, height/2, cornerRadius/2,
						color1, color2, Shader.TileMode.MIRROR));
				canvas.drawRect(cColorRectF, cPaint);
				break;
			}
		}
		else if(gradientType == 2){
			Path path = new Path();
			switch(gradientDirection) {
			case 5:
				cPaint.setShader(new LinearGradient(0, 0, width, 0,
						color1, color2, Shader.TileMode.MIRROR));
				// The lower edge runs from (0,1) to (width,height+1), one pixel below the
				// diagonal, so this triangle overlaps the second one instead of only touching it
				// along the seam.
				path.moveTo(0, 0);
				path.lineTo(width, 0);
				path.lineTo(width, height+1);
				path.lineTo(0, 1);
				path.close();
				
				canvas.drawPath(path, cPaint);
				
				path.reset();
				cPaint.setShader(new LinearGradient(0, 0, 0, height,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(0, 0);
				path.lineTo(width, height);
				path.lineTo(0, height);
				path.close();
				
				canvas.drawPath(path, cPaint);
				
				break;
			case 6:
				// Same split mirrored: the start corner is top-right here, bottom-left in case 7
				// and bottom-right in case 8, again with a one-pixel overlap on the diagonal.
				cPaint.setShader(new LinearGradient(width, 0, 0, 0,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(width, 0);
				path.lineTo(width, 1);
				path.lineTo(0, height+1);
				path.lineTo(0, 0);
				path.close();
				
				canvas.drawPath(path, cPaint);
				
				path.reset();
				cPaint.setShader(new LinearGradient(width, 0, width, height,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(width, 0);
				path.lineTo(width, height);
				path.lineTo(0, height);
				path.close();
				
				canvas.drawPath(path, cPaint);
				break;
			case 7:
				cPaint.setShader(new LinearGradient(0, height, 0, 0,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(0, height);
				path.lineTo(0, 0);
				path.lineTo(width, 0);
				path.lineTo(width, 1);
				path.lineTo(0, height+1);
				path.close();
				
				canvas.drawPath(path, cPaint);
				
				path.reset();
				cPaint.setShader(new LinearGradient(0, height, width, height,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(0, height);
				path.lineTo(width, 0);
				path.lineTo(width, height);
				path.close();
				
				canvas.drawPath(path, cPaint);
				break;
			case 8:
				cPaint.setShader(new LinearGradient(width, height, width, 0,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(width, height);
				path.lineTo(width, height+1);
				path.lineTo(0, 1);
				path.lineTo(0, 0);
				path.lineTo(width, 0);
				path.close();
				
				canvas.drawPath(path, cPaint);
				
				path.reset();
				cPaint.setShader(new LinearGradient(width, height, 0, height,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(width, height);
				path.lineTo(0, height);
				path.lineTo(0, 0);
				path.close();
				
				canvas.drawPath(path, cPaint);
				break;
			case 9:
				// Four triangles meet at the centre, each blending from startColor at the centre
				// out to endColor at its own edge, giving rectangular rings; integer halves put
				// the centre of a 101x60 view at (50,30).
				cPaint.setShader(new LinearGradient(0, height/2, 0, 0,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(width/2, height/2+1);
				path.lineTo(0, 1);
				path.lineTo(0, 0);
				path.lineTo(width, 0);
				path.lineTo(width, 1);
				path.close();
				
				canvas.drawPath(path, cPaint);
				
				path.reset();
				cPaint.setShader(new LinearGradient(0, height/2, 0, height,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(width/2, height/2);
				path.lineTo(width, height);
				path.lineTo(0, height);
				path.close();
				
				canvas.drawPath(path, cPaint);

				path.reset(); 
				cPaint.setShader(new LinearGradient(width/2, 0, 0, 0,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(width/2, height/2);
				path.lineTo(width/2, height/2+1);
				path.lineTo(0, height+1);
				path.lineTo(0, 0);
				path.close();
				
				canvas.drawPath(path, cPaint);
				
				path.reset();
				cPaint.setShader(new LinearGradient(width/2, 0, width, 0,
						color1, color2, Shader.TileMode.MIRROR));
				path.moveTo(width/2, height/2);
				path.lineTo(width, 0);
				path.lineTo(width, height+1);
				path.lineTo(width/2, height/2+1);
				path.close();
				
				canvas.drawPath(path, cPaint);
				break;
			}
		}

		Bitmap radioButtonBitmap = null;
		Bitmap normalBitmap = null;
		Bitmap focusedBitmap = null;
		
		// Checked, pressed or selected draws the pressed frame, otherwise the normal frame; a
		// focused button also gets the focused frame on top.
		if(isChecked() || isPressed() || isSelected()) {
			radioButtonBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.panelFramePressed);
			NinePatch ninePatchBitmap = new NinePatch(radioButtonBitmap, radioButtonBitmap.getNinePatchChunk(), "");
			ninePatchBitmap.draw(canvas, cColorRectF);
		} else {
			normalBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.panelFrameNormal);
			NinePatch ninePatchBitmap = new NinePatch(normalBitmap, normalBitmap.getNinePatchChunk(), "");
			ninePatchBitmap.draw(canvas, cColorRectF);
		}
		
		if(isFocused()) {
			focusedBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.panelFrameFocused);
			NinePatch ninePatchBitmap = new NinePatch(focusedBitmap, focusedBitmap.getNinePatchChunk(), "");
			ninePatchBitmap.draw(canvas, cColorRectF);
		}
		
		// Called after the fill and frames so the text and button drawable stay on top.
		super.draw(canvas);
		
		// The frames are decoded anew on each draw, so those decoded in this call are recycled
		// once drawing is done; the rest are still null.
		if(radioButtonBitmap != null)
			radioButtonBitmap.recycle();
		
		if(normalBitmap != null)
			normalBitmap.recycle();
		
		if(focusedBitmap != null)
			focusedBitmap.recycle();
		
	}
}
