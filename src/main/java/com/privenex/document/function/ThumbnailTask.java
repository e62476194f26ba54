/*
 * Runnable posted by DocViewExtFunction.endEdit. It asks the engine for a 212 dp square page
 * thumbnail, written into the owner's thumbnailPath, and does nothing when the fragment is marked
 * finishing.
 */
package com.privenex.document.function;

import com.privenex.util.DisplayUtil;
import com.privenex.office.evengine.EvInterface;

final class ThumbnailTask implements Runnable {

    final DocViewExtFunction owner;

    ThumbnailTask(final DocViewExtFunction owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if( !owner.fragment.isMarkedFinishing() ) {
            EvInterface.getInterface().IGetPageThumbnail(
                    1,
                    1,
                    DisplayUtil.dpToPx( owner.activity, 212.f ),
                    DisplayUtil.dpToPx( owner.activity, 212.f ),
                    owner.thumbnailPath);
        }
    }
}
