package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Styles that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class StyleIds {
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int listDialogTheme = R.style.listDialogTheme;
    public static final int popup_animation = R.style.popup_animation;
    public static final int popupAnimation = R.style.popupAnimation;
    public static final int sheetTabPopupAnimation = R.style.sheetTabPopupAnimation;
}
