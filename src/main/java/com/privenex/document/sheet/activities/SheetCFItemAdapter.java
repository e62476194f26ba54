/*
 * Binds a list of SheetCFItem entries to rows that each show an icon button and a label, and turns
 * icon taps into Handler messages. getView reuses a row's SheetCFItemViewHolder through the view
 * tag, marks the row at selectedPosition as selected, and stores the row position on the button as
 * its tag. SheetCFItemClickListener then reads that tag together with the adapter's handler and
 * messageWhat to build and send a message.
 */
package com.privenex.document.sheet.activities;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.List;

/**
 * Sheet 조건부 서식 Activity의 Adapter 클래스
 */
final class SheetCFItemAdapter extends ArrayAdapter
{
	/**
	 * Copied into the what field of every message the click listener sends for this adapter.
	 */
	int messageWhat;
	Handler handler;
	private SheetCFItemViewHolder holder;
	private int layoutResId;
	private int selectedPosition;
	final SheetCFActivity activity;
	
	public SheetCFItemAdapter(SheetCFActivity sheetsortactivity, Context context, int textViewResourceId,
			List objects, int Message, Handler alignHandle) 
	{
		super(context, textViewResourceId, objects);
		activity = sheetsortactivity;
		layoutResId = textViewResourceId;
		messageWhat = Message;
		handler = alignHandle;
		// -1 means no row is selected, because no row position equals it.
		selectedPosition = -1;
	}

	/**
	 * Takes effect only on rows drawn after the call, since this method does not call
	 * notifyDataSetChanged itself.
	 */
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// 각각의 View들을 그린다.
		View v = convertView;

		if (v == null) 
		{
			holder = new SheetCFItemViewHolder(activity);
			v = inflateView(layoutResId, holder, parent);
		} 
		else 
		{
			// A recycled row already carries its holder in its tag, set at the end of an earlier
			// getView call.
			holder = (SheetCFItemViewHolder) v.getTag();
		}
		SheetCFItem item = (SheetCFItem) this.getItem(position);
		holder.iconButton.setImageResource(item.iconResId);
		holder.label.setText(item.label);
		// An empty label is removed from the layout so only the icon shows in that row.
		if (item.label.equals(""))
			holder.label.setVisibility(View.GONE);
		else
			holder.label.setVisibility(View.VISIBLE);
		// Set on every bind, so a recycled row does not keep the selection of the position it
		// showed before.
		holder.iconButton.setSelected(selectedPosition == position);
		// The position travels on the button itself, so one listener class can serve every row
		// without knowing which row it belongs to.
		holder.iconButton.setTag(Integer.valueOf(position));
		holder.iconButton.setOnClickListener(new SheetCFItemClickListener(this));
		v.setTag(holder);

		return v;
	}

	// View를 생성하고 아이콘과 텍스트 View를 찾는다.
	private View inflateView(int resId, SheetCFItemViewHolder viewHolder, ViewGroup parent) {
		View v;
		LayoutInflater vi = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = vi.inflate(resId, null);
		viewHolder.container = (LinearLayout) v.findViewById(ViewIds.cf_item_container);
		viewHolder.iconButton = (ImageButton) v.findViewById(ViewIds.cf_item_icon);
		viewHolder.label = (TextView) v.findViewById(ViewIds.cf_item_label);
		return v;
	}
}
