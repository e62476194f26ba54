package com.privenex.filemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

/**
 * A row layout that forwards Checkable calls to a child, so the list can check whole rows.
 */
public class MediaStoreAdapter$CheckableLinearLayout extends LinearLayout implements Checkable {
	private Checkable checkable;

	public MediaStoreAdapter$CheckableLinearLayout(Context context) {
		super(context);
	}

	public MediaStoreAdapter$CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MediaStoreAdapter$CheckableLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setCheckable(Checkable checkable) {
		this.checkable = checkable;
	}

	@Override
	public boolean isChecked() {
		// Reports unchecked while no child is attached.
		return checkable != null ? checkable.isChecked() : false; 
	}

	@Override
	public void setChecked(boolean checked) {
		// Replaces whatever setCheckable gave with the checkbox found by id; the result is null if
		// the layout lacks it.
		checkable = (CheckBox) findViewById(ViewIds.fm_item_browser_check);
		if (checkable != null) {
			checkable.setChecked(checked);
		}
	}

	@Override
	public void toggle() {
		if (checkable != null)
			checkable.toggle();
	}
}
