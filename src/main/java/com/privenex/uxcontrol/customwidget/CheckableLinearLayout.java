/*
 * Makes a LinearLayout checkable so its drawables can show a checked look. setChecked and toggle
 * change one flag and refresh the drawable state, and onCreateDrawableState adds state_checked
 * while the flag is set.
 */
package com.privenex.uxcontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable
{
	/**
	 * Shared by all instances and only read here.
	 */
	private static final int[] checkedStateSet = { android.R.attr.state_checked };

	private boolean checked = false;

	public CheckableLinearLayout(Context context)
	{
		super(context);
	}

	public CheckableLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isChecked()
	{
		return this.checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		// One extra slot is requested so mergeDrawableStates has room for the single checked
		// state.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (this.isChecked())
			mergeDrawableStates(drawableState, checkedStateSet);
		return drawableState;
	}

	@Override
	public void setChecked(boolean checked)
	{
		this.checked = checked;
		refreshDrawableState();
	}

	@Override
	public void toggle()
	{
		this.checked = !this.checked;
		refreshDrawableState();
	}

}
