package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Dimensions that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class Dimens {
    public static final int extensionTopOffset = R.dimen.extensionTopOffset;
    public static final int fileMenuWidth = R.dimen.file_menu_width;
}
