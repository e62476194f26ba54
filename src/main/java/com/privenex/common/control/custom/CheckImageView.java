package com.privenex.common.control.custom;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * Image that is checked and unchecked by a click. The checked flag is added to the drawable state,
 * so a state-list background shows it, and each change is reported to the OnCheckedChangeListener.
 */
public class CheckImageView extends ImageView implements Checkable
{
    private boolean checked;
    private OnCheckedChangeListener checkListener;
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    public CheckImageView(Context context) {
        super(context);
    }

    public CheckImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Makes the image react to clicks, which toggle the checked state.
     */
    public final void initStyle()
    {
        setClickable(true);
    }

    public final void setOnCheckListener(OnCheckedChangeListener listener)
    {
        this.checkListener = listener;
    }

    public final void refreshCheckState()
    {
        refreshDrawableState();
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    /**
     * The listener hears only of real changes; setting the same value again is silent.
     */
    @Override
    public void setChecked(final boolean checked)
    {
        if (this.checked == checked)
            return;
        this.checked = checked;
        refreshDrawableState();
        if (checkListener != null)
            checkListener.onCheckedChanged(this, checked);
    }

    @Override
    public void toggle()
    {
        setChecked(! checked);
    }

    @Override
    public boolean performClick()
    {
        toggle();
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.checked = isChecked();
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        setChecked(ss.checked);
    }

    /**
     * Keeps the checked flag across a saved instance state, for this view and CheckedLinearLayout.
     */
    public static class SavedState extends View.BaseSavedState
    {
        boolean checked;

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        SavedState(Parcelable superState)
        {
            super(superState);
        }

        SavedState(Parcel in)
        {
            super(in);
            checked = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt(checked ? 1 : 0);
        }
    }
}
