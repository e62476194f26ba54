/*
 * Row layout that forwards Checkable calls to its child with id settings_item_check, letting a
 * ListView in a choice mode check the row through that child.
 */
package com.privenex.document.slide.dualview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class SlideShowSettingsRelativeLayout extends RelativeLayout implements Checkable
{
	private Checkable checkable = null;
	private int checkableId = ViewIds.settings_item_check;
	
	public SlideShowSettingsRelativeLayout(Context context) {
		super(context);
	}

	public SlideShowSettingsRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideShowSettingsRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isChecked() {
		// The child is looked up again on every call rather than cached; with no such child the
		// row reads as unchecked, and setChecked and toggle do nothing.
		this.checkable = (Checkable) findViewById(this.checkableId);
		return (this.checkable == null) ? false : this.checkable.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		this.checkable = (Checkable) findViewById(this.checkableId);
		if (this.checkable != null)
			this.checkable.setChecked(checked);
	}

	@Override
	public void toggle() {
		this.checkable = (Checkable) findViewById(this.checkableId);
		if (this.checkable != null)
			this.checkable.toggle();
	}
}
