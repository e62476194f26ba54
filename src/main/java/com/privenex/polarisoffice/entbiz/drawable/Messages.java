package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Strings that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class Messages {
    public static final int formCopyPasteOff = R.string.formCopyPasteOff;
    public static final int formCopyPasteOn = R.string.formCopyPasteOn;
}
