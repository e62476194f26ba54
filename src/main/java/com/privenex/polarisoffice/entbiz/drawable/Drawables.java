package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Drawables that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class Drawables {
    public static final int icContinuousMode = R.drawable.ic_continuous_mode;
    public static final int icMenuFileInfo = R.drawable.ic_menu_file_info;
    public static final int icMenuHelp = R.drawable.ic_menu_help;
    public static final int icMenuNew = R.drawable.ic_menu_new;
    public static final int icMenuPrint = R.drawable.ic_menu_print;
    public static final int icMenuSave = R.drawable.ic_menu_save;
    public static final int icMenuSaveAs = R.drawable.ic_menu_save_as;
    public static final int icMenuShare = R.drawable.ic_menu_share;
    public static final int icPagedMode = R.drawable.ic_paged_mode;
    public static final int icSpeakPause = R.drawable.ic_speak_pause;
    public static final int icSpeakPlay = R.drawable.ic_speak_play;
    public static final int scrollThumb = R.drawable.scroll_thumb;
}
