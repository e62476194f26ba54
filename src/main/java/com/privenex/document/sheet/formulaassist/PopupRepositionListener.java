/*
 * Moves the function list after the tooltip shows or hides, and only while the list is showing. It
 * builds the anchor rect as updateSuggestions does: under the tooltip's height when the tooltip
 * shows, otherwise at the top with the bar's left edge. It then applies the rect through
 * updatePosition.
 */
package com.privenex.document.sheet.formulaassist;

import android.graphics.Rect;

final class PopupRepositionListener implements RepositionListener {
    final FormulaAutoCompleteController controller;

    PopupRepositionListener(FormulaAutoCompleteController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRepositionRequested() {
        if(controller.popup != null && controller.popup.isShowing()) {
            Rect rect = new Rect();
            if(controller.tooltip != null && controller.tooltip.isShowing()) {
                controller.tooltip.getView().getGlobalVisibleRect(rect);
                rect.bottom -= rect.top;
            } else {
                controller.editText.getGlobalVisibleRect(rect);
                rect.bottom = 0;
            }

            controller.popup.updatePosition(rect);
        }

    }
}
