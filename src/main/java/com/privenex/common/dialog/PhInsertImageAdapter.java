/*
 * Supplies the rows of an image-insertion choice list. Each row shows an option label and an icon
 * found by name in the drawable resources. The icon names come once from a string array, and each
 * label maps to an index into it. notifyDataSetChanged rebuilds the options from two platform
 * switches before refreshing. The count and the row contents are read from this class's own items
 * field, not from the list given to the superclass.
 */
package com.privenex.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.config.PlatformUtil;
import com.privenex.polarisoffice.entbiz.drawable.ArrayIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class PhInsertImageAdapter extends ArrayAdapter {

	private final PhInsertImageDialog dialog;
	private Context context;
	private List items;
	private List names;
	private final int layoutRes;

	public PhInsertImageAdapter(PhInsertImageDialog dialog, Context context,
								final int layoutRes, List items) {
		super(context, layoutRes, items);

		this.dialog = dialog;
		this.context = context;
		this.items = items;
		this.layoutRes = layoutRes;
		// Icon names are parallel to the option order: index 0 for the first option's icon and
		// index 1 for the second's.
		String[] strings = dialog.getResources().getStringArray(ArrayIds.insertImageIconNames);
		this.names = new ArrayList(Arrays.asList(strings));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhInsertImageViewHolder holder;

		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(layoutRes, null);

			holder = new PhInsertImageViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(ViewIds.insertImageItemIcon);
			holder.label = (TextView) convertView
					.findViewById(ViewIds.insertImageItemText);

			convertView.setTag(holder);
		} else {
			holder = (PhInsertImageViewHolder) convertView.getTag();
		}

		String item = (String)items.get(position);
		if (item!= null) {
			// getIdentifier returns 0 when no drawable of that name exists.
			// The icon follows the option label, so a missing first option does not shift it.
			int nameIndex = item.equals(dialog.getResources().getString(StringIds.insertImageFirstOption)) ? 0
					: item.equals(dialog.getResources().getString(StringIds.insertImageSecondOption)) ? 1 : position;
			int res = dialog.getResources().getIdentifier((String)names.get(nameIndex),
												   "drawable", context.getPackageName());
			holder.icon.setImageResource(res);
			holder.label.setText(item);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				holder.label.setTextColor(Color.BLACK);
			}
			holder.label.setTextColor(dialog.getResources().getColor(ColorIds.insertImageItemTextColor));
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Options are added in a fixed order, first then second; with both switches off the list
		// is empty and no rows are shown.
		ArrayList<String> insertItems = new ArrayList<String>();

		if (PlatformUtil.isFirstImageSourceEnabled()) {
			insertItems.add(dialog.getResources().getString(StringIds.insertImageFirstOption));
		}

		if (PlatformUtil.isSecondImageSourceEnabled()) {
			insertItems.add(dialog.getResources().getString(StringIds.insertImageSecondOption));
		}

		// Only this field is replaced; the list handed to the superclass constructor is not
		// changed, which is why getCount and getView read this field.
		items = insertItems;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Uses the field rather than the superclass count, so the count matches the list that
		// notifyDataSetChanged rebuilt.
		return items.size();
	}

}
