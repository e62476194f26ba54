/*
 * Progress dialog whose cancellation stops engine work. The constructor sets the title and message
 * from string resources and replaces the title area with an inflated custom title. It also
 * attaches a CancelListener, which calls the engine's cancel. After show, it repaints the
 * framework title divider and custom area with the app's dialog background colour.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class CancelableProgressDialog extends ProgressDialog
{
	
	final DialogFactory owner;

	CancelableProgressDialog(DialogFactory owner, Activity activity, int theme)
	{
		super (activity, theme);
		this.owner = owner;
		this.setTitle(activity.getResources().getString(StringIds.progressDialogTitle));
		this.setMessage(activity.getResources().getString(StringIds.progressDialogMessage));

		// Dialog Custom title
		LayoutInflater inf = LayoutInflater.from(this.getContext());
		// Inflated with no parent because setCustomTitle attaches it to the dialog's own title
		// area.
		View TitleView = inf.inflate(LayoutIds.dialogCustomTitle, null);
		TextView textViewCustomTitle = (TextView) TitleView.findViewById(ViewIds.dialogCustomTitleText);
		textViewCustomTitle.setText(activity.getResources().getString(StringIds.progressDialogTitle));
		setCustomTitle(TitleView);
		
		// The back key cancels the dialog and so reaches the engine cancel; a touch outside the
		// dialog does not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		this.setOnCancelListener(new CancelListener(this));
	}
	
	public final void show()
	{
		super.show();

	    // These framework views exist only after super.show and are found by name. A layout
	    // without one of them yields null, so each lookup is checked before it is painted.
	    View v = this.findViewById(this.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
	   	if (v != null)
	   		v.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
		
	    v = this.findViewById(this.getContext().getResources().getIdentifier("android:id/custom", null, null));
	   	if (v != null)
	   		v.setBackgroundColor(this.getContext().getResources().getColor(ColorIds.dialogBackground));
		
	}
	
}
