/*
 * Lazily decodes drawable resources into Bitmaps keyed by ResourceKey. On the first getBitmap
 * call, init creates the map, and subclasses extend init to preload their keys. Any entry that is
 * missing or recycled is decoded again on lookup.
 */
package com.privenex.office.docview.bitmapcache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public abstract class ResourceBitmapCache {
    protected HashMap bitmaps;    
    // Optional resource id per key; when absent the key's own id is used
    protected HashMap resourceIds = new HashMap();

    public final Bitmap getBitmap(Resources res, ResourceKey resourceKey) {
        if (bitmaps == null) {
            init(res);
        }

        Bitmap bitmap = (Bitmap) bitmaps.get(resourceKey);

        // A missing or recycled entry is decoded again and the map entry replaced before it is
        // returned. A null from decodeResource is stored, so the next call tries again.
        if (bitmap == null || bitmap.isRecycled()) {
            loadBitmap(res, resourceKey);
            bitmap = (Bitmap)bitmaps.get(resourceKey);
        }

        return bitmap;
    }

    protected void init(final Resources res) {
        bitmaps = new HashMap();
    }

    protected final void loadBitmap(Resources res, ResourceKey resourceKey) {
        Integer resId = (Integer)resourceIds.get(resourceKey);
        
        if (resId == null) {
            resId = resourceKey.getResourceId();
        }
        
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);          
        bitmaps.put(resourceKey, bitmap); 
    }
}
