/*
 * Shows a list of items taken from one of six string arrays, chosen by a numeric cellType, in an
 * AlertDialog built around a ListView. onCommand must run first: it stores cellType and a Handler
 * and picks the title. buildDialog, run by the base onCreateDialog, loads the matching array,
 * wraps it in a PhCellDialogAdapter and sends taps to a DialogItemClickListener. The two static
 * helpers set a row's enabled and clickable state together with its holder's title and icon.
 * onStart restyles the buttons and platform panels after the base onStart.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class PhCellDialog extends PhBaseDialog {

	private ListView listView;
	/**
	 * Set only by onCommand. buildDialog needs one of the six codes it lists, because items stays
	 * null for any other value.
	 */
	int cellType;
	/**
	 * Package-visible, like cellType, so other classes in this package can read the Handler that
	 * onCommand stored.
	 */
	Handler handler;

	// Makes a row enabled and not clickable
	static boolean color_FirstColumn(View view, PhCellViewHolder holder) {
		// The holder's icon and title follow the row's enabled state. Both helpers
		// always return true.
		view.setEnabled(true);
		view.setClickable(false);
		holder.title.setEnabled(true);
		holder.icon.setEnabled(true);
		return true;
	}

	// Makes a row disabled but clickable
	static boolean color_FirstRow(View view, PhCellViewHolder holder) {
		// Applies the opposite settings to color_FirstColumn, both to the row and to its holder's
		// title and icon.
		view.setEnabled(false);
		view.setClickable(true);
		holder.title.setEnabled(false);
		holder.icon.setEnabled(false);
		return true;
	}

	@Override
	public final AlertDialog buildDialog() {
		String[] items = null;
		// Each code loads its own array: 19 loads row_items, 18 column_items, 59
		// column_width_items, 50 row_height_items, 14 cell_border_items and 58 auto_filter_items.
		switch (cellType) {
		case 19:
			items = getResources().getStringArray(ArrayIds.row_items);
			break;
		case 18:
			items = getResources().getStringArray(ArrayIds.column_items);
			break;
		case 59:
			items = getResources().getStringArray(ArrayIds.column_width_items);
			break;
		case 50:
			items = getResources().getStringArray(ArrayIds.row_height_items);
			break;
		case 14:
			items = getResources().getStringArray(ArrayIds.cell_border_items);
			break;
		case 58:
			items = getResources().getStringArray(ArrayIds.auto_filter_items);
			break;
		}
		// The adapter receives the items as a List<Object>, with one entry per array string in the
		// array's order.
		List<Object> itemList = new ArrayList<Object>();
		for (String item : items) {
			itemList.add(item);
		}

		LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(LayoutIds.cell_dialog, null);
		// This dialog and cellType are passed to the adapter along with the items.
		PhCellDialogAdapter adapter = new PhCellDialogAdapter(this, getActivity(), cellType, itemList);
		listView = (ListView) layout.findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DialogItemClickListener(this));
		// Lets the dialog be cancelled, for example with the back key. The base onCreateDialog
		// still turns off cancelling on an outside touch.
		setCancelable(true);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StyleRes.dialog_theme);
		// The selector and the zero divider height apply only when a title is set, and onCommand
		// sets one for each of the six known codes.
		if (titleResId > 0) {
			listView.setSelector(DrawableIds.list_selector);
			listView.setDividerHeight(0);

			View titleView = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_title, null);
			this.titleView = (TextView) titleView.findViewById(ViewIds.dialog_title_text);
			this.titleView.setText(titleResId);
			builder.setCustomTitle(titleView);
		}

		builder.setView(layout);

		return builder.create();
	}

	@Override
	public final void onCommand(DialogSpec spec, Object... params) {
		// params[0] is unboxed to an int and params[1] is cast to Handler. Wrong types throw
		// ClassCastException, and a null first element throws NullPointerException.
		this.cellType = (Integer) params[0];
		this.handler = (Handler) params[1];

		// Codes 59 and 50 share the cell-size title, and any other code leaves titleResId
		// unchanged.
		switch (cellType) {
		case 19:
			titleResId = StringIds.row_title;
			break;
		case 18:
			titleResId = StringIds.column_title;
			break;
		case 59:
			titleResId = StringIds.cell_size_title;
			break;
		case 50:
			titleResId = StringIds.cell_size_title;
			break;
		case 14:
			titleResId = StringIds.cell_border_title;
			break;
		case 58:
			titleResId = StringIds.auto_filter_title;
			break;
		}
	}

	@Override
	public void onStart() {
		// Runs after super.onStart has shown the dialog, so the buttons and panels below can be
		// found.
		super.onStart();

		float dimensionPixelSize = alertDialog.getContext().getResources().getDimensionPixelSize(DimenRes.dialog_button_text_size);
		(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
		(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
		(alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);

		// Divider Color
		int id = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		View view = alertDialog.findViewById(id);
		if (view != null) {
			view.setBackgroundColor(getResources().getColor(ColorIds.dialog_background));
		}
		
		// Recolor the message area and keep its panel's minimum height
		int dialogId = alertDialog.getContext().getResources().getIdentifier("android:id/contentPanel", null, null);
		View dialogView = alertDialog.findViewById(dialogId);
				
		int dialogViewId = alertDialog.getContext().getResources().getIdentifier("android:id/scrollView", null, null);
		View dialogViewView = alertDialog.findViewById(dialogViewId);
				
		// Each panel step runs only when its view was found, so a layout without one of these ids
		// skips that step.
		if (dialogViewView != null) {
					
			dialogViewView.setBackgroundColor(getResources().getColor(ColorIds.dialog_background));
					
			if (dialogView != null && DisplayUtil.isMinHeightFixNeeded()) {
				dialogViewView.setMinimumHeight(dialogView.getMinimumHeight());
			}
		}
		
		// Recolor the custom view area and keep its panel's minimum height
		int customId = alertDialog.getContext().getResources().getIdentifier("android:id/customPanel", null, null);
		View customView = alertDialog.findViewById(customId);
		
		int custom_view = alertDialog.getContext().getResources().getIdentifier("android:id/custom", null, null);
		View customViewView = alertDialog.findViewById(custom_view);
		
		if (customViewView != null) {
			
			customViewView.setBackgroundColor(getResources().getColor(ColorIds.dialog_background));
			
			if (customView != null && DisplayUtil.isMinHeightFixNeeded()) {
				customViewView.setMinimumHeight(customView.getMinimumHeight());
			}
			
		}

	}
}
