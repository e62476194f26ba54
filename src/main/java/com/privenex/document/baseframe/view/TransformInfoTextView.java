package com.privenex.document.baseframe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;

public class TransformInfoTextView extends TextView {
    private final int defaultTextSize = 11;
    /**
     * This is the gap between the two strings, 11 dp in pixels. It counts only when the second
     * string is present.
     */
    private int separatorSize = DisplayUtil.dpToPx(getContext(), defaultTextSize);
    private CharSequence firstText;
    private CharSequence secondText;
    private int firstTextWidth;
    private int secondTextWidth;
    private int separatorWidth;

    public TransformInfoTextView(Context context) {
        super(context);
    }

    public TransformInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransformInfoTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }
    
    /**
     * super.draw is not called, so only the centered background and the strings drawn in onDraw
     * appear. Widths are reset every pass, and a null or empty string counts as 0.
     */
    @Override
    public void draw(Canvas canvas) {
        canvas.save();

        // The view's own text is the first string.
        firstText = getText();
        firstTextWidth = 0;
        secondTextWidth = 0;
        separatorWidth = 0;

        // 첫번째 문자열이 있다면
        if (null != firstText && firstText.length() > 0) {
            firstTextWidth = (int) (getLayout().getPaint().measureText(firstText, 0, firstText.length()));
        }

        // 두번째 문자열이 있다면
        if (null != secondText && secondText.length() > 0) {
            separatorWidth = separatorSize;
            secondTextWidth = (int) (getLayout().getPaint().measureText(secondText, 0, secondText.length()));
        }

        // 배경이 설정되어 있다면 - background color, background drawable
        Drawable background = getBackground();
        if (null != background) {
            int totalMeasureWidth = firstTextWidth + separatorWidth + secondTextWidth + getPaddingLeft() + getPaddingRight();
            if(DisplayUtil.isTablet() && (totalMeasureWidth < getMinWidth()))
                totalMeasureWidth = getMinWidth();
            // Centers the background horizontally. For example, a width of 200 and a total of
            // 120 give bounds from 40 to 160.
            final int bgStartX = (getWidth() - totalMeasureWidth) >> 1;
            background.setBounds(bgStartX, 0, totalMeasureWidth + bgStartX, getBottom() - getTop());
            background.draw(canvas);
        }
        // onDraw uses the widths measured above, so it must run after them. The restore below
        // undoes its translate.
        onDraw(canvas);

        canvas.restore();
    };

    @Override
    protected void onDraw(Canvas canvas) {
        // max 줄이 아닌 첫 라인과 맞춘다.
        final int textBaseline = getLayout().getLineTop(1) - getLayout().getLineDescent(1);
        // Centers the text layout vertically between the extended top and bottom padding.
        int voffset2 = ((getHeight() - (getExtendedPaddingTop() + getExtendedPaddingBottom()) - getLayout().getHeight()) >> 1) + getExtendedPaddingTop();
        canvas.translate(0, voffset2);

        // 문자와 구분자를 포함하는 총 길이를 구한다
        int totalWidth = firstTextWidth + separatorWidth + secondTextWidth;
        // 중간정렬을 위해 짝수가 아니면 1을 뺀다.(한쪽에 짝수크기를 배려해서...)
        totalWidth = totalWidth & ~0x01;
        // 시작 포지션을 구한다.
        int startX = ((getWidth() - totalWidth) >> 1);

        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());

        // 첫번째 문자열이 있다면
        if (null != firstText && firstText.length() > 0) {
            canvas.drawText(firstText, 0, firstText.length(), startX, textBaseline, textPaint);
        }

        // 두번째 문자열이 있다면
        if (null != secondText && secondText.length() > 0) {
            int textStartX = startX + firstTextWidth + separatorWidth;
            canvas.drawText(secondText, 0, secondText.length(), textStartX, textBaseline, textPaint);
        }
    }
}
