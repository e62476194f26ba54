package com.privenex.document.extension.actionbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;

/**
 * One row of an action popup menu: an optional icon, the label and, while checked, a check mark.
 * The popup gives the row the item id as its view id, so click listeners tell rows apart by
 * getId().
 */
public class ActionMenuItem extends LinearLayout {

	protected final int menuId;
	protected final int docCategory;
	protected boolean checked;

	private final ImageView iconView;
	private final TextView labelView;
	private final ImageView checkView;

	public ActionMenuItem(Activity activity, int menuId, String label, boolean checked, boolean enabled) {
		this(activity, menuId, 0, label, checked, enabled, 0, 0);
	}

	public ActionMenuItem(Activity activity, int menuId, int iconId, String label, boolean enabled) {
		this(activity, menuId, iconId, label, false, enabled, 0, 0);
	}

	/**
	 * extraIconId, when not 0, is shown after the label.
	 */
	public ActionMenuItem(Activity activity, int menuId, int iconId, String label, boolean checked, boolean enabled,
			int docCategory, int extraIconId) {
		super(activity);
		this.menuId = menuId;
		this.docCategory = docCategory;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = DisplayUtil.dipToPixel(activity, 12.0f);
		setPadding(padding, 0, padding, 0);
		setMinimumHeight(DisplayUtil.dipToPixel(activity, 48.0f));
		setFocusable(true);
		setClickable(true);

		iconView = new ImageView(activity);
		if (iconId != 0) {
			iconView.setImageResource(iconId);
		} else {
			iconView.setVisibility(View.GONE);
		}
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		labelView = new TextView(activity);
		labelView.setText(label);
		labelView.setPadding(padding, 0, padding, 0);
		addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

		if (extraIconId != 0) {
			ImageView extraView = new ImageView(activity);
			extraView.setImageResource(extraIconId);
			addView(extraView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}

		checkView = new ImageView(activity);
		checkView.setImageResource(android.R.drawable.checkbox_on_background);
		addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		setEnabled(enabled);
		labelView.setEnabled(enabled);
		iconView.setEnabled(enabled);
		setChecked(checked);
	}

	/**
	 * Items that are not checkable never show or keep a check mark.
	 */
	protected boolean isCheckable() {
		return true;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void toggleCheck() {
		setChecked(!checked);
	}

	private void setChecked(boolean value) {
		checked = value && isCheckable();
		checkView.setVisibility(checked ? View.VISIBLE : View.GONE);
		setActivated(checked);
	}
}
