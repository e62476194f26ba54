package com.solmetro.gd.ui.dialogs;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/*
 * For buttons inside a RelativeLayout,
 * this class changes the text on the buttons if the combined text width of the buttons is larger than
 * 80% of the width of the layout.  In that case, the first space in each button text is replaced by
 * a line break.
 */

public class AutoWrapButtonLayout extends RelativeLayout
{
    public AutoWrapButtonLayout(Context context)
    {
        super(context);
    }

    public AutoWrapButtonLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AutoWrapButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth() is 0 until the first layout pass, so the first measure never wraps. Wrapping
        // only happens on a later measure, once a width is known.
        if (getWidth() > 0)
        {
            //calculate the width of the button texts
            int childCount = this.getChildCount();
            float buttonWidth = 0.0f;
            for (int i = 0; i < childCount; i++)
            {
                View v = getChildAt(i);
                if (v instanceof Button)
                {
                    Button b = (Button) v;
                    Paint p = b.getPaint();
                    buttonWidth += p.measureText(b.getText().toString());
                }
            }
            //If the width > 80% of the width of the Layout then wrap
            if (buttonWidth > 0.8 * getWidth())
            {
                for (int i = 0; i < childCount; i++)
                {
                    View v = getChildAt(i);
                    if (v instanceof Button)
                    {
                        Button b = (Button) v;
                        String buttonText = b.getText().toString();
                        // Text that already has a line break is skipped, so repeated measure
                        // passes do not replace a second space as well.
                        if (!buttonText.contains("\n"))
                        {
                            b.setText(buttonText.replaceFirst(" ", "\n"));
                        }
                    }
                }
                // The buttons are measured again so the layout picks up the taller, wrapped text.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

    }
}
