/*
 * Shows each string of a list as the label of an inflated function list row.
 */
package com.privenex.document.sheet.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;

/**
 * function list adapter
 * */
final class SheetFunctionListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, kept by reference.
     */
    private ArrayList items = new ArrayList();
    /**
     * Set on every getView call, so it holds the label of the row bound last.
     */
    TextView label = null;
    private LayoutInflater inflater;
    final SheetInsertFunctionList list;

    public SheetFunctionListAdapter(SheetInsertFunctionList list, Context context, ArrayList list1) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        items = list1;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for an empty list; otherwise the position must be in range and the item must be
     * a String for getView.
     */
    public Object getItem(int position) {
        if (items.size() == 0)
            return null;
        else
            return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // create a new View for each item referenced by the adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a recycled row is rebound.
        if (convertView == null)
            convertView = inflater.inflate( LayoutIds.functionListItem, null);

        label = (TextView) convertView.findViewById( ViewIds.functionListItemLabel);
        label.setText((String) getItem(position));

        return convertView;
    }
    
}
