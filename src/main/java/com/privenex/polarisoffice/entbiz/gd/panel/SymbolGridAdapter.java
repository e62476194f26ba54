/*
 * Supplies the cells of a SymbolPanel4 symbol grid. Position j shows the drawable at index j of a
 * typed icon array and carries the code at index j of a parallel int array. The count follows the
 * icon array, so extra icons get code 0. Each view keeps a SymbolViewHolder in its tag; the scale
 * type is set once per inflated view, while the code and image are refreshed on every bind.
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

final class SymbolGridAdapter extends BaseAdapter {
    final SymbolPanel4 host;
    private Context context = null;
    private LayoutInflater inflater;
    /**
     * Stores the constructor's resource argument as given; getResourceCount returns it unchanged.
     */
    private int resourceCount;
    private TypedArray images;
    /**
     * Symbol codes, aligned by position with the entries of images.
     */
    private int[] ids;

    public SymbolGridAdapter(SymbolPanel4 host, Context context, int resource, TypedArray images, int[] ids) {
        super();
        this.host = host;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.resourceCount = resource;
        this.images = images;
        this.ids = ids;
    }

    public final int getResourceCount() {
        return this.resourceCount;
    }

    /**
     * Bounds-checked lookup: with 10 icons and 8 codes, position 9 yields 0, and the grid click
     * listeners treat 0 as no symbol.
     */
    public final int getSymbolId(int position) {
        return (position >= 0 && position < this.ids.length) ? this.ids[position] : 0;
    }

    @Override
    public final int getCount() {
        return this.images.length();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed drawable resource id at this position, or 0 when the entry has none.
        return this.images.getResourceId(position, 0);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SymbolViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; the child views are found once and cached in the holder
            // for later reuse.
            convertView = this.inflater.inflate(LayoutIds.symbolGridItem, null);
            holder = new SymbolViewHolder(this.host);
            holder.frame = (FrameLayout) convertView.findViewById(ViewIds.symbolItemFrame);
            holder.image = (ImageView) convertView.findViewById(ViewIds.symbolItemImage);
            // Set only on first inflation because a recycled view keeps its scale type.
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (SymbolViewHolder) convertView.getTag();
        }
        // holder.value becomes 0 when the position lies past the end of ids.
        holder.value = getSymbolId(position);
        // Rebound on each call since a recycled view still shows its previous position's icon.
        holder.image.setImageResource(this.images.getResourceId(position, 0));
        return convertView;
    }
}
