/*
 * Draws the floating image shown while files are dragged: a nine-patch background, an icon, a
 * shortened label and the item count. The constructor loads the label, the shadow size, the
 * background and the icon once. The background is the multi-item variant when more than one item
 * is dragged. onDrawShadow reads positions and text sizes from dimension resources on every draw.
 * onProvideShadowMetrics tells the framework how large the image is and where the finger sits on
 * it.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

public final class FileDragShadowBuilder extends View.DragShadowBuilder  {	
	
	/**
	 * Kept so onDrawShadow can look up dimensions and colors each time it draws.
	 */
	private Context context;
    /**
     * Its bounds are set once in the constructor to the full shadow rectangle, so each draw fills
     * the whole shadow.
     */
    NinePatchDrawable background;

    private int shadowWidth;
    private int shadowHeight;

    /**
     * Drawn as plain digits near the right edge of the shadow.
     */
    private int count;
    

    private Bitmap icon;
    private String label;
 
    public FileDragShadowBuilder(Context context, int numberOfItems) {
        super();
        
        label = (String)context.getText(StringIds.drag_shadow_label);
        this.context = context;         
        shadowWidth = this.context.getResources()
                .getDimensionPixelSize(DimenRes.drag_shadow_width);
        shadowHeight = this.context.getResources()
                .getDimensionPixelSize(DimenRes.drag_shadow_height);
        
        // A count of 1, 0 or a negative number all get the single-item background.
        if(numberOfItems > 1){
        	background = (NinePatchDrawable)this.context.getResources()
                    .getDrawable(DrawableIds.drag_shadow_multi);
        } else {
        	background = (NinePatchDrawable)this.context.getResources()
                    .getDrawable(DrawableIds.drag_shadow_single);
        }
        
        Rect r = new Rect(0, 0, shadowWidth, shadowHeight);
        background.setBounds(r);
        
        icon = BitmapFactory.decodeResource(context.getResources(),
        		DrawableIds.drag_shadow_icon);
        
        count = numberOfItems;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
        iconPaint.setAlpha(255); 
        
        background.draw(canvas);
        
        canvas.drawBitmap(icon, 
                context.getResources().getDimensionPixelSize(
                        DimenRes.drag_shadow_icon_x),
                context.getResources().getDimensionPixelSize(
                        DimenRes.drag_shadow_icon_y), iconPaint);
        
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
                | Paint.DEV_KERN_TEXT_FLAG); 
        textPaint.setColor(context.getResources().getColor(ColorIds.drag_shadow_text_color)); 
        textPaint.setTextAlign(Paint.Align.LEFT); 
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(
                DimenRes.drag_shadow_label_text_size));
        
        
        // Trims the label to the maximum width with an ellipsis at the end, so a long translation
        // cannot run into the count.
        String copyLabel = TextUtils.ellipsize(label, textPaint, 
            context.getResources().getDimensionPixelSize(DimenRes.drag_shadow_label_max_width), 
            TextUtils.TruncateAt.END).toString();
        
        // The baseline is at half the shadow height, so the text sits just above the vertical
        // middle; a height of 80 px puts the baseline at y = 40.
        canvas.drawText(copyLabel, context.getResources()
                .getDimensionPixelSize(DimenRes.drag_shadow_label_x), 
                shadowHeight / 2, textPaint);
        
        // The same paint is reused, so only the size changes for the count; color and left
        // alignment carry over from the label.
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(
                DimenRes.drag_shadow_count_text_size));
        
        // With left alignment this x is where the digits start: a width of 200 px and an offset of
        // 40 px start the count at x = 160.
        canvas.drawText(String.valueOf(count), context.getResources()
                        .getDimensionPixelSize(DimenRes.drag_shadow_width)
                    - context.getResources().getDimensionPixelSize(
                            DimenRes.drag_shadow_count_offset), shadowHeight / 2, textPaint);     
        }
    
    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        size.set(shadowWidth, shadowHeight);
        // The touch point is the bottom-left corner, so the shadow appears above and to the right
        // of the finger.
        touch.set(0, shadowHeight);
    }    
}
