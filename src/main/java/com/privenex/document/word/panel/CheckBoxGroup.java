package com.privenex.document.word.panel;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * Check boxes that act as one choice: checking a box unchecks the others. Unlike a radio group the
 * checked box can be unchecked again, which leaves no box checked.
 */
public final class CheckBoxGroup implements CompoundButton.OnCheckedChangeListener {

	private final ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private CheckBox checked = null;
	private CheckBoxGroupListener listener = null;
	// Set while the group itself changes boxes, so those changes are not reported.
	private boolean updating = false;

	public final void addCheckBox(CheckBox checkBox) {
		checkBoxes.add(checkBox);
		checkBox.setOnCheckedChangeListener(this);
		if (checkBox.isChecked()) {
			if (checked == null)
				checked = checkBox;
			else
				setSilently(checkBox, false);
		}
	}

	public final void setListener(CheckBoxGroupListener listener) {
		this.listener = listener;
	}

	public final CheckBox getCheckBox(int index) {
		return checkBoxes.get(index);
	}

	/**
	 * With no box checked the first box answers (the text watermark's auto size).
	 */
	public final CheckBox getChecked() {
		return checked == null ? checkBoxes.get(0) : checked;
	}

	public final int getCheckedId() {
		return checked == null ? -1 : checked.getId();
	}

	/**
	 * Checks the box at index; the listener hears it as if the user had checked it.
	 */
	public final void selectAt(int index) {
		checkBoxes.get(index).setChecked(true);
	}

	/**
	 * Unchecks the checked box; the listener hears the uncheck.
	 */
	public final void clearSelection() {
		if (checked != null)
			checked.setChecked(false);
	}

	/**
	 * Unchecks every box without telling the listener, so the group starts with no choice.
	 */
	public final void disableSelection() {
		for (CheckBox checkBox : checkBoxes)
			setSilently(checkBox, false);
		checked = null;
	}

	private void setSilently(CheckBox checkBox, boolean isChecked) {
		updating = true;
		checkBox.setChecked(isChecked);
		updating = false;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (updating)
			return;
		if (isChecked) {
			if (checked != null && checked != buttonView)
				setSilently(checked, false);
			checked = (CheckBox) buttonView;
		} else if (checked == buttonView) {
			checked = null;
		}
		if (listener != null)
			listener.onSelectionChanged(this, buttonView.getId());
	}
}
