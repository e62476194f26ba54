/*
 * A RadioButton subclass that adds no behaviour of its own. All three constructors pass straight
 * to the matching platform constructors and the drawing override only delegates, so it draws and
 * checks exactly like a plain RadioButton.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class PageLayoutRadioButton extends RadioButton {
    
    public PageLayoutRadioButton(Context context) {
        super( context );
    }

    public PageLayoutRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageLayoutRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }    

    /**
     * Drawing is left entirely to RadioButton.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw( canvas );
    }
            
    
}
