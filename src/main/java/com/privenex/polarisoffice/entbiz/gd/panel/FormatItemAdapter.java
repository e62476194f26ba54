/*
 * Binds the panel's format entries to list rows and reuses row views through a holder stored in
 * each view's tag. Each row shows the entry's label and hides the icon for types 0 and 9. The row
 * at the selected index is highlighted, and its position picks a top, middle or bottom background
 * and divider line.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

final class FormatItemAdapter extends BaseAdapter {
	final SheetFormatListPanel panel;

	private LayoutInflater inflater;
	private ArrayList formats;
	private final int baseIndex = 0;
	/**
	 * Index of the highlighted row, where -1 from the constructor means none; the panel sets it in
	 * selectItem and then redraws.
	 */
	int selected;

	public FormatItemAdapter(SheetFormatListPanel mPanel, Context context, ArrayList list) {
		panel = mPanel;
		formats = new ArrayList();
		selected = -1;
		inflater = LayoutInflater.from(context);
		formats.addAll(list);
	}

	@Override
	public final int getCount() {
		return formats.size();
	}

	@Override
	public final Object getItem(int position) {
		if (formats.size() ==0)
			return null;
		return formats.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {

		FormatItemViewHolder holder;
		// A new row is inflated once and its child views are cached in a holder, while recycled
		// rows take the holder back from their tag, so the tag must be set here.
		if (convertView == null) {
			holder = new FormatItemViewHolder(panel);

			convertView = inflater.inflate(LayoutIds.format_list_item, null);
			holder.title = (TextView) convertView.findViewById(ViewIds.item_text);
			holder.icon = (ImageView) convertView.findViewById(ViewIds.item_icon);
			holder.container = (RelativeLayout) convertView.findViewById(ViewIds.item_container);

			convertView.setTag(holder);
		} else {
			holder = (FormatItemViewHolder) convertView.getTag();
		}

		int formatType = ((FormatItem) formats.get(index)).formatType;

		holder.title.setText(((FormatItem) formats.get(index)).text);

		// Types 0 and 9 have no icon, which matches the click listener selecting these types
		// directly.
		if (formatType == 0 || formatType == 9) {
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
		}
		// Both branches set title and icon state because a recycled row may still carry the
		// selection of another index.
		if (index == selected) {
			holder.title.setSelected(true);
			holder.icon.setSelected(true);
		} else {
			holder.title.setSelected(false);
			holder.icon.setSelected(false);
		}

		// position for background
		View v = holder.container;
		int count = getCount();
		View layout;
		// The first check wins, so a single row gets the top background; with three rows, index 0
		// is top, 1 middle and 2 bottom.
		if (index == 0 ) {
									layout = v.findViewById(ViewIds.item_container);
									layout.setBackgroundResource(DrawableIds.list_item_top_bg);
		} else if (index == (count-1)) {
									layout = v.findViewById(ViewIds.item_container);
									layout.setBackgroundResource(DrawableIds.list_item_bottom_bg);
		} else {
									layout = v.findViewById(ViewIds.item_container);
									layout.setBackgroundResource(DrawableIds.list_item_middle_bg);
		}

		// for line
		int position = index;
		int count2 = getCount();
		View view = convertView;
		View lineleft1 = view.findViewById(ViewIds.first_item_line);
		View lineleft2 = view.findViewById(ViewIds.last_item_line);
		// The first-row line shows only at index 0 and the last-row line only at the final index,
		// so a single row shows just the first.
		if (position == 0) {
			lineleft1.setVisibility(View.VISIBLE);
			lineleft2.setVisibility(View.GONE);
		} else if (position == count2 - 1) {
			lineleft1.setVisibility(View.GONE);
			lineleft2.setVisibility(View.VISIBLE);
		} else {
			lineleft1.setVisibility(View.GONE);
			lineleft2.setVisibility(View.GONE);
		}
		return convertView;

	}
}
