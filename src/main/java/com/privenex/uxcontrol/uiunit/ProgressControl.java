/*
 * Wraps an Android ProgressBar as a ViewUnit. The constructor picks the horizontal or the default
 * bar style, optionally swaps in a progress drawable, and stores the bar as the unit's view.
 * setProgress and setIndeterminate cast that view back to ProgressBar. bindListeners walks the
 * events registered in the inherited commands map and switches on each through a lazily built,
 * statically cached table from event ordinal to case number.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import java.util.Set;

public final class ProgressControl extends ViewUnit
{
	/**
	 * Cache for getEventOrdinalMap; null until its first call.
	 */
	private static int[] eventOrdinals ;
	public ProgressControl(Activity activity, int resourceId, boolean bProgressStyle)
	{
		super(activity, resourceId);

		// True selects the horizontal determinate bar style; false uses the platform's default
		// progressBarStyle.
		if (bProgressStyle == true)
		{
			createProgressBar(resourceId, android.R.attr.progressBarStyleHorizontal);
		}
		else
		{
			createProgressBar(resourceId, android.R.attr.progressBarStyle);
		}
	}

	/**
	 * drawableId is the constructor's resourceId, which also goes to the superclass; 0 keeps the
	 * style's own progress drawable.
	 */
	private void createProgressBar(int drawableId, int bar_stye)
	{
		ProgressBar progressBar = new ProgressBar(activity, null, bar_stye);
		if (drawableId != 0)
		{
			Resources resources = activity.getResources();
			Drawable drawable = resources.getDrawable(drawableId);
			progressBar.setProgressDrawable(drawable);
		}
		// Both setters cast this field, so it must keep holding the ProgressBar created here.
		view = progressBar;
		setView(view);
	}

	static private int[] getEventOrdinalMap()
	{
		int[] t = eventOrdinals;
		if (t == null)
		{
			// Sized by the enum's current length, so slots not assigned below stay 0 and match no
			// case.
			t = new int[UiEvent.values().length];

			// Each assignment is guarded on its own, so a constant missing at run time
			// (NoSuchFieldError) leaves only its slot at 0.
			try
			{
				t[UiEvent.eUE_None.ordinal()] = 1;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_Click.ordinal()] = 2;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				// Example: eUE_DoubleClick maps to 5, which bindListeners tests as its first case.
				t[UiEvent.eUE_DoubleClick.ordinal()] = 5;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_DragDone.ordinal()] = 12;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_DragMove.ordinal()] = 11;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_DragStarted.ordinal()] = 10;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_LongClick.ordinal()] = 3;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_SingleTap.ordinal()] = 4;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_TouchDown.ordinal()] = 6;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_TouchMove.ordinal()] = 8;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_TouchUp.ordinal()] = 7;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_TableSelect.ordinal()] = 16;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_Flick.ordinal()] = 9;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_ItemSelected.ordinal()] = 13;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_ItemLongClicked.ordinal()] = 14;
			}
			catch (NoSuchFieldError e)
			{
			}
			try
			{
				t[UiEvent.eUE_EditTextChanged.ordinal()] = 15;
			}
			catch (NoSuchFieldError e)
			{
			}
			// Stored only after every slot is filled.
			eventOrdinals = t;
		}
		return t;
	}

	public final void setProgress(int process)
	{
		ProgressBar progressBar = (ProgressBar) view;
		progressBar.setProgress(process);
	}

	public final void setIndeterminate(boolean indeterminate)
	{
		ProgressBar progressBar = (ProgressBar) view;
		progressBar.setIndeterminate(indeterminate);
	}

	@Override
	protected final void bindListeners()
	{
		// The case numbers come from the ordinal table: 5 is eUE_DoubleClick, 6 is eUE_TouchDown
		// and 3 is eUE_LongClick.
		Set<UiEvent> keySet = commands.keySet();
		for (UiEvent evt : keySet)
		{
			switch (getEventOrdinalMap()[evt.ordinal()])
			{
			case 5:
				break;
			case 6:
				break;
			case 3:
				break;
			}
		}
	}
}
