/*
 * Grid adapter that shows table style thumbnails drawn by the engine. The constructor registers
 * itself as the engine's thumbnail listener, then asks for 24 previews of 120 by 120 pixels, one
 * per entry of the owner's styleIds. The engine gets each target bitmap through
 * OnGetThumbnailPreviewBitmap, which appends it to thumbnails. So getCount and getView reflect
 * only the bitmaps requested so far, in request order.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privenex.common.control.DocTypeResources;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TableStyleThumbnailAdapter extends BaseAdapter implements EvListener.ShapeStyleThumbnailListener {
    final GridPanel owner;
    private List thumbnails;

    public TableStyleThumbnailAdapter(GridPanel panel) {
        owner = panel;
        thumbnails = Collections.synchronizedList(new ArrayList());
        // Registering before the load loop lets the engine reach OnGetThumbnailPreviewBitmap for
        // the very first preview.
        EvInterface.getInterface().ISetShapeStyleThumbnailListener(this);
        EV.THUMBNAIL_DATA thumbData = EvInterface.getInterface().EV().getThumbnailData();
        EV.TABLE_STYLE_INFO tableInfo = EvInterface.getInterface().IGetTableStyleInfo();
        // One THUMBNAIL_DATA object is reused: the fixed fields are set once here, and the
        // per-style fields are rewritten before each load.
        thumbData.eThumbnailType = 4;
        thumbData.nThemeFormatSchemeType = 2;
        thumbData.nThumbnailCnt = 24;
        int i = 0;
        // Reads styleIds[0] through styleIds[23], so the owner's array needs at least 24 entries.
        while (i < thumbData.nThumbnailCnt) {
            thumbData.nThumbnailIdx = panel.styleIds[i];
            thumbData.nTableOption = tableInfo.nOption;
            thumbData.eStartTableStyle = panel.styleIds[i];
            thumbData.nWidth = 120;
            thumbData.nHeight = 120;
            EvInterface.getInterface().ILoadThumbnailPreview(thumbData);
            i++;
        }
    }

    @Override
    public final Bitmap OnGetThumbnailPreviewBitmap(int index, int style, int width, int height) {
        // A fresh RGB_565 bitmap of the requested size; its position in the list decides where it
        // appears, and the index and style arguments are not kept.
        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        thumbnails.add(ret);
        return ret;
    }

    @Override
    public final int getCount() {
        return thumbnails.size();
    }

    @Override
    public final Object getItem(int position) {
        // The item is just the position, boxed.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View layout = convertView;
        if (layout == null) {
            // The badge background is set only when a view is inflated; a reused view keeps the
            // background it got then.
            layout = LayoutInflater.from(owner.getContext()).inflate(LayoutIds.table_style_thumbnail_item, null);
            layout.setBackgroundResource(DocTypeResources.getBadgeRes(this.owner.controlType));
        }
        ((ImageView) layout.findViewById(ViewIds.thumbnail_image)).setImageBitmap((Bitmap) this.thumbnails.get(position));
        return layout;
    }
}
