/*
 * Routes taps on nine fixed symbol buttons of a SymbolPanel4 to selectSymbol on the panel
 * controller, picking one entry of the host's symbolCodes array. Which button reads which slot
 * depends on the host's panelMode. Modes 0, 1 and 2 each have their own table, and in any other
 * mode every tap does nothing. A button id missing from the active table is ignored as well.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class SymbolButtonClickListener implements View.OnClickListener
{
    final SymbolPanel4 host;

    SymbolButtonClickListener(SymbolPanel4 host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();

        // Mode 0 maps directly: symbolButton1 to symbolButton9 select slots 0 to 8, so symbolCodes
        // needs at least nine entries here.
        if (this.host.panelMode == 0) {
            if ( id == ViewIds.symbolButton1 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[0]);
            else if ( id == ViewIds.symbolButton2 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[1]);
            else if ( id == ViewIds.symbolButton3 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[2]);
            else if ( id == ViewIds.symbolButton4 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[3]);
            else if ( id == ViewIds.symbolButton5 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[4]);
            else if ( id == ViewIds.symbolButton6 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[5]);
            else if ( id == ViewIds.symbolButton7 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[6]);
            else if ( id == ViewIds.symbolButton8 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[7]);
            else if ( id == ViewIds.symbolButton9 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[8]);
        }
        else if (this.host.panelMode == 1) {
            // Mode 1 has no entry for symbolButton5, and buttons 6 to 9 shift down by one to slots
            // 4 to 7. For example, symbolButton8 selects symbolCodes[6]. Eight entries are needed.
            if ( id == ViewIds.symbolButton1 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[0]);
            else if ( id == ViewIds.symbolButton2 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[1]);
            else if ( id == ViewIds.symbolButton3 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[2]);
            else if ( id == ViewIds.symbolButton4 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[3]);
            else if ( id == ViewIds.symbolButton6 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[4]);
            else if ( id == ViewIds.symbolButton7 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[5]);
            else if ( id == ViewIds.symbolButton8 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[6]);
            else if ( id == ViewIds.symbolButton9 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[7]);
        }
        else if (this.host.panelMode == 2) {
            // Mode 2 answers only buttons 1 to 4, which take slots 0 to 3, and symbolButton7,
            // which takes slot 5. Slot 4 is never read in this mode, and the array needs at least
            // six entries.
            if ( id == ViewIds.symbolButton1 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[0]);
            else if ( id == ViewIds.symbolButton2 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[1]);
            else if ( id == ViewIds.symbolButton3 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[2]);
            else if ( id == ViewIds.symbolButton4 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[3]);
            else if ( id == ViewIds.symbolButton7 )
                this.host.panelController.selectSymbol(this.host.symbolCodes[5]);
        }
    }
}
