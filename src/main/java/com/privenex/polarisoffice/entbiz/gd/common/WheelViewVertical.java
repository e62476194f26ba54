/*
 * Paints the wheel's numbers itself onto a tall TextView inside WheelScrollVertical, one row per
 * item. bind stores the items, colours, text sizes and visible row count. setTotalHeight derives
 * the row height from a total height and sizes the view with blank rows above and below, so the
 * first and last items can reach the middle. onDraw reads the scroller's offset, works out the
 * centred index, and draws that item highlighted with its neighbours.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;

import java.util.ArrayList;

public class WheelViewVertical extends TextView
{
	/**
	 * Integer values: drawn as they are in integer mode, otherwise as tenths.
	 */
	ArrayList items;
	
    private WheelScrollVertical scroller;
    
    
    private int itemHeight;
    /**
     * Blank space above item 0: two rows for five visible rows, one row otherwise.
     */
    private int itemOffset;
    
    
    private int itemCount;
    private int selectedIndex;
    private int selectedColor;
    private int normalColor;
    private int selectedTextSize;
    private int normalTextSize;
    /**
     * Receives itemPadding from WheelButtonVertical, which is 3 there.
     */
    private int visibleRows;
    
    
    private Paint paint;
    private int totalHeight;
    
    private boolean integerMode;
    
    protected DocType controlType = DocType.eCOMMON;

	public WheelViewVertical(Context context) {
        super(context);
    }

    public WheelViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelViewVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    private void drawItem(final Canvas canvas, final int n, final boolean b) {
        // Indices outside the list are skipped, so onDraw can ask for neighbours past either end.
        if (n >= 0 && n <= this.items.size() - 1) {
            if (b) {
                this.paint.setColor(this.selectedColor);
                this.paint.setTextSize((float)this.selectedTextSize);
            }
            else {
                this.paint.setColor(this.normalColor);
                this.paint.setTextSize((float)this.normalTextSize);
            }
            
            final Rect rect = new Rect();
            // The height of the digit 1 is used to centre every label vertically.
            this.paint.getTextBounds("1", 0, 1, rect);
            
            final int height = rect.height();
            String text;
            if (this.integerMode) {
                text = String.format("%d", this.items.get(n));
            }
            else {
                text = String.format("%1.1f", Float.valueOf((int)this.items.get(n) / 10.0f));
            }
            
            // The baseline centres that height in the row; e.g. offset 30, row 30, index 2 and
            // text height 10 give 30 + 60 + 20 = 110.
            final int n2 = this.itemOffset + this.itemHeight * n + (height + this.itemHeight) / 2;
            
            // Centred horizontally, then shifted 1 px left.
            canvas.drawText(text, (this.getWidth() - (int)this.paint.measureText(text)) / 2 - (int)1.0f, (float)n2, this.paint);
        }
    }
    
    public final void bind(final WheelScrollVertical scroller, final ArrayList items, final int selectedTextSize, final int normalTextSize, final int visibleRows) {
        this.visibleRows = visibleRows;
        this.scroller = scroller;
        this.items = items;
        this.itemCount = this.items.size();
        // Nothing is selected until setSelectedIndex is called.
        this.selectedIndex = -1;
        this.integerMode = true;
        // The highlight colour depends on controlType, so setControlType must run before bind to
        // change it.
        int resId = DocTypeResources.getDialogRes(this.controlType);
        this.selectedColor = this.getContext().getResources().getColor(resId);
        this.normalColor = this.getContext().getResources().getColor(ColorIds.wheel_normal_text);
        (this.paint = new Paint()).setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }
    
    /**
     * With an itemOffset of one row and three visible rows, scrolling to this offset puts item n
     * in the middle row.
     */
    public final int getOffsetOf(final int n) {
        return this.itemHeight * n;
    }
    
    /**
     * E.g. a total of 90 with 3 visible rows gives 30 px rows, an offset of 30 and a height of 30
     * × (30 + 2) = 960 for 30 items; nothing changes when visibleRows is 0 or the total is not
     * positive.
     */
    public final void setTotalHeight(final int totalHeight) {
        this.totalHeight = totalHeight;
        if (this.visibleRows != 0 && this.totalHeight > 0) {
            this.itemHeight = this.totalHeight / this.visibleRows;
            int n;
            if (this.visibleRows == 5) {
                n = this.itemHeight * (this.items.size() + 4);
                this.itemOffset = this.itemHeight * 2;
            }
            else {
                n = this.itemHeight * (this.items.size() + 2);
                this.itemOffset = this.itemHeight;
            }
            // A width of -1 is MATCH_PARENT.
            this.setLayoutParams( new LinearLayout.LayoutParams(-1, n));
        }
    }
    
    public final void setControlType(final DocType controlType) {
        this.controlType = controlType;
    }

    
    /**
     * Rounds an offset to the nearest row: with 30 px rows, 44 gives 1 and 46 gives 2, and an
     * exact half such as 45 rounds down; itemHeight must be nonzero.
     */
    public final int getIndexAt(final int n) {
        final int n2 = n % this.itemHeight;
        int n3 = n / this.itemHeight;
        if (n2 > this.itemHeight - n2) {
            n3 = n3 + 1;
        }
        return n3;
    }
    
    public final int getTotalHeight() {
        return this.totalHeight;
    }
    
    public final int getItemCount() {
        return this.itemCount;
    }
    
    public final void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }
    
    @Override
	public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
		// Draws nothing until bind has made the paint and setTotalHeight has set a nonzero row
		// height.
		if (this.paint != null) {
			
			if (this.scroller != null) {
				if (this.itemHeight != 0) {
					
					// Rounds the scroll offset to the index of the centred item.
					int n = (int) ((float) this.scroller.getScrollY() / this.itemHeight + 0.5f);
					
					// Wheels with more than four rows draw three neighbours on each side; others
					// draw two.
					if (this.visibleRows > 4) {
						this.drawItem(canvas, n - 3, false);
					}
					this.drawItem(canvas, n - 2, false);
					this.drawItem(canvas, n - 1, false);
					this.drawItem(canvas, n, true);
			        this.drawItem(canvas, n + 1, false);
			        this.drawItem(canvas, n + 2, false);
			        if (this.visibleRows > 4) {
			            this.drawItem(canvas, n + 3, false);
			        }					
				}
			}
		}
    }
	
}
