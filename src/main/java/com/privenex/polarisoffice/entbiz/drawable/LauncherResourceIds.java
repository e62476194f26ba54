/*
 * Holds two constant integer IDs, enterAnimId and exitAnimId, each assigned once in a static
 * initializer.
 */
package com.privenex.polarisoffice.entbiz.drawable;

public final class LauncherResourceIds {
    public static final int enterAnimId;
    public static final int exitAnimId;

    static {
        enterAnimId = 2130772217;
        exitAnimId = 2130772218;
    }
}
