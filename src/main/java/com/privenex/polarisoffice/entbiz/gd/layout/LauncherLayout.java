/*
 * RelativeLayout that implements Listener and exposes a LayoutHolder field through getHolder; its
 * constructor passes a null Context to RelativeLayout.
 */
package com.privenex.polarisoffice.entbiz.gd.layout;

import android.widget.RelativeLayout;

import com.privenex.document.core.Listener;

public final class LauncherLayout extends RelativeLayout implements Listener {
    public static LauncherLayout instance = null;
    private static boolean initialized = true;
    public static String name = null;
    private LayoutHolder holder;

    @Override
    public final void onAction() {
        if (this.holder != null) {
            LayoutHolder holder = this.holder;
        }
    }

    public final LayoutHolder getHolder() {
    	return holder;
    }

    /**
     * Being protected in a final class, this constructor is reachable only from within this
     * package.
     */
    protected LauncherLayout() {
        super(null);
    }
}
