/*
 * Handles clicks on the 24 preset style buttons of CellBorderPanel. It maps the clicked view id to
 * a position in presetButtons and to a style number. It moves the highlight to that button and
 * applies the style with the panel's existing border bits. It then asks the panel to refresh so
 * the check boxes and highlight match the state TableController reports. The id order here must
 * stay in step with presetIds and with the style switch in CellBorderPanel.refresh.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.engine.api.chart.TableController;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class BorderPresetClickListener implements View.OnClickListener {
    final CellBorderPanel panel;

    BorderPresetClickListener(CellBorderPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Clears the old highlight first; the range check skips the get call when selectedIndex is
        // -1 (no preset matched), which would otherwise throw.
        if (this.panel.selectedIndex >= 0 && this.panel.selectedIndex < 24) {
            ((ImageButton)this.panel.presetButtons.get(this.panel.selectedIndex)).setSelected(false);
        }

        // Resets to -1 before matching, so a click from a view id outside the 24 presets leaves
        // nothing selected and skips the apply step below.
        this.panel.selectedIndex = -1;
        int id = view.getId();
        // Each branch sets the index in presetIds order and the style number carried in the id's
        // name; for example, table_style_44 is fifth in presetIds, so it gives index 4 and style
        // 44.
        if (id == ViewIds.table_style_9) {
            this.panel.selectedIndex = 0;
            this.panel.selectedStyle = 9;
        } else if (id == ViewIds.table_style_16) {
            this.panel.selectedIndex = 1;
            this.panel.selectedStyle = 16;
        } else if (id == ViewIds.table_style_23) {
            this.panel.selectedIndex = 2;
            this.panel.selectedStyle = 23;
        } else if (id == ViewIds.table_style_30) {
            this.panel.selectedIndex = 3;
            this.panel.selectedStyle = 30;
        } else if (id == ViewIds.table_style_44) {
            this.panel.selectedIndex = 4;
            this.panel.selectedStyle = 44;
        } else if (id == ViewIds.table_style_51) {
            this.panel.selectedIndex = 5;
            this.panel.selectedStyle = 51;
        } else if (id == ViewIds.table_style_14) {
            this.panel.selectedIndex = 6;
            this.panel.selectedStyle = 14;
        } else if (id == ViewIds.table_style_21) {
            this.panel.selectedIndex = 7;
            this.panel.selectedStyle = 21;
        } else if (id == ViewIds.table_style_28) {
            this.panel.selectedIndex = 8;
            this.panel.selectedStyle = 28;
        } else if (id == ViewIds.table_style_35) {
            this.panel.selectedIndex = 9;
            this.panel.selectedStyle = 35;
        } else if (id == ViewIds.table_style_49) {
            this.panel.selectedIndex = 10;
            this.panel.selectedStyle = 49;
        } else if (id == ViewIds.table_style_56) {
            this.panel.selectedIndex = 11;
            this.panel.selectedStyle = 56;
        } else if (id == ViewIds.table_style_10) {
            this.panel.selectedIndex = 12;
            this.panel.selectedStyle = 10;
        } else if (id == ViewIds.table_style_17) {
            this.panel.selectedIndex = 13;
            this.panel.selectedStyle = 17;
        } else if (id == ViewIds.table_style_24) {
            this.panel.selectedIndex = 14;
            this.panel.selectedStyle = 24;
        } else if (id == ViewIds.table_style_31) {
            this.panel.selectedIndex = 15;
            this.panel.selectedStyle = 31;
        } else if (id == ViewIds.table_style_45) {
            this.panel.selectedIndex = 16;
            this.panel.selectedStyle = 45;
        } else if (id == ViewIds.table_style_52) {
            this.panel.selectedIndex = 17;
            this.panel.selectedStyle = 52;
        } else if (id == ViewIds.table_style_12) {
            this.panel.selectedIndex = 18;
            this.panel.selectedStyle = 12;
        } else if (id == ViewIds.table_style_19) {
            this.panel.selectedIndex = 19;
            this.panel.selectedStyle = 19;
        } else if (id == ViewIds.table_style_26) {
            this.panel.selectedIndex = 20;
            this.panel.selectedStyle = 26;
        } else if (id == ViewIds.table_style_33) {
            this.panel.selectedIndex = 21;
            this.panel.selectedStyle = 33;
        } else if (id == ViewIds.table_style_47) {
            this.panel.selectedIndex = 22;
            this.panel.selectedStyle = 47;
        } else if (id == ViewIds.table_style_54) {
            this.panel.selectedIndex = 23;
            this.panel.selectedStyle = 54;
        }

        // Only a recognised preset reaches TableController; any other id only clears the previous
        // highlight.
        if (this.panel.selectedIndex != -1) {
            ((ImageButton)this.panel.presetButtons.get(this.panel.selectedIndex)).setSelected(true);
            // Keeps the current borderFlags, so a preset change does not alter which edges the
            // check boxes have set.
            TableController.getInstance().setTableStyle(1, this.panel.selectedStyle, this.panel.borderFlags);
            // Rereads style and border bits from TableController, which can move the highlight
            // again if the reported style is not one of the 24 presets.
            this.panel.refresh();
        }
    }
}
