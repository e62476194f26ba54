/*
 * Lays out its children as a LinearLayout and paints the host's background drawable behind them.
 * The drawable is fetched afresh from the current Settings each time the view gets a non-zero
 * size.
 */
package com.privenex.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UserWaterMarkImageView extends LinearLayout {

	public UserWaterMarkImageView(Context context) {
		super(context);
	}

	public UserWaterMarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserWaterMarkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Zero-sized passes are skipped, and a null provider or null drawable leaves the current
		// background as it is.
		if (w > 0 && h > 0) {
			Drawable drawable = null;
			if (SettingsHolder.getInstance().getSettings().background != null)
				drawable = SettingsHolder.getInstance().getSettings().background.getDrawable();
			if (drawable != null)
				setBackgroundDrawable(drawable);
		}
	}
}
