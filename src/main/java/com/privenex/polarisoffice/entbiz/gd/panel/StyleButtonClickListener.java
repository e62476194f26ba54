/*
 * Handles a click on a LinePanel style button. It clears the old mark, selects the clicked button
 * and applies its 1-based tag as the effect level.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

final class StyleButtonClickListener implements View.OnClickListener {

    final LinePanel panel;

    StyleButtonClickListener(LinePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (this.panel.selectedIndex != 0) {
            for (Object button : this.panel.buttons) {
                ((ImageButton) button).setSelected(false);
            }
        }
        // The tag must be the Integer set by initViews. For example, a tag of 7 selects
        // buttons.get(6) and calls applyStyle(7).
        this.panel.selectedIndex = (Integer) view.getTag();
        ((ImageButton) this.panel.buttons.get(this.panel.selectedIndex - 1)).setSelected(true);
        LinePanel.applyStyle(this.panel.selectedIndex);
    }
}
