/*
 * WordEditorMenu variant whose computePointWithFallback override only forwards to the base
 * version, so positioning is inherited unchanged.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.graphics.Point;
import android.view.View;

import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class ShapeMenu extends WordEditorMenu {

    public ShapeMenu(EvBaseViewerFragment fragment, View panelAnchor) {
        super(fragment, panelAnchor);
    }

    @Override
    protected final Point computePointWithFallback(int x, int y) {
        return super.computePointWithFallback(x, y);
    }
}
