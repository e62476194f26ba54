/*
 * Feeds the permission labels into the fragment's list, one row per label with a numbered step
 * icon. getView reuses a recycled row when there is one and otherwise inflates the step-item
 * layout through the fragment's activity. It then sets the row text from the label and picks the
 * icon by position; only positions 0 to 3 set an icon background.
 */
package com.solmetro.gd.ui.runtimepermissions_ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmetro.gd.R;

final class StepAdapter extends ArrayAdapter
{
	/**
	 * Kept only so getView can reach the hosting activity's LayoutInflater.
	 */
	final RuntimePermissionsRequestFragment fragment;
	/**
	 * Holds the same array passed to the superclass; getView reads labels from it directly.
	 */
	private Object[] items;

	public StepAdapter(RuntimePermissionsRequestFragment fragment, Context context, final int textViewResourceId,
		final Object[] objects)
	{
		super(context, textViewResourceId, objects);
		this.fragment = fragment;
		items = objects;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent)
	{
		// A non-null convertView is a recycled row of this layout, so only its text and icon need
		// to be set again.
		View rowView = convertView;
		if (rowView == null)
		{
			final LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
			rowView = inflater.inflate(R.layout.gd_gtwear_setup_stepitem, parent, false);
		}
		
		((TextView) rowView.findViewById(R.id.gdwear_setup_step_text)).setText(items[position].toString());
		
		final ImageView iconView = (ImageView) rowView.findViewById(R.id.gdwear_setup_icon);

		// The position is the zero-based row index, so row 0 gets the first step icon.
		switch (position)
		{
		case 0:
		{
			iconView.setBackgroundResource(R.drawable.gd_1_item);
			break;
		}
		case 1:
		{
			iconView.setBackgroundResource(R.drawable.gd_2_item);
			break;
		}

		case 2:
		{
			iconView.setBackgroundResource(R.drawable.gd_3_item);

			break;
		}
		
		case 3:
		{
			iconView.setBackgroundResource(R.drawable.gd_4_item);

			break;
		}


		}

		return rowView;
	}
}
