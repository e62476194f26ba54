/*
 * Offers a list of the image sources that the platform supports, in an AlertDialog whose title
 * depends on the requested action. onCommand must run before the dialog is built, because it
 * stores the action string and the click listener that buildDialog hands to the list. The rows
 * come from a PhInsertImageAdapter, and updateViews redraws them after the base class refreshes
 * its texts.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.config.PlatformUtil;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

public class PhInsertImageDialog extends PhBaseDialog {

	private String imageAction;
	private PhInsertImageAdapter imageAdapter;

	@Override
	public final AlertDialog buildDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleRes.dialog_theme);

		//Custom Title
		View titleView = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_title, null);
		this.titleView = (TextView) titleView.findViewById(ViewIds.dialog_title_text);
		// matches tests the whole string, so only exactly "replace" or "blank" gets the replace
		// title. Any other non-null action gets the insert title.
		if( this.imageAction.matches("replace") || this.imageAction.matches("blank")) {
			this.titleView.setText(StringIds.replace_image_title);
		} else {
			this.titleView.setText(StringIds.insert_image_title);
		}
		builder.setCustomTitle(titleView);

		// The index passed to clickListener depends on which sources are present. With only the
		// secondary source supported, that source is index 0; with both supported, it is index 1.
		ArrayList<Object> insertImageStrings = new ArrayList<Object>();

		if( PlatformUtil.supportsPrimaryImageSource() ){
			insertImageStrings.add(getResources().getString(StringIds.primary_image_source));
		}
		
		if( PlatformUtil.supportsSecondaryImageSource() ){
			insertImageStrings.add(getResources().getString(StringIds.secondary_image_source));
		}
		
		imageAdapter = new PhInsertImageAdapter(this, getActivity(), LayoutIds.insert_image_item, insertImageStrings);
		// List taps go to the listener from onCommand, with the tapped row's index as the which
		// argument.
		builder.setAdapter(imageAdapter, clickListener);
		
		// This local variable shadows the base alertDialog field, and the base onCreateDialog
		// stores the returned dialog in that field.
		AlertDialog alertDialog = builder.create();			
		ListView lView = alertDialog.getListView();
		getResources().getString(ColorIds.divider);
		lView.setDivider(new ColorDrawable(Color.parseColor(getResources().getString(ColorIds.dialog_background))));
		// 0 dp converts to 0 px, so the divider colour set above takes up no space.
		lView.setDividerHeight((int) DisplayUtil.dipToPixel(getActivity(), 0));
		lView.setSelector(DrawableIds.list_selector);
		lView.setBackgroundColor(getResources().getColor(ColorIds.dialog_background));
		
		return alertDialog;
	}


	@Override
	public final void onCommand(DialogSpec spec, Object... params) {
		this.imageAction = (String) params[0];
		this.clickListener = (DialogInterface.OnClickListener) params[1];
	}

	@Override
	protected final void updateViews() {
		super.updateViews();
		imageAdapter.notifyDataSetChanged();
	}
}
