/*
 * Supplies the cells of one SymbolPanel5 symbol grid. Position j shows the drawable at index j of
 * a typed icon array and carries the code at index j of a parallel int array. The item count
 * follows the icon array, so positions past the end of the int array get code 0. Cells are reused
 * through a PanelViewHolder kept in each view's tag.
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

final class PanelGridAdapter extends BaseAdapter {
    final SymbolPanel5 host;
    private Context context = null;
    private LayoutInflater inflater;
    /**
     * Holds the constructor's resource argument; SymbolPanel5 passes the id of the icon array this
     * adapter shows.
     */
    private int resourceCount;
    private TypedArray images;
    /**
     * Symbol codes, aligned by position with the entries of images.
     */
    private int[] ids;

    public PanelGridAdapter(SymbolPanel5 host, Context context, int resource, TypedArray images, int[] ids) {
        super();
        this.host = host;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.resourceCount = resource;
        this.images = images;
        this.ids = ids;
    }

    /**
     * Out-of-range positions return 0; for example, position 8 with an 8-entry array gives 0, and
     * PanelGridItemClickListener ignores that tap.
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
        PanelViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; the frame and image are looked up once and kept in the
            // holder, so recycled views skip findViewById.
            convertView = this.inflater.inflate(LayoutIds.symbolGridItem, null);
            holder = new PanelViewHolder(this.host);
            holder.frame = (FrameLayout) convertView.findViewById(ViewIds.symbolItemFrame);
            holder.image = (ImageView) convertView.findViewById(ViewIds.symbolItemImage);
            holder.value = this.getSymbolId(position);
            convertView.setTag(holder);
        } else {
            holder = (PanelViewHolder) convertView.getTag();
        }
        // The image is rebound on every call because a recycled view still shows the drawable of
        // its previous position.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.image.setImageResource(this.images.getResourceId(position, 0));
        return convertView;
    }
}
