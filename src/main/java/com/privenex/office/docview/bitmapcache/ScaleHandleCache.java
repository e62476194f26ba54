/*
 * Bitmap cache that decodes all ScaleHandleType bitmaps in one pass on first use, keyed by each
 * constant.
 */
package com.privenex.office.docview.bitmapcache;

import android.content.res.Resources;

public final class ScaleHandleCache extends ResourceBitmapCache {

    @Override
    protected final void init(final Resources res) {
        super.init(res);

        ScaleHandleType types[] = ScaleHandleType.values();
        for (final ScaleHandleType type : types) {
            this.loadBitmap(res, type);
        }
        
    }
}
