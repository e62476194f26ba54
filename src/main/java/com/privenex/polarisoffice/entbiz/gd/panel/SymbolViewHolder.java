/*
 * Caches the frame, image and symbol code of one SymbolGridAdapter cell, and is stored as that
 * cell view's tag.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class SymbolViewHolder
{
    FrameLayout frame;
    ImageView image;
    int value;
    final SymbolPanel4 host;

    public SymbolViewHolder(SymbolPanel4 host)
    {
        this.host = host;
    }
}
