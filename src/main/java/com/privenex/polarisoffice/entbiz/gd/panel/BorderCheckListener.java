/*
 * Rebuilds the border bit set from the four check boxes whenever one of them toggles, and sends it
 * to TableController together with the panel's current preset style. It reads and writes the
 * shared fields of CellBorderPanel, so it sees whatever preset was last chosen there.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

import com.privenex.engine.api.chart.TableController;

final class BorderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CellBorderPanel panel;

    BorderCheckListener(CellBorderPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Starts each time from the base value 64 and ORs in one bit per checked box (top 1,
        // bottom 2, left 4, right 16), so unchecked boxes clear their bit; with top and right
        // checked the result is 64|1|16 = 81.
        this.panel.borderFlags = 64;
        if(this.panel.checkTop.isChecked()) {
        	this.panel.borderFlags |= 1;
        }

        if(this.panel.checkBottom.isChecked()) {
        	this.panel.borderFlags |= 2;
        }

        if(this.panel.checkLeft.isChecked()) {
        	this.panel.borderFlags |= 4;
        }

        if(this.panel.checkRight.isChecked()) {
        	this.panel.borderFlags |= 16;
        }

        TableController.getInstance().setTableStyle(2, this.panel.selectedStyle, this.panel.borderFlags);
    }
}
