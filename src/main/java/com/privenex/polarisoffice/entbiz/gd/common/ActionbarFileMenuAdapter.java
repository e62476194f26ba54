/*
 * Supplies rows for a file menu list, where each position pairs an icon resource id with a title
 * and may be flagged as disabled. getView builds a fresh row from these lists each time it is
 * called. A badge image is shown on the row whose title matches the badge menu string, subject to
 * the MDM vendor policy.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

import java.util.ArrayList;

public class ActionbarFileMenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList	icons = null;
	private ArrayList	titles = null;
	/**
	 * Optional; when null, every row stays enabled. When set, it needs an entry for each position
	 * counted by getCount.
	 */
	private ArrayList<Boolean> enabledFlags;

	private ActionbarFileMenuAdapter(Context context, ArrayList icons, ArrayList titles)
	{
		this.context = context;
		this.icons   = icons;
		this.titles  = titles;
	}

	public ActionbarFileMenuAdapter(Context context, ArrayList icons, ArrayList titles, ArrayList<Boolean> enabledFlags) {
		this(context, icons, titles);
		this.enabledFlags = enabledFlags;
	}

	@Override
	public int getCount() {
		// The row count comes from icons alone, so titles (and enabledFlags, when given) must be
		// at least as long as icons.
		return icons.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, so a row disabled
		// below never carries that state into another position.
		LayoutInflater vi			= LayoutInflater.from(context);
		View v						= vi.inflate(LayoutIds.actionbar_file_menu_item, null);
		v.findViewById(ViewIds.menu_item_area);			// item 영역
		ImageView imageView			= (ImageView)v.findViewById(ViewIds.menu_item_icon);
		TextView textView			= (TextView)v.findViewById(ViewIds.menu_item_title);
		ImageView badge				= (ImageView)v.findViewById(ViewIds.menu_item_badge);

		imageView.setImageResource((Integer)icons.get(position));
		textView.setText((CharSequence)titles.get(position));

		if(badge != null) {
			// The title match ignores case. The badge is hidden for every other title, and also
			// when the policy vendor equals the MdmVendor constant compared here.
			if((getItem(position).toString().equalsIgnoreCase(context.getString(StringIds.badge_menu_title)))	&& (MdmVendor.AIRWATCH != MdmVendorPolicy.vendor)) {
				badge.setVisibility(View.VISIBLE);
				badge.setImageResource(DrawableIds.menu_item_badge);
			} else {
				badge.setVisibility(View.GONE);
			}
		}

		if(null != enabledFlags)
		{
			if(!enabledFlags.get(position))
			{
				v.setEnabled(false);
				v.setClickable(false);
			}
		}
		
		return v;
	}
}
