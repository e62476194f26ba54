package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Styleables that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class StyleableRes {
    public static final int[] CustomDialog = R.styleable.CustomDialog;
    public static final int CustomDialog_layout = R.styleable.CustomDialog_layout;
    public static final int[] ListItem = R.styleable.ListItem;
    public static final int ListItem_background = R.styleable.ListItem_background;
    public static final int statusCancel = R.styleable.statusError_statusCancel;
    public static final int[] statusError = R.styleable.statusError;
}
