package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Layouts that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class Layouts {
    public static final int fileMenuPopup = R.layout.file_menu_popup;
    public static final int textEditor = R.layout.text_editor;
}
