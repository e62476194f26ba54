/*
 * Draws a bitmap clipped to an oval that fills the drawable's bounds, with an optional circular
 * stroke border around it. imageRect is the oval the bitmap shader fills, while outerRect holds
 * the full bounds whenever the border is on, and imageRect is then inset from it by the border
 * width. onBoundsChange, setBorderEnabled and setBorderWidth each keep the two rectangles in step,
 * and draw only reads them. The border starts disabled, five pixels wide and white.
 */
package com.solmetro.launcher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {

    private boolean borderEnabled;

    private int borderColor;
    private float borderWidth;

    private final Bitmap bitmap;
    private final RectF imageRect;
    private final RectF outerRect;
    private final Paint bitmapPaint;
    private final Paint borderPaint;

    private final int intrinsicWidth;
    private final int intrinsicHeight;

    public CircleDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;

        outerRect = new RectF();
        imageRect = new RectF();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        // No local matrix is set on the shader, so the bitmap is painted at its own pixel size
        // from the canvas origin, and CLAMP repeats its edge pixels anywhere beyond it.
        bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);

        // borderEnabled is still false here, so these calls only configure the paint and leave
        // both rectangles untouched.
        setBorderWidth(5f);
        setBorderColor(Color.WHITE);

        // The intrinsic size is the bitmap's pixel size, captured once.
        intrinsicWidth = this.bitmap.getWidth();
        intrinsicHeight = this.bitmap.getHeight();
    }

    /**
     * While the border is on, imageRect is rebuilt from outerRect so the image oval grows or
     * shrinks with the stroke; e.g. 100x100 bounds with width 5 give an image oval from 5 to 95.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        this.borderPaint.setStrokeWidth(borderWidth);

        if (this.borderEnabled) {
            this.imageRect.set(outerRect);
            this.imageRect.inset(borderWidth, borderWidth);
        }
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        this.borderPaint.setColor(borderColor);
    }

    /**
     * Turning the border on copies the current imageRect, which must then hold the full bounds,
     * into outerRect before insetting it; turning it off restores imageRect from outerRect. A call
     * with the current value does nothing, which prevents a second inset.
     */
    public void setBorderEnabled(boolean borderEnabled) {
        if (borderEnabled != this.borderEnabled) {
            if (borderEnabled) {
                this.outerRect.set(imageRect);
                this.imageRect.inset(borderWidth, borderWidth);
            } else {
                this.imageRect.set(outerRect);
            }

            this.borderEnabled = borderEnabled;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawOval(imageRect, bitmapPaint);

        if (borderEnabled) {
            // A stroke is centred on its path, so taking off half the width keeps it inside
            // outerRect; e.g. outer width 100 and border 5 give radius 47.5, painting from 45 to
            // 50. Only the width is used, so non-square bounds still get a circle.
            float radius = (outerRect.width() / 2f) - borderWidth / 2f;
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawCircle(outerRect.centerX(), outerRect.centerY(), radius, borderPaint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    /**
     * The area outside the oval is left unpainted, so the result is never opaque.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // imageRect takes the new bounds every time, but outerRect is refreshed only while the
        // border is on; when it is off, outerRect may be stale until setBorderEnabled(true) copies
        // it from imageRect.
        this.imageRect.set(bounds);

        if (this.borderEnabled) {
            this.outerRect.set(bounds);
            this.imageRect.inset(borderWidth, borderWidth);
        }
    }

    /**
     * Alpha, colour filter, dither and filtering apply to the bitmap paint only, so the border
     * keeps its own opacity; a redraw is requested only when the alpha actually changes.
     */
    @Override
    public void setAlpha(int alpha) {
        if (bitmapPaint.getAlpha() != alpha) {
            this.bitmapPaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        bitmapPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        bitmapPaint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
