/*
 * Handles a click on a BorderPanel style button. It clears the old mark, selects the clicked
 * button and passes its 1-based tag to BorderPanel.applyStyle.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

final class ThumbnailClickListener implements View.OnClickListener {

    final BorderPanel panel;

    ThumbnailClickListener(BorderPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (this.panel.selectedIndex != 0) {
            for (Object button : this.panel.buttons) {
                ((ImageButton) button).setSelected(false);
            }
        }
        // The tag must be the Integer set in initViews. For example, a tag of 3 selects
        // buttons.get(2).
        this.panel.selectedIndex = (Integer) view.getTag();
        ((ImageButton) this.panel.buttons.get(this.panel.selectedIndex - 1)).setSelected(true);
        BorderPanel.applyStyle(this.panel.selectedIndex);
    }
}
