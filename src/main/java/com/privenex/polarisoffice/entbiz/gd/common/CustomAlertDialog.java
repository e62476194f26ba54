/*
 * Alert dialog with fixed content. The constructor inflates a layout whose message comes from a
 * string resource, sets it as the dialog view, and installs a custom title view with the matching
 * title string. On show, it resizes the three standard buttons to a dimension resource. It also
 * repaints the title divider, scroll area and custom area with the dialog background colour. All
 * of these lookups need super.show to have run first.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class CustomAlertDialog extends AlertDialog
{

	final DialogFactory owner;

	CustomAlertDialog(DialogFactory owner, Activity activity, int theme)
	{
		super (activity, theme);
		this.owner = owner;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(LayoutIds.alertDialogContent, null);
		
		TextView messageView = (TextView) layout.findViewById(ViewIds.alertDialogMessage);
		messageView.setText(getContext().getResources().getString(StringIds.customAlertMessage));

		setTitle(getContext().getResources().getString(StringIds.customAlertTitle));
		setView(layout);
		
		// Dialog Custom title
		LayoutInflater inf = LayoutInflater.from(getContext());
		View TitleView = inf.inflate(LayoutIds.dialogCustomTitle, null);
		TextView textViewCustomTitle = (TextView) TitleView.findViewById(ViewIds.dialogCustomTitleText);
		textViewCustomTitle.setText(getContext().getResources().getString(StringIds.customAlertTitle));
		setCustomTitle(TitleView);
		// The back key dismisses the dialog; touches outside it do not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}
	
	public final void show()
	{
		super.show();

		// getDimensionPixelSize returns whole pixels, so the size is applied with COMPLEX_UNIT_PX
		// to avoid scaling it a second time. The buttons are read only after super.show has
		// created the dialog.
		int textSize = getContext().getResources().getDimensionPixelSize(DimenRes.dialogButtonTextSize);
		this.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		this.getButton(AlertDialog.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		// background colour of the divider and content areas
 	    View v = this.findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
	   	if (v != null)
	   		v.setBackgroundColor(getContext().getResources().getColor(ColorIds.dialogBackground));
	   	
	    // Each framework id is looked up by name. When that view is absent the lookup returns
	    // null, and the area keeps its theme colour.
	    v = this.findViewById(getContext().getResources().getIdentifier("android:id/scrollView", null, null));
	   	if (v != null)
	   		v.setBackgroundColor(getContext().getResources().getColor(ColorIds.dialogBackground));
	   	
	    v = this.findViewById(getContext().getResources().getIdentifier("android:id/custom", null, null));
	   	if (v != null)
	   		v.setBackgroundColor(getContext().getResources().getColor(ColorIds.dialogBackground));
	}
	
}
