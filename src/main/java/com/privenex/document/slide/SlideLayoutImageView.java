/*
 * An ImageView that paints a preview bitmap scaled into a set rectangle underneath its normal
 * image content.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SlideLayoutImageView extends ImageView {

    private Bitmap previewBitmap = null;
    private Rect drawRect = null;

    public SlideLayoutImageView(Context context) {
        super(context);
    }

    public SlideLayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideLayoutImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The rectangle spans the offset plus width and height; no redraw is requested here, so the
     * change shows on the next draw.
     */
    public final void setPreview(Bitmap bitmap, int offsetX, int offsetY, int width, int height) {
        previewBitmap = bitmap;
        drawRect = new Rect(offsetX, offsetY, offsetX + width, offsetY + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn before super.onDraw, so any drawable set on the view paints over it.
        if (previewBitmap != null)
            canvas.drawBitmap(previewBitmap, null, drawRect, null);

        super.onDraw(canvas);
    }

}
