/*
 * List adapter for the preferences screen. It shows each string as a check-list row, marks the row
 * whose position equals the activity's encoding, and gives the first, middle and last rows
 * different backgrounds.
 */
package com.privenex.document.text.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

final class ItemListAdapter extends ArrayAdapter
{
	private final int style;
	/**
	 * Set to 0 in the constructor and never changed in this class; getView applies the check mark
	 * only in mode 0.
	 */
	private int mode;
	private int paddingRight;
	final PreferencesActivity editor;

	public ItemListAdapter(PreferencesActivity activity, Context context, String as[])
	{
		super(context, 0x1090003, as);
		editor = activity;
		mode = 0;
		style = 0;
		// Right padding given to the selected row's text, for example about 86 px on a display at
		// twice the base density.
		paddingRight = DisplayUtil.dpToPx(getContext(), 42.88F);
	}

	public final int getMode()
	{
		return mode;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup)
	{
		// A new row is inflated on every call, so the view passed in for reuse is ignored.
		View row = ((LayoutInflater)editor.getSystemService("layout_inflater")).inflate(LayoutIds.checkListItem, null);
		if(row != null)
		{
			String s = (String)getItem(position);
			TextView textview = (TextView)row.findViewById(ViewIds.listItemText);
			textview.setText(s);
			ImageView imageview = (ImageView)row.findViewById(ViewIds.listItemCheck);
			switch(mode)
			{
			default:
				break;

			case 0:
				// The row at index encoding is the selected one; for example, an encoding of 2
				// marks the third row and pads its text.
				textview.setSelected(position == editor.encoding);
				if(textview.isSelected())
				{
					imageview.setSelected(true);
					textview.setPadding(0, 0, paddingRight, 0);
				}
				break;
			}
		}
		// Position 0 is tested first, so a list with one item gets the top background, not the
		// bottom one.
		int j = getCount() - 1;
		if(position == 0)
		{
			row.setBackgroundResource(DrawableIds.listTopBackground);
		} else
		if(position == j)
		{
			row.setBackgroundResource(DrawableIds.listBottomBackground);
		} else
		{
			row.setBackgroundResource(DrawableIds.listMiddleBackground);
		}
		return row;
	}

}
