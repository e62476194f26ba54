package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Menus that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class MenuIds {
    public static final int ACTION_MODE = R.menu.action_mode;
    public static final int documentTypeOptions = R.menu.document_type_options;
    public static final int favoriteMenu = R.menu.favorite_menu;
    public static final int file_list = R.menu.file_list;
    public static final int fileActions = R.menu.file_actions;
    public static final int recent_files = R.menu.recent_files;
    public static final int searchMenu = R.menu.search_menu;
    public static final int zipPreviewActions = R.menu.zip_preview_actions;
}
