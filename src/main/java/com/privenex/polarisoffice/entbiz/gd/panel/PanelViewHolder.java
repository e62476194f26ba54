/*
 * Caches the frame, image and symbol code of one PanelGridAdapter cell, and is stored as that cell
 * view's tag.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class PanelViewHolder
{
    FrameLayout frame;
    ImageView image;
    int value;
    final SymbolPanel5 host;

    public PanelViewHolder(SymbolPanel5 host)
    {
        this.host = host;
    }
}
