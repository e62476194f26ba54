/*
 * List adapter for the slide-show settings menu, holding a single labelled icon item built in the
 * constructor; getView inflates or recycles a row and fills it from that item.
 */
package com.privenex.document.slide.dualview;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class SlideShowSettingsAdapter extends BaseAdapter
{
	private LayoutInflater inflater = null;
	/**
	 * Raw list of SlideShowSettingsItem; getItemAt casts each entry on read.
	 */
	private List items = new ArrayList();
	private Context context = null;
	
	public SlideShowSettingsAdapter(Context context)
	{
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		
		Resources res = context.getResources();
		
		this.items.add(new SlideShowSettingsItem(this, context.getString(StringIds.slide_show_settings_label), res.getDrawable(DrawableIds.slide_show_settings_icon)));
	}

	/**
	 * Returns null for positions outside the list, so getItem can be asked for any index.
	 */
	private SlideShowSettingsItem getItemAt(int position)
	{
		if (0 <= position && position < this.items.size())
			return (SlideShowSettingsItem) this.items.get(position);
		else
			return null;
	}
	
	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids equal positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SettingsItemViewHolder holder;
		// The holder caches the two child views in the row's tag, so recycled rows skip
		// findViewById; every recycled row must come from this adapter's layout for the cast to
		// hold.
		if (convertView == null)
		{
			convertView = this.inflater.inflate(LayoutIds.slide_show_settings_item, null);
			holder = new SettingsItemViewHolder();
			holder.titleView = (TextView) convertView.findViewById(ViewIds.settings_item_title);
			holder.iconView = (ImageView) convertView.findViewById(ViewIds.settings_item_icon);
			convertView.setTag(holder);
		}
		else
			holder = (SettingsItemViewHolder) convertView.getTag();
		
		SlideShowSettingsItem item = getItemAt(position);
		holder.titleView.setText(item.getLabel());
		holder.iconView.setImageDrawable(item.getIcon());
		
		// The text colour is set on each bind because a recycled row keeps whatever was applied to
		// it before.
		if (this.context != null)
			holder.titleView.setTextColor(this.context.getResources().getColor(ColorIds.slide_show_settings_text));
		
		return convertView;
	}

}
