/*
 * Recomputes the position that showDropdown uses: the anchor's visible right edge minus the
 * content width, at the anchor's bottom. The -1 sizes passed to update keep the popup's current
 * width and height.
 */
package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

import android.graphics.Rect;
import android.view.View;

/**
 * Moves the popup back under the right edge of the anchor view.
 */
final class PositionUpdateRunnable implements Runnable {

    final DropdownMenu menu;
    private final View anchor;

    PositionUpdateRunnable(DropdownMenu menu, View anchor) {
        this.menu = menu;
        this.anchor = anchor;
    }

    @Override
    public final void run() {

        Rect offsetRect = new Rect();

        anchor.getGlobalVisibleRect(offsetRect);

        int popupX = offsetRect.right - menu.getContentWidth() ;
        int popupY = offsetRect.bottom ;

        menu.popupWindow.update(popupX, popupY, -1, -1);

    }
}
