/*
 * Supplies symbol images to a grid or list from a TypedArray of drawable ids, together with a
 * parallel values array. The item click listeners call getValueAt with the clicked position and
 * pass any value other than 0 to insertSymbol. getCount follows resourceIds, but getValueAt checks
 * bounds against values, so the two arrays can differ in length without getValueAt throwing.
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

/**
	values[] 가 핵심! 버튼 이벤트 받았을때 values[] 받아서 기능 처리한다.
 */
final class SymbolCategoryAdapter extends BaseAdapter {

    private int styleIndex;
    private TypedArray resourceIds;
    private Context context = null;
    private LayoutInflater inflater;
    private int[] values;

    final SymbolCategoryPanel controller;

    public SymbolCategoryAdapter(
            SymbolCategoryPanel controller,
            Context context,
            int styleIndex,
            TypedArray resourceIds,
            int[] values) {

        this.controller = controller;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.styleIndex = styleIndex;
        this.resourceIds = resourceIds;
        this.values = values;
    }

    @Override
    public final int getCount() {
        // The row count comes from the image array, not from values.
        return resourceIds.length();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the drawable id boxed as an Integer, or 0 when the entry is not a resource.
        return resourceIds.getResourceId(position, 0);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            // Row views are inflated without a parent, and each holder is kept in the row's tag so
            // that a recycled row skips the findViewById lookups.
            convertView = inflater.inflate(LayoutIds.imageGridItem, null);

            holder = new ImageItemHolder(controller);
            ((ImageItemHolder) holder).frame = (FrameLayout) convertView.findViewById(ViewIds.itemFrame);
            ((ImageItemHolder) holder).image = (ImageView) convertView.findViewById(ViewIds.itemImage);
            ((ImageItemHolder) holder).value = this.values[position];
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }

        ((ImageItemHolder) holder).image.setScaleType(ImageView.ScaleType.FIT_XY);
        ((ImageItemHolder) holder).image.setImageResource(resourceIds.getResourceId(position, 0));
        return convertView;
    }

    public final int getValueAt(int position) {
        // Example: with five values, positions 0 to 4 return their stored value, while -1 or 5
        // return 0, which the click listeners treat as nothing to insert.
        if (position < 0 || position >= values.length) {
            return 0;
        }
        return values[position];
    }
}
