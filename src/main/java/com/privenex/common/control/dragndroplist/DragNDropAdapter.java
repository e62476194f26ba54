/*
 * Binds a list of DragNDropItem objects to rows inflated from layoutIds[0]. Each row's four child
 * views are found once through viewIds and kept in a ViewHolder stored as the view's tag. Every
 * getView call then rebinds the title, icon, description and background of the item at that
 * position.
 */
package com.privenex.common.control.dragndroplist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class DragNDropAdapter extends BaseAdapter {

	/**
	 * Each element must be a DragNDropItem, or getDragItem throws ClassCastException.
	 */
	private List items;
	private LayoutInflater inflater;
	/**
	 * Only index 0 is used, as the row layout.
	 */
	private int[] layoutIds;
	/**
	 * Order matters: 0 icon, 1 title, 2 subtitle, 3 background.
	 */
	private int[] viewIds;
	
	private DragNDropItem getDragItem(int position) {
		return (DragNDropItem) items.get(position);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getDragItem(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are only stable while the list keeps its order.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;

		if (view == null) {
			// No parent is passed, so the layout's root parameters from XML are not applied.
			view = inflater.inflate(layoutIds[0], null);
			holder = new ViewHolder();
			int viewId = viewIds[0];
			holder.iconView = (ImageView)view.findViewById(viewId);
			viewId = viewIds[1];
			holder.titleView = (TextView)view.findViewById(viewId);
			viewId = viewIds[2];
			holder.subtitleView = (TextView)view.findViewById(viewId);
			viewId = viewIds[3];
			holder.backgroundView = (ImageView)view.findViewById(viewId);
			view.setTag(holder);

		} else {
			// A recycled view already carries its holder, so no new lookups are needed.
			holder = (ViewHolder)view.getTag();
		}
		
		holder.titleView.setText(getDragItem(position).getTitle());
		holder.iconView.setImageBitmap(getDragItem(position).getIcon());
		holder.subtitleView.setText(getDragItem(position).getDescription());
		holder.backgroundView.setBackgroundDrawable(getDragItem(position).getBackground());
		return view;
	}

}
