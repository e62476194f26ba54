/*
 * List adapter over the spell-check options dialog's items. getView reuses row views through an
 * OptionViewHolder stored as the view tag, writes each OptionItem's title, checked state and
 * enabled state, and stores the item in its checkbox tag. Disabled items are greyed, and isEnabled
 * reports them as unclickable. The SINGLE_SLIDE_VIEW row is shown forced on in landscape. The
 * adapter reads dialog.items directly, so callers call notifyDataSetChanged after editing the
 * list.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class OptionAdapter extends BaseAdapter {
	
	
	private LayoutInflater inflater;

	final SpellCheckOptionsDialog dialog;
	
	public OptionAdapter(SpellCheckOptionsDialog dialog, Context context)
	{
		super();
		this.dialog = dialog;
		
		inflater = LayoutInflater.from(context);
	}
	
	public final int getCount() {
		return dialog.items.size();
	}

	public final Object getItem(int position) {
		// Returns null for an empty list instead of indexing it; any other position goes straight
		// to the list.
		return dialog.items.size() == 0? null : dialog.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		OptionViewHolder holder = null;
		
		if (convertView == null) {
			
			// The holder and the checkbox drawable are set only for new rows. A recycled row keeps
			// the drawable chosen when it was inflated.
			view = (View) this.inflater.inflate(LayoutIds.optionListItem, null);
			holder = new OptionViewHolder(dialog);
			holder.title = (TextView) view.findViewById(ViewIds.optionTitle);
			holder.checkBox = (CheckBox) view.findViewById(ViewIds.optionCheckBox);
			
			// The checkbox drawable depends on the document type.
			if ( dialog.fragment.getDocumentConfig().getDocType() == 5 ) {
				holder.checkBox.setButtonDrawable(DrawableIds.optionCheckBoxSlide);
			} else if ( dialog.fragment.getDocumentConfig().getDocType() == 3 ) {
				holder.checkBox.setButtonDrawable(DrawableIds.optionCheckBoxSheet);
			} else if ( dialog.fragment.getDocumentConfig().getDocType() == 2 ) {
				holder.checkBox.setButtonDrawable(DrawableIds.optionCheckBoxWord);
			}
			
			view.setTag(holder);
			
		}
		else
		{
			view = convertView;
			holder = (OptionViewHolder) view.getTag();
			
		}
		
		final OptionItem item = (OptionItem)dialog.items.get(position);
		holder.checkBox.setTag(item);
		
		Resources r = dialog.getContext().getResources();
		String str = r.getString(((OptionItem) dialog.items.get(position)).titleResId);
		holder.title.setText(str);
		// Both branches set checked from the item, so a recycled row never keeps another item's
		// state.
		if (item.enabled) {
			holder.checkBox.setEnabled(true);
			holder.title.setEnabled(true);
			holder.checkBox.setChecked(item.checked);
			
			holder.title.setTextColor(dialog.getContext().getResources().getColor(ColorIds.optionTextEnabled));
		} else {
			holder.title.setEnabled(false);
			holder.checkBox.setEnabled(false);
			holder.checkBox.setChecked(item.checked);
			holder.title.setTextColor(dialog.getContext().getResources().getColor(ColorIds.optionTextDisabled));
		}
		
		
		// In landscape this row is shown checked and disabled without changing item.checked. In
		// portrait it is re-enabled and keeps the checked state set above.
		if ("SINGLE_SLIDE_VIEW".equals(item.key)) {
			if (dialog.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { 
				holder.title.setEnabled(false);
				holder.checkBox.setEnabled(false);
				holder.checkBox.setChecked(true);
			} else {
				holder.title.setEnabled(true);
				holder.checkBox.setEnabled(true);
			}
		} 
		
		view.setSelected(false);
		return view;
	}
	
	/**
	 * A null item list falls through to the base adapter; a disabled item makes its row
	 * unclickable.
	 */
	public final boolean isEnabled(int position)
	{
		if(dialog.items != null)
		{
			if(!((OptionItem) dialog.items.get(position)).enabled) return false;
		}
		return super.isEnabled(position);
	}

}
