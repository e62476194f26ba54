/*
 * Backs the ListChooserDialog's list with string rows whose enabled state comes from a parallel
 * list of Boolean flags. The constructor copies one flag per item. When the dialog's document type
 * is 6, it drops the first item and its flag together, so both lists stay aligned by position.
 * getView inflates a row or reuses one, styles its label from the flag at the same position, and
 * caches the label in a CellHolder stored as the row's tag.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.List;

final class CellAdapter extends BaseAdapter {
	
	final ListChooserDialog owner;

    private List items;
    /**
     * Holds one Boolean per entry in items, at the same index; getView reads it by position.
     */
    private ArrayList enabledFlags;
    private LayoutInflater inflater;

	public CellAdapter(final ListChooserDialog owner, final Context context, final List items, final ArrayList list) {
		super();
		this.items = new ArrayList();
        this.enabledFlags = new ArrayList();
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
        // The list passed in is kept by reference, so the removal below also changes the caller's
        // list.
        this.items = items;
        
        // The flag list must have at least as many Boolean entries as items, or get throws.
        for (int i = 0; i < items.size(); ++i)
            this.enabledFlags.add(i, (Boolean) list.get(i));
        
        if (owner.fragment.getDocumentConfig().getDocType() == 6) {
            this.items.remove(0);
            this.enabledFlags.remove(0);
        }

	}

    public final List getItems() {
        return this.items;
    }

	@Override
	public final int getCount() {
        return this.items.size();
    }

	@Override
	public final Object getItem(final int position) {
        // Returns null for an empty list; any other out-of-range position still throws from get.
        return this.items.size() == 0 ? null : this.items.get(position);
    }

	@Override
	public final long getItemId(final int position) {
        return position;
    }

	/**
	 * Enabled state, text colour and clickability are set each time a row is bound, recycled rows
	 * included. Disabled rows are made clickable, so they consume their own clicks.
	 */
	@Override
	public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
        CellHolder cellHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(LayoutIds.list_chooser_item, (ViewGroup)null);
            cellHolder = new CellHolder(this.owner, (byte)0);
            cellHolder.label = (TextView)convertView.findViewById(ViewIds.list_item_text);
            convertView.setTag(cellHolder);
        } else {
            // A recycled row already carries its CellHolder in its tag, so no lookup by id is
            // needed.
            cellHolder = (CellHolder)convertView.getTag();
        }
        final boolean enabled = (Boolean) this.enabledFlags.get(position);
        cellHolder.label.setEnabled(enabled);
        // Items must be Strings, or the cast fails.
        cellHolder.label.setText((String) this.getItem(position));
        cellHolder.label.setTextColor(this.owner.getContext().getResources().getColor(enabled ? ColorIds.list_item_text : ColorIds.list_item_text_disabled));
        // Clears any selection left on a recycled row.
        convertView.setSelected(false);

        convertView.setClickable(!enabled);
        return convertView;
    }	

}
