/*
 * Builds AlertDialogs that use an inflated custom title view, and restyles the framework dialog
 * once it is shown. The constructor inflates the title layout and installs it. From then on every
 * title setter, including the overridden setTitle variants, writes into that view instead of the
 * default title. show() lets the superclass create and display the dialog. It then sets button
 * text sizes and widths, paints framework panels found by their android:id names with the dialog
 * background color, and styles any list view. The context must be an Activity, because it is cast
 * and kept for the list styling in show().
 */
package com.privenex.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.R;

public final class AlertDialogBuilder extends AlertDialog.Builder {
	/**
	 * Text view inside the custom title layout; every title setter writes here.
	 */
	protected TextView titleView;
	private int theme;
	private Activity activity;
	
	public AlertDialogBuilder(Context context, int theme) {
		super(context, theme);
		
		// Throws ClassCastException when the context is not an Activity.
		activity = (Activity)context;
		this.theme = theme;
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_title, null);
		titleView = (TextView)view.findViewById(R.id.dialog_title_text);
		setCustomTitle(view);
	}
	
	public AlertDialogBuilder setTitleText(final int resId) {
		titleView.setText(resId);
		return this;
	}

	public AlertDialogBuilder setTitleText(final CharSequence text) {
		titleView.setText(text);
		return this;
	}
	
	public AlertDialogBuilder setMessageText(CharSequence text) {
		super.setMessage(text);
		return this;
	}

	/**
	 * Overridden so callers using the base Builder API get this builder back, not a plain
	 * AlertDialog.Builder.
	 */
	@Override
	public AlertDialog.Builder setMessage(CharSequence arg0){
		super.setMessage(arg0);
		return this;
	}
	
	/**
	 * Routes framework title calls to the custom title view, so code written against
	 * AlertDialog.Builder still fills it.
	 */
	@Override
	public AlertDialog.Builder setTitle(final int arg0){
		return setTitleText(arg0);
	}
	
	@Override
	public AlertDialog.Builder setTitle(CharSequence arg0){
		return setTitleText(arg0);
	}
	
	@Override
	public AlertDialog show(){
		// Buttons and framework panels exist only after super.show() has built the dialog, so all
		// styling must follow this call.
		final AlertDialog dialog = super.show();
		// The dimension is read as whole pixels, so the size is applied with COMPLEX_UNIT_PX to
		// avoid a second density scaling.
		final float dialogButtonTextSize = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_button_text_size);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogButtonTextSize);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogButtonTextSize);
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogButtonTextSize);
		// Only the positive and negative buttons are switched to wrap their content; the neutral
		// button keeps its layout width.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		// getIdentifier resolves framework ids by name at runtime and returns 0 for an unknown
		// name; the null checks skip any panel that is not found.
		View v = dialog.findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
		if(v != null) {
			v.setBackgroundColor(getContext().getResources().getColor(R.color.dialog_background));
		}
		View content = dialog.findViewById(getContext().getResources().getIdentifier("android:id/contentPanel", null, null));
		v = dialog.findViewById(getContext().getResources().getIdentifier("android:id/scrollView", null, null));
		if(v != null){
			v.setBackgroundColor(getContext().getResources().getColor(R.color.dialog_background));
			if(content != null){
				// The scroll view copies the content panel's minimum height only when DisplayUtil
				// asks for it.
				if(DisplayUtil.shouldKeepMinimumHeight()){
					v.setMinimumHeight(content.getMinimumHeight());
				}
			}
		}
		
		View custom = dialog.findViewById(getContext().getResources().getIdentifier("android:id/customPanel", null, null));
		v = dialog.findViewById(getContext().getResources().getIdentifier("android:id/custom", null, null));
		if(v != null) {
			v.setBackgroundColor(getContext().getResources().getColor(R.color.dialog_background));
			if(custom != null){
				if(DisplayUtil.shouldKeepMinimumHeight()){
					v.setMinimumHeight(custom.getMinimumHeight());
				}
			}
		}
		// getListView is non-null only for dialogs built with items or choice lists.
		ListView listview = dialog.getListView(); 
		if(listview != null){
			// listview 구분선 세팅 
			ColorDrawable divider = new ColorDrawable(Color.parseColor( activity.getResources().getString(R.color.dialog_background)));
			listview.setDivider(divider);
			listview.setDividerHeight((int)(DisplayUtil.dipToPixel(activity, 0f)));
			listview.setSelector(R.drawable.list_selector);
			listview.setBackgroundColor(activity.getResources().getColor(R.color.dialog_background));
		}
		return dialog;
	}
	
}
