/*
 * Binds the single-choice popup's item strings to rows that each pair a label with a radio button.
 * A row is inflated once, its views are cached in a ChoiceViewHolder tag, and the row is then
 * reused. Every bind sets the text, attaches a ChoiceClickListener for that position and checks
 * the radio only when the position equals the owner's selectedIndex.
 */
package com.privenex.document.sheet.popupwindows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.Arrays;
import java.util.List;

final class ChoiceAdapter extends BaseAdapter {

	@Override
	public final int getCount() {
	    return items.size();
	}

	@Override
	public final Object getItem(int position) {
	    return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
	    return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
	    ChoiceViewHolder holder;
	    if (view == null) {
	        view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.single_choice_item, parent, false);
	        holder = new ChoiceViewHolder(this);
	        holder.radio = (RadioButton) view.findViewById(ViewIds.choice_radio);
	        holder.label = (TextView) view.findViewById(ViewIds.choice_text);
	        view.setTag(holder);
	    } else {
	        holder = (ChoiceViewHolder)view.getTag();
	    }
	    holder.label.setText((CharSequence)items.get(position));
	    // A new listener is attached on each bind, because a recycled row may now stand for a
	    // different position.
	    holder.radio.setOnClickListener( new ChoiceClickListener(this, position, parent));
	    // Both branches set the state so a recycled row never keeps the previous row's check.
	    if (position != owner.selectedIndex)
	        holder.radio.setChecked(false);
	    else
	    	holder.radio.setChecked(true);
	    return view;
	}

	List items;
	final SingleChoicePopupWindow owner;

	public ChoiceAdapter(SingleChoicePopupWindow singlechoicepopupwindow)
	{
	    super();
	    owner = singlechoicepopupwindow;
	    // Arrays.asList gives a fixed-size list backed by owner.items, read once here.
	    items = Arrays.asList(owner.items);
	}
}
