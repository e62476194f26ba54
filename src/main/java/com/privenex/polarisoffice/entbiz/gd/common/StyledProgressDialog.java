/*
 * Progress dialog with an optional title and message that applies the same restyling as the styled
 * alert dialog once shown and can drop the dimming behind its window. A title or message id of 0
 * or below is skipped, so either one can be left out.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class StyledProgressDialog extends ProgressDialog {
	
	final DialogFactory owner;
	/**
	 * When false, show() keeps the window undimmed; the value comes from the constructor's dim
	 * argument.
	 */
	private boolean dimBehind = true;
	
	StyledProgressDialog (
			final DialogFactory owner, final Context context, final int theme, final int titleId, final int messageId, final boolean dim) {
		super(context, theme);
		this.owner = owner;
		this.dimBehind = dim;
		if ( titleId > 0 ) {
			setTitle(titleId);
		}
		if ( messageId > 0 ) {
			this.setMessage(this.getContext().getResources().getString(messageId));			
		}

		// The custom title view is built only for a positive title id, so a dialog without a title
		// gets no empty header.
		if ( titleId > 0 ) {
			View alertTitleLayout = LayoutInflater.from(this.getContext()).inflate(LayoutIds.dialogTitle, null);
			final TextView tv = (TextView)alertTitleLayout.findViewById(ViewIds.dialogTitleText);
			tv.setText(this.getContext().getResources().getString(titleId));
			this.setCustomTitle(alertTitleLayout);
		}
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
	}
	
	@Override
	public final void show () {
		// The views styled below exist only after super.show() has run.
		super.show();
		
		// Button text sizes use the pixel dimension as it is, the same as in the alert dialog.
		float btnTextSize = this.getContext().getResources().getDimensionPixelSize(DimenRes.dialogButtonTextSize);
		this.getButton(BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		this.getButton(BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		this.getButton(BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
		
		View titleDivider = this.findViewById(this.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
		if ( titleDivider != null ) {
			titleDivider.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
		}
		
		View scrollView = this.findViewById(this.getContext().getResources().getIdentifier("android:id/scrollView", null, null));
		if ( scrollView != null ) {
			scrollView.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
		}
		
		// The scroll and custom areas are painted only when the platform layout provides them.
		View custom = this.findViewById(this.getContext().getResources().getIdentifier("android:id/custom", null, null));
		if ( custom != null ) {
			custom.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
		}
		
		if (!dimBehind) {
	        WindowManager.LayoutParams lp = getWindow().getAttributes();
	        // The dim flag stays set but with an amount of 0, so nothing behind the window is
	        // darkened.
	        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
	        lp.dimAmount = 0.00f;		// DIM 없음.
	        getWindow().setAttributes(lp);
		}
	}
}
