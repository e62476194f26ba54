/*
 * Collects 19 style resource ids under field names that match their resources, read from R.style
 * when the class loads. dialogTheme, popup_animation and popupAnimation also appear in StyleIds
 * and read the same R fields, so both classes hold equal values for those three.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Styles that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class StyleRes {
    public static final int cloudListDialogTheme = R.style.cloudListDialogTheme;
    public static final int contextMenuButtonDialog = R.style.contextMenuButtonDialog;
    public static final int contextMenuDialog = R.style.contextMenuDialog;
    public static final int contextMenuNoTitleDialog = R.style.contextMenuNoTitleDialog;
    public static final int customDialog = R.style.customDialog;
    public static final int customDialogTheme = R.style.customDialogTheme;
    public static final int defaultDialog = R.style.defaultDialog;
    public static final int dialog_style = R.style.dialog_style;
    /**
     * dialog_theme and dialogTheme on the next line read two distinct R.style fields. They are
     * different styles, not one name in two spellings.
     */
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int erase_popup_animation = R.style.erase_popup_animation;
    public static final int file_menu_popup_animation = R.style.file_menu_popup_animation;
    public static final int noButtonDialog = R.style.noButtonDialog;
    /**
     * popup_animation and popupAnimation also read two distinct style resources.
     * Styles.popupAnimation reads the same R.style.popupAnimation as this class does.
     */
    public static final int popup_animation = R.style.popup_animation;
    public static final int popupAnimation = R.style.popupAnimation;
    public static final int progressDialogTheme = R.style.progressDialogTheme;
    public static final int right_menu_animation = R.style.right_menu_animation;
    public static final int spinnerDialog = R.style.spinnerDialog;
    public static final int table_popup_animation = R.style.table_popup_animation;
}
