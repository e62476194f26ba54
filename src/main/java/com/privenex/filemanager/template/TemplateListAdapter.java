/*
 * Shows template entries as rows with an icon and a display name. Callers fill the list with
 * addItem or empty it with clearItems before the view asks for rows. getView inflates one of two
 * layouts and caches the child views in a ViewHolder tag, then rebinds them on reuse and pads the
 * first topPaddingCount rows.
 */
package com.privenex.filemanager.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.filemanager.template2.TemplateRegistry;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ResourceIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.util.ArrayList;

public class TemplateListAdapter extends BaseAdapter {
	private TemplateRegistry iconCache = null;
	private LayoutInflater inflater;
	private Context context;
	private ArrayList items = null;
	private int layoutType;
	/**
	 * Number of leading positions that get 14 dp of top padding in getView; zero by default, so no
	 * row is padded.
	 */
	private int topPaddingCount;
	int titleColor = 0;
	int subtitleColor = 0;

	public TemplateListAdapter(Context context, int type) {
		inflater = LayoutInflater.from(context);
		iconCache = TemplateRegistry.getInstance(context);
		this.layoutType = type;
		this.items = new ArrayList();
		this.context = context;

		if ( context != null ){
			titleColor = context.getResources().getColor(ColorIds.templateTitleText);
			subtitleColor = context.getResources().getColor(ColorIds.templateSubtitleText);
		}
	}

	/**
	 * Uses the localized name when there is one, and falls back to the raw name when the lookup
	 * gives null or an empty string.
	 */
	private static String resolveDisplayName(String raw) {
		String localized = FileNameUtil.getLocalizedName(raw);
		if (localized == null || localized.length() == 0)
			return raw;
		return localized;
	}

	public final void clearItems() {
			this.items.clear();
	}

	public final void setTopPaddingCount(int count) {
		topPaddingCount = count;
	}

	public final void addItem(TemplateItem item) {
		this.items.add(item);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		// Returns null on an empty list; any other out-of-range position throws from
		// ArrayList.get.
		return this.items.size() == 0 ? null : this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			switch (this.layoutType) {
			// layout types that use the list item layout
			case 2:
			case 5:
				convertView = this.inflater.inflate(LayoutIds.templateListItem, null);
				break;
			default:
				convertView = this.inflater.inflate(LayoutIds.templateItem, null);
				break;
			}

			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(ViewIds.templateIcon);
			holder.subtitleView = ((TextView) convertView.findViewById(ViewIds.templateSubtitle));
			holder.titleView = ((TextView) convertView.findViewById(ViewIds.templateTitle));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TemplateItem item = (TemplateItem) this.items.get(position);

		// Keeps the bound item on the row under its own key, so it does not replace the ViewHolder
		// stored as the plain tag.
		convertView.setTag(ResourceIds.secondResourceId, item);

		holder.subtitleView.setTextColor( subtitleColor );
		holder.titleView.setTextColor( titleColor );
		// The icon key is the folder and the name joined by a slash, e.g. folder "doc" and name
		// "Report" give "doc/Report".
		holder.icon.setImageResource(iconCache.getTemplateId(item.folder + "/" + item.name));

		holder.titleView.setText(resolveDisplayName(item.name));

		// Blank Template UI
		if (!item.name.endsWith("Blank")) {
			// Any other name shows its display name and hides the subtitle, which a recycled row
			// may have left visible.
			holder.titleView.setText(resolveDisplayName(item.name));
			holder.subtitleView.setVisibility(View.GONE);
		} else {
			// A name ending in "Blank", e.g. "SheetBlank", empties the title and shows the fixed
			// blank-template string as the subtitle.
			holder.titleView.setText("");
			holder.subtitleView.setText(StringIds.blankTemplate);
			holder.subtitleView.setVisibility(View.VISIBLE);
		}

		holder.icon.setVisibility(View.VISIBLE);
		holder.titleView.setVisibility(View.VISIBLE);

		// Padding is set on both branches because a recycled row may still carry the 14 dp padding
		// from an earlier top position.
		if ( position < topPaddingCount ){
			convertView.setPadding(0, DisplayUtil.dpToPx(context, 14.0F), 0, 0);
		} else {
			convertView.setPadding(0, 0, 0, 0);
		}

		return convertView;
	}
}
