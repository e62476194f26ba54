package com.privenex.document.word.panel;

import com.privenex.common.control.custom.CheckImageView;
import com.privenex.common.control.custom.OnCheckedChangeListener;

import java.util.ArrayList;

/**
 * Check images that act as one choice: checking an image unchecks the others. The listener hears
 * each check and uncheck by the image's position in the group.
 */
public final class CheckImageViewGroup implements OnCheckedChangeListener {

	private final ArrayList<CheckImageView> imageViews = new ArrayList<CheckImageView>();
	private CheckImageView checked = null;
	private CheckedChangeListener listener = null;
	// Set while the group itself unchecks an image, so that change is not reported.
	private boolean updating = false;

	public final void addCheckImageView(CheckImageView imageView) {
		imageViews.add(imageView);
		imageView.setOnCheckListener(this);
		if (imageView.isChecked()) {
			if (checked == null)
				checked = imageView;
			else
				setSilently(imageView, false);
		}
	}

	public final void setListener(CheckedChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the checked image, or null when none is checked.
	 */
	public final CheckImageView getCheckImageView() {
		return checked;
	}

	public final void selectFirst() {
		if (!imageViews.isEmpty())
			imageViews.get(0).setChecked(true);
	}

	private void setSilently(CheckImageView imageView, boolean isChecked) {
		updating = true;
		imageView.setChecked(isChecked);
		updating = false;
	}

	@Override
	public final void onCheckedChanged(CheckImageView buttonView, boolean isChecked) {
		if (updating)
			return;
		if (isChecked) {
			if (checked != null && checked != buttonView)
				setSilently(checked, false);
			checked = buttonView;
		} else if (checked == buttonView) {
			checked = null;
		}
		if (listener != null)
			listener.onCheckedChanged(isChecked, imageViews.indexOf(buttonView));
	}
}
