/*
 * Bitmap cache that decodes every EndHandleType bitmap during its first initialisation, instead of
 * waiting for each key to be requested.
 */
package com.privenex.office.docview.bitmapcache;

import android.content.res.Resources;

public final class EndHandleCache extends ResourceBitmapCache {

    @Override
    protected final void init(final Resources res) {
        super.init(res);

        EndHandleType types[] = EndHandleType.values();
        for (final EndHandleType type : types) {
            this.loadBitmap(res, type);
        }
        
    }
}
