/*
 * Gives code a fixed Java name for each view id it looks up, so a caller writes Ids.btnFind and
 * gets the same int as R.id.btn_find. The class has only static final fields, read from R when it
 * is first loaded. It is final, so nothing extends it, and nothing needs an instance of it.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * View ids that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class Ids {
    public static final int btnCloseReplace = R.id.btnCloseReplace;
    public static final int btnDocReload = R.id.btnDocReload;
    public static final int btnDocSave = R.id.btnDocSave;
    /**
     * The field name is camelCase while the resource name is snake_case. Renaming the view id in
     * the XML means changing only the right-hand side here, and callers keep using btnFileMenu.
     */
    public static final int btnFileMenu = R.id.btn_file_menu;
    public static final int btnFind = R.id.btn_find;
    public static final int btnFindNext = R.id.btn_find_next;
    public static final int btnFindOptions = R.id.btnFindOptions;
    public static final int btnFindPrev = R.id.btn_find_prev;
    public static final int btnMoreMenu = R.id.btnMoreMenu;
    public static final int btnReplace = R.id.btn_replace;
    public static final int btnReplaceAll = R.id.btn_replace_all;
    public static final int btnReplaceFind = R.id.btn_replace_find;
    public static final int btnReplaceIdle = R.id.btnReplaceIdle;
    public static final int btnReplaceOptions = R.id.btnReplaceOptions;
    public static final int btnSettings = R.id.btn_settings;
    public static final int btnSpeakPause = R.id.btnSpeakPause;
    public static final int btnSpeakPrev = R.id.btnSpeakPrev;
    public static final int btnSpeakResume = R.id.btnSpeakResume;
    public static final int btnSpeakStop = R.id.btnSpeakStop;
    public static final int btnViewMode = R.id.btnViewMode;
    /**
     * btnViewMode and btnViewModeIcon read different R ids, so they are two separate ids and not
     * one id under two names.
     */
    public static final int btnViewModeIcon = R.id.btnViewModeIcon;
    public static final int editCtrl = R.id.editCtrl;
    public static final int menuList = R.id.menu_list;
    public static final int modeSwitcher = R.id.modeSwitcher;
    public static final int replaceLayout = R.id.replaceLayout;
    public static final int scrollThumbButton = R.id.scrollThumbButton;
    public static final int scrollThumbLayout = R.id.scrollThumbLayout;
    public static final int scrollView = R.id.scrollView;
    public static final int speakerLayout = R.id.speakerLayout;
}
