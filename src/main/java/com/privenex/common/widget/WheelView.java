/*
 * TextView that paints a horizontal strip of Integer values for a WheelScroll and highlights the
 * item at the centre of the visible area. init stores the values, format, text sizes and colors
 * and creates the paint. setCurrentValue then derives itemWidth from the visible width and resizes
 * the strip; until it runs, onDraw draws nothing. itemWidth links index and scroll position:
 * indexToScrollX and scrollXToIndex convert between them, and onDraw reads the owning scroll's X
 * to pick the highlighted item.
 */
package com.privenex.common.widget;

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

public class WheelView extends TextView {
    private int count;
    private int itemWidth = 0;
    /**
     * Raw list whose elements are cast to Integer by formatValue, getValueAt and valueToIndex.
     */
    private ArrayList values;

    private InputType format;

    /**
     * Number of item slots across the visible width; while it is 0, setCurrentValue only stores
     * the width.
     */
    private int visibleCount = 0;

    // selected Index
    private int selectedIndex;

    // get horizontal scrollview
    private WheelScroll scroll = null;

    // paint for the item text
    private Paint paint = null;

    /**
     * Visible width that setCurrentValue divides by visibleCount to get itemWidth.
     */
    private int currentValue = 0;

    // dialog color theme
    protected DocType colorTheme = DocType.eCOMMON;

    private int selectedColor;
    private int normalColor;

    private int selectedTextSize;
    private int normalTextSize;

    /**
     * Space before item 0, equal to one or two item widths, so that at scrollX 0 item 0 sits in
     * the middle of the visible width.
     */
    private int leftPadding;

    Context context;

    public WheelView(Context context) {
        super(context);
        this.context = context;
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void drawItem(Canvas canvas, int index, boolean selected) {

        // prevent outofIndex
        if (index < 0 || index > values.size() - 1)
            return;

        if (selected) {
            // if selected index,sets color and size
            paint.setColor(this.selectedColor);
            paint.setTextSize(selectedTextSize);
        } else {
            // if unselected index,sets color and size
            paint.setColor(this.normalColor);
            paint.setTextSize(normalTextSize);
        }

        // set rect below
        final Rect bounds = new Rect();
        // The height of the digit "1" serves as the text height for vertical centring. For
        // example, a view height of 60 with bounds height 20 puts the baseline at 39.
        paint.getTextBounds("1", 0, 1, bounds);

        final int viewHeight = this.getHeight();
        final int textViewX = 0;
        final int textViewY = (viewHeight + bounds.height()) / 2 - 1;

        String szText = this.formatValue(index);

        // get draw position
        final int width = (int) paint.measureText(szText);
        // For example, with itemWidth 60, leftPadding 120, index 3 and text width 20: x = 120 +
        // 180 + 20 = 320, which centres the text in its slot.
        final int drawTextX = textViewX + leftPadding + index * this.itemWidth
                + (this.itemWidth - width) / 2;

        canvas.drawText(szText, drawTextX, textViewY, paint);
    }

    private String formatValue(int index) {
        int value = (Integer) values.get(index);

        String text = null;

        switch (this.format) {
            case INTEGER:
                text = String.format("%d", values.get(index));
                break;
            // FLOAT reads the int as tenths: 30 shows "3" and 25 shows "2.5". The decimal
            // separator follows the default locale.
            case FLOAT:
                value = (Integer) values.get(index);

                if (value % 10 == 0)
                    text = String.format("%d", value / 10);
                else
                    text = String.format("%1.1f", value / 10f);
                break;
            // FLOAT2 reads the int as hundredths: 300 shows "3", 250 shows "2.5" and 125 shows
            // "1.25".
            case FLOAT2:
                value = (Integer) values.get(index);

                if (value % 100 == 0)
                    text = String.format("%d", value / 100);
                else if (value % 10 == 0)
                    text = String.format("%1.1f", value / 100f);
                else
                    text = String.format("%1.2f", value / 100f);
                break;
        }

        return text;
    }

    public final int getCurrentValue() {
        return currentValue;
    }

    public final void setValues(ArrayList value) {
        this.values = value;
        this.count = this.values.size();
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int value) {
        selectedIndex = value;
    }

    public final void setColorTheme(DocType docType) {
        this.colorTheme = docType;
    }

    public final void init(WheelScroll scroll, ArrayList values, InputType format,
            int selectedTextSize, int normalTextSize, int visibleCount, int selectedValue) {
        this.visibleCount = visibleCount;

        this.scroll = scroll;
        this.values = values;
        this.count = this.values.size();
        // Stays -1 until a WheelScroll select call stores an index.
        this.selectedIndex = -1;
        this.format = format;

        // dialog color
        final int colorId = DocTypeResources.getDialogRes(this.colorTheme);
        // The selected color comes from the dialog resource for colorTheme, so setColorTheme only
        // takes effect if it is called before init.
        this.selectedColor = context.getResources().getColor(colorId);
        this.normalColor = context.getResources().getColor(ColorIds.wheel_normal_text);

        // alternate color setting for this mode
        if (selectedValue == 30) {
            this.selectedColor = 0xff5cb4ff;
            this.normalColor = 0xffffffff;
        }

        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    public final int getValueAt(int index) {
        return (Integer) values.get(index);
    }

    public final int indexToScrollX(int index) {
        return index * itemWidth;
    }

    public final int getCount() {
        return this.count;
    }

    public final int scrollXToIndex(int scrollX) {
        // Rounds to the nearest item, with halfway rounding down; itemWidth must be non-zero. With
        // itemWidth 60, scrollX 95 gives mod 35 > 25, so index 2; scrollX 90 gives mod 30, which
        // is not > 30, so index 1.
        int mod = scrollX % itemWidth;
        int index = scrollX / itemWidth;
        if (mod > itemWidth - mod)
            index += 1;
        return index;
    }

    public final int valueToIndex(int value) {
        // When there is no exact match, finds the first entry larger than value and picks the
        // closer of it and its predecessor, with ties going to the larger entry. For example, with
        // [10,20,30], 12 gives 0 and 15 gives 1; a value above every entry stays -1.
        int index = values.indexOf(value);
        if (-1 == index) {
            for (int i = 1; i < values.size(); i++) {
                if (value < (Integer) values.get(i)) {
                    index = ((Integer) values.get(i) - value != Math.min((Integer) values.get(i) - value,
                            value - (Integer) values.get(i - 1))) ? i - 1 : i;
                    break;
                }
            }
        }

        return index;
    }

    public final void setCurrentValue(int value) {
        this.currentValue = value;

        if (0 == visibleCount)
            return;

        // For example, width 300 with visibleCount 5 gives itemWidth 60, leftPadding 120 and a
        // strip 60×(n+4) wide. Any other count pads one item on each side, giving n+2. A width of
        // 0 or less is only stored.
        if (0 < this.currentValue) {
            itemWidth = this.currentValue / visibleCount;
            int viewWidth = 0;
            if (5 == visibleCount) {
                viewWidth = itemWidth * (this.values.size() + 4);
                leftPadding = itemWidth * 2;
            } else {
                viewWidth = itemWidth * (this.values.size() + 2);
                leftPadding = itemWidth;
            }

            this.setLayoutParams(new LinearLayout.LayoutParams(viewWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null)
            return;

        if (this.scroll == null || this.itemWidth == 0) {
            return;
        }

        int index = 0;
        // Rounds scrollX to the nearest index: 95/60 + 0.5 truncates to 2.
        int currentIndex = (int) ((float) this.scroll.getScrollX() / this.itemWidth + 0.5f);

        // text Width is use itemWidth ,check overflow
        boolean isOverflow = false;
        // Measures every value within visibleCount-1 of the centre at the size it would be drawn.
        // If one is wider than its slot, only the selected item is drawn.
        for (int i = currentIndex - (visibleCount - 1); i <= currentIndex
                + (visibleCount - 1); i++) {
            if (i >= 0 && i <= values.size() - 1) {
                // set color and text size
                if (i == currentIndex) {
                    paint.setColor(this.selectedColor);
                    paint.setTextSize(selectedTextSize);
                } else {
                    paint.setColor(this.normalColor);
                    paint.setTextSize(normalTextSize);
                }
                final String szText = this.formatValue(i);
                final int textWidth = (int) paint.measureText(szText);
                if (textWidth > itemWidth) {
                    isOverflow = true;
                    break;
                }
            }
        }

        if (isOverflow) {
            // if text overflow，wheel item only draw selected item
            drawItem(canvas, currentIndex, true);
        } else {

            // Draws two items on each side of the centre, or three when visibleCount exceeds 4;
            // drawItem skips indices outside the list.
            index = currentIndex - 1;

            if (visibleCount > 4) {
                index = currentIndex - 3;
                drawItem(canvas, index, false);
            }

            index = currentIndex - 2;
            drawItem(canvas, index, false);

            index = currentIndex - 1;
            drawItem(canvas, index, false);

            index = currentIndex;
            drawItem(canvas, index, true);

            index = currentIndex + 1;
            drawItem(canvas, index, false);

            index = currentIndex + 2;
            drawItem(canvas, index, false);

            if (visibleCount > 4) {
                index = currentIndex + 3;
                drawItem(canvas, index, false);
            }
        }
    }

}
