/*
 * A LinearLayout that carries a checked flag and shows it through its drawable state, so
 * state-list backgrounds can draw it as selected. setChecked and toggle store the flag and call
 * refreshDrawableState, which leads to onCreateDrawableState, where the checked state is added
 * when the flag is set. The flag is kept across recreation by onSaveInstanceState and
 * onRestoreInstanceState, which reuse CheckImageView's saved-state class.
 */
package com.privenex.common.control.custom;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckedLinearLayout extends LinearLayout implements Checkable
{
    private boolean checked;
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    
    public CheckedLinearLayout(Context context) {
        super(context);
    }

    public CheckedLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CheckedLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);        
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        // 1 more place for the checked state
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        
        if (isChecked()) {
            // mergeDrawableStates writes into the free slot reserved above; without it the checked
            // state would have no room in the array.
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        
        return drawableState;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
    }
    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // The cast expects the Parcelable made by onSaveInstanceState below; any other type throws
        // ClassCastException.
        CheckImageView.SavedState ss = (CheckImageView.SavedState)state;
        
        super.onRestoreInstanceState(ss.getSuperState());
        // Applied after the super state so that the flag and the drawable state end up as they
        // were saved.
        setChecked(ss.checked);
        requestLayout();
    }
    
    @Override
    public Parcelable onSaveInstanceState()
    {
        final Parcelable superState = super.onSaveInstanceState();
        CheckImageView.SavedState ss = new CheckImageView.SavedState(superState);
        ss.checked = isChecked();
        return ss;
    }
    
    @Override
    public void setChecked(final boolean checked)
    {
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public void toggle()
    {
        setChecked(! checked);
    } 
}
