/*
 * Flattens several titled adapters into one list, where each section gives a header row followed
 * by its own rows. Titles go both into arrayAdapter, which draws the headers, and into the
 * insertion-ordered sections map, so both keep the same order. Every position lookup walks the map
 * in that order and subtracts each section's size until the position falls inside one. Headers use
 * view type 0 and are disabled.
 */
package com.solmetro.gd.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.solmetro.gd.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SectionedAdapter extends BaseAdapter {

	public ArrayAdapter arrayAdapter = null;
	public Map sections = new LinkedHashMap();

	public SectionedAdapter(Context context) {
		this.arrayAdapter = new ArrayAdapter(context, R.layout.gd_activation_delegate_list_header);
	}

	public final void addSection(String string, Adapter adapter) {
		this.arrayAdapter.add(string);
		this.sections.put(string, adapter);
	}

	/**
	 * Each section counts its rows plus one header, so sections of 2 and 3 rows give a count of 7.
	 */
	public final int getCount() {
		int count = 0;
		Iterator iterator = sections.values().iterator();
		while (iterator.hasNext()) {
			count += 1 + ((Adapter)iterator.next()).getCount();
		}
		return count;
	}

	public final Object getItem(int position) {
		Iterator iterator = sections.keySet().iterator();
		
		while (iterator.hasNext()) {
			Object objectKey = iterator.next();
			Adapter adapter = (Adapter) sections.get(objectKey);
			int sectionSize = 1 + adapter.getCount();
			// Position 0 of the remaining range is the header, and the pre-decrement skips it.
			// With sections of 2 and 3 rows, position 4 leaves the first section (size 3) as 1 and
			// returns the second adapter's item 0.
			if (0 == position) {
				return objectKey;
			} else if (position < sectionSize) {
				return adapter.getItem(--position);
			} else {
				position -= sectionSize;
			}
		} 
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
		
	@Override
	public final int getItemViewType(int position) {
		// Section types are shifted past type 0 and past the types of all earlier sections. A
		// one-type section after a two-type section therefore maps its type 0 to 3.
		int typeOffset = 1;
		Iterator iterator = sections.keySet().iterator();
		while (iterator.hasNext()) {
			Adapter adapter = (Adapter) sections.get(iterator.next());
			int sectionSize = 1 + adapter.getCount();
			if (0 == position) {
				return 0;
			} else if (position < sectionSize) {
				return (typeOffset + adapter.getItemViewType(--position));
			} else {
				position -= sectionSize;
				typeOffset += adapter.getViewTypeCount();
			}
		}
		return -1; // неизвестный тип

	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int sectionIndex = 0;
		Iterator iterator = sections.keySet().iterator();
		while (iterator.hasNext()) {
			Object objectKey = iterator.next();
			Adapter adapter = (Adapter) sections.get(objectKey);
			int sectionSize = 1 + adapter.getCount();
			if (0 == position) {
				// sectionIndex counts the sections skipped, which matches the header's index in arrayAdapter.
				return arrayAdapter.getView(sectionIndex , convertView, parent);
			} else if (position < sectionSize) {
				return adapter.getView(--position, convertView, parent);
			} else {
				position -= sectionSize;
				sectionIndex++;
			}
		} 
		return null;
	}

	@Override
	public final int getViewTypeCount() {
		// Starts at 1 so that type 0 stays reserved for headers.
		int typeCount = 1;
		Iterator iterator = sections.values().iterator();
		while (iterator.hasNext()) {
			typeCount += ((Adapter)iterator.next()).getViewTypeCount();
		}
		return typeCount;
	}

	@Override
	public final boolean isEnabled(int position) {
	    // Headers report type 0 and are disabled, while positions past the end get -1 and count as
	    // enabled.
	    return this.getItemViewType(position) != 0;
	}
}
