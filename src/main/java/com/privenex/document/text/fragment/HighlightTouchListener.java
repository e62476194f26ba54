/*
 * Gives the page mode button a pressed look on touch and toggles page mode on release.
 */
package com.privenex.document.text.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

final class HighlightTouchListener implements View.OnTouchListener {
    final TextEditorFragment fragment;

    HighlightTouchListener(TextEditorFragment fragRef) {
        fragment = fragRef;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case 0:
                // ACTION_DOWN shows the pressed drawable; the toggle waits for ACTION_UP.
                fragment.editBarController.pageModeButton.setBackgroundResource(DrawableIds.pressedBackground);
                break;
            case 1:
                fragment.editBarController.pageModeButton.setBackgroundColor(fragment.getResources().getColor(ColorIds.bottomBarBackground));
                this.fragment.togglePageMode();
                break;
        }
        // Every event is consumed, so the view's own touch and click handling never runs for this
        // button.
        return true;
    }
}
