/*
 * Maps a click on a chart type button or its label to a chart type index on the shared ColorPanel,
 * then offers that type to the panel. The previous index is kept so that a rejected choice can be
 * put back. The index picks an entry from the ChartTypeTable singleton, and that entry's family
 * and variant go to onChartSelected. Last, every button in the panel's chartTypeButtonIds is
 * deselected and the button at the resulting index is marked selected, so the highlight follows
 * the choice the panel accepted.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.document.ChartTypeEntry;
import com.privenex.document.ChartTypeTable;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SelectionClickListener
  implements View.OnClickListener
{
  /**
   * Shared panel: this listener reads and writes its chartTypeIndex and reads its
   * chartTypeButtonIds and bodyView.
   */
  final ColorPanel panel;

  SelectionClickListener(ColorPanel colorPanel)
  {
    panel = colorPanel;
  }

  @Override
  public final void onClick(View view)
  {
    int i = view.getId();
    // The index is saved before the id checks below can overwrite it, so it can be restored if
    // onChartSelected returns false.
    int j = this.panel.chartTypeIndex;
        // Each chart type has two views; either one selects the same chart type index.
        if (i != ViewIds.chartType0Button && i != ViewIds.chartType0Label)
            ;
        else
            this.panel.chartTypeIndex = 0;
        // The checks are separate ifs rather than else-ifs, so each pair is tested and a later
        // match would override an earlier one. An id that matches none of the 35 pairs (0 to 34)
        // leaves the index unchanged, and that unchanged index is still looked up and offered
        // below.
        if (i == ViewIds.chartType1Button || i == ViewIds.chartType1Label)
            this.panel.chartTypeIndex = 1;
        if (i == ViewIds.chartType2Button || i == ViewIds.chartType2Label)
            this.panel.chartTypeIndex = 2;
        if (i == ViewIds.chartType3Button || i == ViewIds.chartType3Label)
            this.panel.chartTypeIndex = 3;
        if (i == ViewIds.chartType4Button || i == ViewIds.chartType4Label)
            this.panel.chartTypeIndex = 4;
        if (i == ViewIds.chartType5Button || i == ViewIds.chartType5Label)
            this.panel.chartTypeIndex = 5;
        if (i == ViewIds.chartType6Button || i == ViewIds.chartType6Label)
            this.panel.chartTypeIndex = 6;
        if(i == ViewIds.chartType7Button || i == ViewIds.chartType7Label)
            this.panel.chartTypeIndex = 7;
        if(i == ViewIds.chartType8Button || i == ViewIds.chartType8Label) {
            this.panel.chartTypeIndex = 8;
        }

        if(i == ViewIds.chartType9Button || i == ViewIds.chartType9Label) {
            this.panel.chartTypeIndex = 9;
        }

        if( i == ViewIds.chartType10Button || i == ViewIds.chartType10Label) {
            this.panel.chartTypeIndex = 10;
        }

        if(i == ViewIds.chartType11Button || i == ViewIds.chartType11Label) {
            this.panel.chartTypeIndex = 11;
        }

        if(i == ViewIds.chartType12Button || i == ViewIds.chartType12Label) {
            this.panel.chartTypeIndex = 12;
        }

        if(i == ViewIds.chartType13Button || i == ViewIds.chartType13Label) {
            this.panel.chartTypeIndex = 13;
        }

        if(i == ViewIds.chartType14Button || i == ViewIds.chartType14Label) {
            this.panel.chartTypeIndex = 14;
        }

        if(i == ViewIds.chartType15Button || i == ViewIds.chartType15Label) {
            this.panel.chartTypeIndex = 15;
        }

        if(i == ViewIds.chartType16Button || i == ViewIds.chartType16Label) {
            this.panel.chartTypeIndex = 16;
        }

        if(i == ViewIds.chartType17Button || i == ViewIds.chartType17Label) {
            this.panel.chartTypeIndex = 17;
        }

        if(i == ViewIds.chartType18Button || i == ViewIds.chartType18Label) {
            this.panel.chartTypeIndex = 18;
        }

        if(i == ViewIds.chartType19Button || i == ViewIds.chartType19Label) {
            this.panel.chartTypeIndex = 19;
        }

        if(i == ViewIds.chartType20Button || i == ViewIds.chartType20Label) {
            this.panel.chartTypeIndex = 20;
        }

        if(i == ViewIds.chartType21Button || i == ViewIds.chartType21Label) {
            this.panel.chartTypeIndex = 21;
        }

        if(i == ViewIds.chartType22Button || i == ViewIds.chartType22Label) {
            this.panel.chartTypeIndex = 22;
        }

        if(i == ViewIds.chartType23Button || i == ViewIds.chartType23Label) {
            this.panel.chartTypeIndex = 23;
        }

        if(i == ViewIds.chartType24Button || i == ViewIds.chartType24Label) {
            this.panel.chartTypeIndex = 24;
        }

        if(i == ViewIds.chartType25Button || i == ViewIds.chartType25Label) {
            this.panel.chartTypeIndex = 25;
        }

        if(i == ViewIds.chartType26Button || i == ViewIds.chartType26Label) {
            this.panel.chartTypeIndex = 26;
        }

        if(i == ViewIds.chartType27Button || i == ViewIds.chartType27Label) {
            this.panel.chartTypeIndex = 27;
        }

        if(i == ViewIds.chartType28Button || i == ViewIds.chartType28Label) {
            this.panel.chartTypeIndex = 28;
        }

        if(i == ViewIds.chartType29Button || i == ViewIds.chartType29Label) {
            this.panel.chartTypeIndex = 29;
        }

        if(i == ViewIds.chartType30Button || i == ViewIds.chartType30Label) {
            this.panel.chartTypeIndex = 30;
        }

        if(i == ViewIds.chartType31Button || i == ViewIds.chartType31Label) {
            this.panel.chartTypeIndex = 31;
        }

        if(i == ViewIds.chartType32Button || i == ViewIds.chartType32Label) {
            this.panel.chartTypeIndex = 32;
        }

        if(i == ViewIds.chartType33Button || i == ViewIds.chartType33Label) {
            this.panel.chartTypeIndex = 33;
        }

        if(i == ViewIds.chartType34Button || i == ViewIds.chartType34Label) {
            this.panel.chartTypeIndex = 34;
        }

    // The index, whether new or unchanged, must be a valid key for the ChartTypeTable singleton,
    // because the entry returned here is used without a null check.
    ChartTypeEntry entry = ChartTypeTable.getInstance().getEntry(this.panel.chartTypeIndex);
    ColorPanel chartPanel = this.panel;
    // Family and variant are the two values passed to onChartSelected as the chart type and
    // subtype.
    int type = entry.family;
    int subType = entry.variant;
    int style = entry.grouping;
    int option = entry.threeD;
    // Restore the previous selection if the panel rejects the new chart type.
    if(!chartPanel.onChartSelected(type, subType))
      this.panel.chartTypeIndex = j;
    // The loop has no end condition. Each pass clears the selected state of button k. Once k runs
    // past the last id, the button for the current index is marked selected and the method
    // returns. For example, if the index ends at 3, every listed button is cleared and only button
    // 3 is set.
    for (int k = 0; ; k++){
        if( k >= this.panel.chartTypeButtonIds.length) {
            // This uses chartTypeIndex after the possible restore, so a rejected choice
            // re-highlights the previous button. The index must be within chartTypeButtonIds, and
            // the null check skips the marking when bodyView has no view with that id.
            if ((ImageButton)this.panel.bodyView.findViewById(this.panel.chartTypeButtonIds[this.panel.chartTypeIndex]) != null) {
                ((ImageButton)this.panel.bodyView.findViewById(this.panel.chartTypeButtonIds[this.panel.chartTypeIndex])).setSelected(true);
            }
            // This return is the only way out of the loop.
            return;
        }
        ((ImageButton)this.panel.bodyView.findViewById(this.panel.chartTypeButtonIds[k])).setSelected(false);

    }


  }
}
