/*
 * List adapter for the search menu dialog. Each row is inflated from layoutId once, and its text
 * view is kept in a SearchMenuViewHolder stored as the view tag, which reused rows take back.
 * Every bind sets the item's string and the search menu text color from resources.
 */
package com.privenex.common.dialog;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.List;

final class SearchMenuAdapter extends ArrayAdapter {
    final PhSearchMenuDialog dialog;
    private List items;
    private final int layoutId;

    public SearchMenuAdapter(PhSearchMenuDialog phSearchMenuDialog, Context context, int layoutId, List objects) {
        super(context, layoutId, objects);
        this.dialog = phSearchMenuDialog;
        this.items = objects;
        this.layoutId = layoutId;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View _convertView = convertView;
        SearchMenuViewHolder holder = null;
        // A null convertView means no reused row is available, so a new one is inflated and
        // tagged.
        if (_convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService("layout_inflater");
            _convertView = layoutInflater.inflate(this.layoutId, null);
            holder = new SearchMenuViewHolder(this.dialog, (byte) 0);
            holder.textView = (TextView) _convertView.findViewById(ViewIds.searchMenuItemText);
            if (Build.VERSION.SDK_INT < 14) {
                // opaque black
                holder.textView.setTextColor(-16777216);
            }
            _convertView.setTag(holder);
        } else {
            holder = (SearchMenuViewHolder) _convertView.getTag();
        }
        String text = (String) this.items.get(position);
        // A null item leaves whatever text a reused row showed before.
        if (text != null) {
            holder.textView.setText(text);
        }
        // Applied on every bind, so this color replaces any color set when the row was created.
        holder.textView.setTextColor(this.dialog.getResources().getColor(ColorIds.searchMenuItemText));
        return _convertView;
    }
}
