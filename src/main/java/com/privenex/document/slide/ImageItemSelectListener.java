package com.privenex.document.slide;

import android.view.View;
import android.widget.AdapterView;

/**
 * Image item selection handler
 *
 */
final class ImageItemSelectListener implements AdapterView.OnItemClickListener {

    /** Reference to the containing fragment */
    final PPTMainFragment fragment;

    /**
     * Constructs a new listener
     *
     * @param fragment the parent fragment
     */
    ImageItemSelectListener(PPTMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // The cast requires this listener to be attached only to lists backed by
        // PPTMainFragment.ImageAdapter. Any other adapter throws ClassCastException.
        PPTMainFragment.ImageAdapter adapter = (PPTMainFragment.ImageAdapter) parent
                .getAdapter();
        int resourceIndex = PPTMainFragment.findImageIndex(fragment, adapter);
        // A negative index means no image was found, and nothing is applied to the layout.
        if (resourceIndex >= 0) {
            PPTMainFragment.applyImageToLayout(fragment, resourceIndex, position);
        }
    }
}
