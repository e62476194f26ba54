package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Colours that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class Colors {
    public static final int progressTitleText = R.color.progressTitleText;
    public static final int scrollSpacer = R.color.scroll_spacer;
}
