/*
 * Handles the reset button of CellBorderPanel: it asks TableController to refresh its table info,
 * zeroes the panel's selected style and removes the highlight from any preset button.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.engine.api.chart.TableController;

final class ResetClickListener implements View.OnClickListener {
    final CellBorderPanel panel;

    ResetClickListener(CellBorderPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        TableController.getInstance().refreshTableInfo();
        // Only selectedStyle is zeroed; selectedIndex and borderFlags keep their values.
        this.panel.selectedStyle = 0;

        for (int i = 0; i < 24; ++i) {
            if (((ImageButton)panel.presetButtons.get(i)).isSelected()) {
                ((ImageButton)panel.presetButtons.get(i)).setSelected(false);
            }
        }

    }
}
