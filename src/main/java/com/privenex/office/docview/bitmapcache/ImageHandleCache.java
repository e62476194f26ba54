/*
 * Bitmap cache that decodes every ImageHandleType bitmap during its first initialisation, so all
 * of these handle images are ready together.
 */
package com.privenex.office.docview.bitmapcache;

import android.content.res.Resources;

public final class ImageHandleCache extends ResourceBitmapCache {

    @Override
    protected final void init(final Resources res) {
        super.init(res);
        
        ImageHandleType types[] = ImageHandleType.values();
        for (final ImageHandleType type : types) {
            this.loadBitmap(res, type);
        }
        
    }
}
