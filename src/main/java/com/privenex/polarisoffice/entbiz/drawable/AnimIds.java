package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Animations that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class AnimIds {
    public static final int dragDrop = R.anim.drag_drop;
    public static final int mobile_view_in = R.anim.mobile_view_in;
    public static final int mobile_view_out = R.anim.mobile_view_out;
    public static final int pen_options_popup = R.anim.pen_options_popup;
    public static final int pen_options_show = R.anim.pen_options_show;
    public static final int sheetTabShiftLeft = R.anim.sheet_tab_shift_left;
    public static final int sheetTabShiftRight = R.anim.sheet_tab_shift_right;
    public static final int zoom_in = R.anim.zoom_in;
    public static final int zoom_out = R.anim.zoom_out;
}
