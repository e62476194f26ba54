/*
 * Bitmap cache whose first use decodes both FunctionIconType bitmaps together, so later lookups
 * only read the map.
 */
package com.privenex.office.docview.bitmapcache;

import android.content.res.Resources;

public final class FunctionIconCache extends ResourceBitmapCache {

    @Override
    protected final void init(final Resources res) {
        super.init(res);

        FunctionIconType types[] = FunctionIconType.values();
        for (final FunctionIconType type : types) {
            this.loadBitmap(res, type);
        }
        
    }
}
