/*
 * Alert dialog with a title and message taken from resource ids that, once shown, restyles the
 * platform's internal views: button text size comes from a dimension, and the title divider,
 * message scroll area, custom panel and list are painted with the dialog background colour. The
 * platform views are found by name at run time and each is skipped when absent. Back cancels the
 * dialog, but outside touches do not.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

public final class StyledAlertDialog extends AlertDialog {
	
	final DialogFactory owner;
	
	StyledAlertDialog (final DialogFactory owner, final Activity activity, final int theme, final int titleId, final int messageId) {
		super(activity, theme);
		this.owner = owner;
		// A custom title view is set below as well, with the same text in the shared title layout.
		setTitle(titleId);
		this.setMessage(this.getContext().getResources().getString(messageId));

		View alertTitleLayout = LayoutInflater.from(this.getContext()).inflate(LayoutIds.dialogTitle, null);
		final TextView tv = (TextView)alertTitleLayout.findViewById(ViewIds.dialogTitleText);
		tv.setText(this.getContext().getResources().getString(titleId));
		this.setCustomTitle(alertTitleLayout);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
	}
	
	@Override
	public final void show () {
		// Restyling needs the views that show() creates, so it runs after super.show().
		super.show();
		
		// The pixel size is applied with COMPLEX_UNIT_PX so the dimension is not scaled a second
		// time.
		float btnTextSize = this.getContext().getResources().getDimensionPixelSize(DimenRes.dialogButtonTextSize);
		this.getButton(BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		this.getButton(BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		this.getButton(BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		
		View titleDivider = this.findViewById(this.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
		if ( titleDivider != null ) {
			titleDivider.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
		}
		
		View contentPanel = this.findViewById(this.getContext().getResources().getIdentifier("android:id/contentPanel", null, null));
		View scrollView = this.findViewById(this.getContext().getResources().getIdentifier("android:id/scrollView", null, null));
		if (scrollView != null) {
			scrollView.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
			if (contentPanel != null){
				// Only when the display utility asks for it does the scroll area take on the
				// content panel's minimum height; the custom area does the same with its panel
				// below.
				if(DisplayUtil.shouldSyncPanelHeight()){
					scrollView.setMinimumHeight(contentPanel.getMinimumHeight());
				}
			}
		}
		
		View customPanel = this.findViewById(this.getContext().getResources().getIdentifier("android:id/customPanel", null, null));
		View custom = this.findViewById(this.getContext().getResources().getIdentifier("android:id/custom", null, null));		
		if (custom != null) {
			custom.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
			if (customPanel != null){
				if(DisplayUtil.shouldSyncPanelHeight()){
					custom.setMinimumHeight(customPanel.getMinimumHeight());
				}
			}
		}	
		ListView listView = this.getListView();
		if ( listView != null ) {
			// The divider colour is parsed from the colour resource read as a string, then given a
			// height of 0 px, so rows show no visible divider.
			listView.setDivider(new ColorDrawable(Color.parseColor(this.getContext().getResources().getString(ColorIds.dialogBackground))));
			listView.setDividerHeight((int)DisplayUtil.dipToPixel(this.getContext(), 0.0F));
			listView.setSelector(DrawableIds.listSelector);
			listView.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
		}
	}
}
