/*
 * List row for one animation effect, inflated into this LinearLayout with a left icon, a right
 * icon and a title. It keeps the effect index it stands for, and enabling or disabling the row
 * also applies to both icons and the title.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class SlideAnimationEffectItemView extends LinearLayout {
	final SlideAnimationEffectActivity activity;
	TextView titleView;
	ImageView leftIcon;
	ImageView rightIcon;
	int effectIndex;
	
	public SlideAnimationEffectItemView(SlideAnimationEffectActivity activity, Activity context, int effectIndex, int iconResId, String title) {
		super((Context)context);
		this.titleView = null;
		this.leftIcon = null;
		this.rightIcon = null;
		this.effectIndex = 0;
		this.activity = activity;
		// Inflating with attachToRoot true puts the layout's views inside this row so findViewById
		// can find them; the layout must contain all three ids or the calls below throw.
		context.getLayoutInflater().inflate(LayoutIds.effectItemLayout, this, true);
		this.leftIcon = (ImageView)this.findViewById(ViewIds.effectItemIcon);
		this.rightIcon = (ImageView)this.findViewById(ViewIds.effectItemRightIcon);
		this.titleView = (TextView)this.findViewById(ViewIds.effectItemTitle);
		this.effectIndex = effectIndex;
		// An icon id of 0 means no icon: the left icon is removed from layout with GONE instead of
		// left blank.
		if (iconResId == 0) {
			this.leftIcon.setVisibility(View.GONE);
		} else {
			this.leftIcon.setImageResource(iconResId);
		}
		this.titleView.setText((CharSequence)title);
		// Clickable so the row receives press and click events.
		this.setClickable(true);
	}
	
	@Override
   public final void setEnabled(boolean enabled) {
		// Children are enabled separately so their enabled-state appearance matches the row.
		super.setEnabled(enabled);
		this.leftIcon.setEnabled(enabled);
		this.rightIcon.setEnabled(enabled);
		this.titleView.setEnabled(enabled);
	}
}
