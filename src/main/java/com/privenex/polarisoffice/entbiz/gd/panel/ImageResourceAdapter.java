/*
 * Adapter for an image grid. getCount and getItem come from a TypedArray of drawable ids, while a
 * separate int array supplies each position's action id. getView inflates imageGridItem only when
 * no view is recycled and keeps its frame and image in an ItemViewHolder stored as the view's tag.
 * On every call it writes the position's action id and image into that holder.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ImageResourceAdapter extends BaseAdapter {

	final SymbolPanel owner;

	private Context context = null;
	private LayoutInflater inflater;

	/**
	 * Only returned by getItemCount. getCount uses the TypedArray length instead.
	 */
	private int itemCount;
	private TypedArray resourceIds;
	private int[] actionIds;

	/**
	 * Adapter 생성자
	 * 
	 * @param context
	 *            Context
	 * @param count
	 *            아이템 개수
	 */
	public ImageResourceAdapter(SymbolPanel parent, Context context, int count, TypedArray ids, int[] actionIdArray) {

		this.owner = parent;
		
		this.context = context;

		// inflater
		inflater = LayoutInflater.from(this.context);

		itemCount = count;

		resourceIds = ids;
		actionIds = actionIdArray;
	}

	/**
	 * 아이템 개수 정보를 얻는다.
	 * 
	 * @return
	 */
	public final int getItemCount() {
		return itemCount;
	}

	/**
	 * Negative positions and positions past actionIds map to 0, the value the click listeners
	 * skip. The action id array may therefore be shorter than the image array.
	 */
	public final int getActionId(int index) {

		if (index < 0 || index >= actionIds.length) {
			return 0;
		}

		return actionIds[index];
	}

	@Override
	public final int getCount() {
		return resourceIds.length();
	}

	@Override
	public final Object getItem(int position) {
		return resourceIds.getResourceId(position, 0);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		ItemViewHolder holder;

		// Only a new view is inflated. A recycled view must carry the ItemViewHolder tag set in
		// this branch.
		if (convertView == null) {
			// Inflated with a null parent, so layout params from the grid are not applied at
			// inflation.
			view = inflater.inflate(LayoutIds.imageGridItem, null);

			holder = new ItemViewHolder(owner);
			holder.container = (FrameLayout) view.findViewById(ViewIds.itemFrame);
			holder.icon = (ImageView) view.findViewById(ViewIds.itemImage);

			holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);

			view.setTag(holder);
		}
		else {
			view = convertView;
			holder = (ItemViewHolder) view.getTag();
		}

		// Positions beyond actionIds get actionId 0.
		holder.actionId = getActionId(position);
		// getResourceId falls back to 0 when the entry is not a resource.
		holder.icon.setImageResource(resourceIds.getResourceId(position, 0));

		return view;
	}

	

}
