package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Per-row view cache that SymbolCategoryAdapter stores as the row view's tag.
 */
public final class ImageItemHolder {

    FrameLayout frame;
    ImageView image;
    int value;

    final SymbolCategoryPanel controller;

    public ImageItemHolder(SymbolCategoryPanel controller) {
        this.controller = controller;
    }
}
