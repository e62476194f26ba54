/*
 * SheetMenu variant that keeps the inherited point computation. It refuses its panel while the
 * edit history enables MenuKind.tocuhTableMenu, and otherwise lets SheetMenu decide.
 */
package com.privenex.polarisoffice.entbiz.gd.common.menu;

import android.graphics.Point;
import android.view.View;

import com.privenex.document.toggle.MenuKind;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class TableMenu extends SheetMenu {

    public TableMenu(EvBaseViewerFragment fragment, View panelAnchor) {
        super(fragment, panelAnchor);
    }

    @Override
    protected final Point computePointWithFallback(int x, int y) {
        return super.computePointWithFallback(x, y);
    }

    @Override
    public final boolean canShowPanel() {
        return viewerFragment.getEditHistory().isEnabled(MenuKind.tocuhTableMenu)?false:super.canShowPanel();
    }
}
