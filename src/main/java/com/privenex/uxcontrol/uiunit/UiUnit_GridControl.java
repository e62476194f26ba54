/*
 * Builds a four-column GridView as a view unit and routes grid clicks to commands. initView
 * installs a GridClickView with fixed padding and spacing and a transparent selector.
 * bindListeners attaches listeners for the commands map, while fireEvent dispatches entries from
 * secondaryCommands by event type. setCustomAdapter swaps the grid's adapter, and the nested
 * Adapter binds ListItemData fields into cells whose child views are found by tag.
 */
package com.privenex.uxcontrol.uiunit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

import java.util.List;
import java.util.Set;

public final class UiUnit_GridControl extends ViewUnit {
	protected boolean interactive;
	private int selectionMode;

	/**
	 * Returned by getGridAdapter; it is separate from the adapter set on the GridView, which
	 * getArrayAdapter reads.
	 */
	private Adapter adapter;
	/**
	 * fireEvent acts on an item selection only while this is null.
	 */
	private List items;



	public UiUnit_GridControl(Activity activity) {
		super(activity, 0);

		interactive = false;

		selectionMode = 0;
	}
	
	@Override
	protected final void initView(int layoutId) {
		setView(new GridClickView(this, activity));
		((GridView)getView()).setCacheColorHint(0);
		((GridView)getView()).setNumColumns(4);
		((GridView)getView()).setPadding(4, 5, 4, 4);
		((GridView)getView()).setHorizontalSpacing(4);
		((GridView)getView()).setVerticalSpacing(5);
		((GridView)getView()).setSelector(android.R.color.transparent); // solid color drawable
	}
	
	/**
	 * The grid is detached from any adapter before the new one is set, so passing the same adapter
	 * again still goes through a full detach and attach.
	 */
	public final void setCustomAdapter(UiCustomAdapter adapter) {

		((GridView)getView()).setAdapter(null);
		((GridView)getView()).setAdapter(adapter);
	}
	
	/**
	 * Looks up the event's command in secondaryCommands and does nothing if none is mapped. A
	 * double click sends the command with the index. An item selection sends the command and then
	 * eUC_DialogPositiveDismiss, but only while items is null; otherwise the selection is ignored.
	 */
	public final void fireEvent(UiEvent event, int index) {
		final UiCommand command = (UiCommand) secondaryCommands.get(event);
		if (command != null) {
			switch (event) {
				case eUE_DoubleClick: {
					onCommand(this, command, index);
					break;
				}
				case eUE_ItemSelected: {
					if (items == null) {
						onCommand(this, command, index);
						onCommand(this, UiCommand.eUC_DialogPositiveDismiss);
						break;
					}
					break;
				}
			}
		}
	}

	public final void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	@Override
	protected final void bindListeners() {
		// Only long-click and item-selected events get listeners; other keys in commands are
		// skipped.
		for (UiEvent event : (Set<UiEvent>) commands.keySet()) {
			final UiCommand command = (UiCommand) commands.get(event);

			switch (event) {
				case eUE_ItemLongClicked: {
					((GridView)getView()).setOnItemLongClickListener(new GridItemLongClickListener(this, command));
					break;
				}
				case eUE_ItemSelected: {
					((GridView)getView()).setOnItemClickListener(new GridControlItemClickListener(this, command));
					break;
				}
			}
		}
	}

	public final GridView getGridView() {
		return (GridView)getView();
	}
	
	/**
	 * Returns the adapter field, not the adapter installed on the GridView.
	 */
	public final ArrayAdapter getGridAdapter() {
		return adapter;
	}
	
	public final ArrayAdapter getArrayAdapter() {
		return (ArrayAdapter)((GridView)getView()).getAdapter();
	}
	
	/**
	 * Casts whatever adapter the grid holds: it returns null when there is none and throws
	 * ClassCastException unless that adapter is a UiCustomAdapter.
	 */
	public final UiCustomAdapter getCustomAdapter() {
		return (UiCustomAdapter)((GridView)getView()).getAdapter();
	}

	@SuppressWarnings("unused")
	public static class Adapter extends ArrayAdapter{
		/**
		 * Not set by the constructor, yet getView inflates with it, so it must be assigned before
		 * the first cell is drawn.
		 */
		int layoutResId;
		private int normalBackgroundResId;
		private int selectedBackgroundResId;

		@SuppressWarnings("rawtypes")
		protected Adapter(Context context)
		{
			super(context, 0);
		}


		@Override
		public View getView(int position, View view, ViewGroup parent){

			if(view == null){
				 // Inflated without a parent, so the layout root's own layout attributes are not
				 // applied.
				 view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, null);
			 }

			 final ListItemData item = (ListItemData)getItem(position);

			 // When both ids are zero the background is left as it is. Example: normal 0 and
			 // selected 5 give an enabled item resource 5 and a disabled item 0, which clears the
			 // background.
			 if (normalBackgroundResId != 0 || selectedBackgroundResId != 0)
			 {
				 if (item.enabled)
					 view.setBackgroundResource(selectedBackgroundResId);
				 else
				    view.setBackgroundResource(normalBackgroundResId);
			 }

			 final TextView nameView = (TextView) view.findViewWithTag("name");
			 final TextView commentView = (TextView) view.findViewWithTag("comment");
			 final ImageView imageView = (ImageView) view.findViewWithTag("image");



			 // Null text or a zero image clears a recycled view's previous content.
			 if(nameView != null){
				 nameView.setText(item.text);
			 }


			 if(commentView != null){
				 commentView.setText(item.subText);
			 }



			 if(imageView != null)
			 {
				 if(item.value != 0)
					 imageView.setImageResource(item.value);
				 else
					 imageView.setImageDrawable(null);
			 }

			 return view;
		}



		@Override
		public View getDropDownView(int position, View view, ViewGroup parent){

			// The item is read before inflating because the layout depends on it: a nonzero value
			// picks the icon layout. A recycled view keeps the layout chosen for the item that
			// first created it.
			final ListItemData item = (ListItemData)getItem(position);

				if(view == null){
					int layoutResId = LayoutIds.dropDownItem;

					if(item.value != 0)
						layoutResId = LayoutIds.gridDropDownIconItem;
					 view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, parent, false);
					 view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				 }

				 final TextView nameView = (TextView) view.findViewWithTag("name");
				 final ImageView imageView = (ImageView) view.findViewWithTag("image");

				 // Unlike getView, a null text or a zero value leaves a recycled view's previous
				 // name or image in place.
				 if(item.text != null && nameView != null){
					 nameView.setText(item.text);
				 }

				 if(item.value != 0 && imageView != null)
					 imageView.setImageResource(item.value);

				 return view;
		}



	}
}
