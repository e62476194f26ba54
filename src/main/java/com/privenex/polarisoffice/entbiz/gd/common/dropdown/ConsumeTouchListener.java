package com.privenex.polarisoffice.entbiz.gd.common.dropdown;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touch events on the anchor view while the dropdown is displayed.
 */
final class ConsumeTouchListener implements View.OnTouchListener {

    final DropdownMenu menu;

    ConsumeTouchListener(DropdownMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, so the anchor's click listener cannot fire.
        return true;
    }
}
