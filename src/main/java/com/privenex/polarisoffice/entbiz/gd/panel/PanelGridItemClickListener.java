/*
 * Click handler shared by the SymbolPanel5 grids that turns the tapped position into a symbol code
 * and sends it to addRecentSymbol.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

final class PanelGridItemClickListener implements AdapterView.OnItemClickListener
{
    final SymbolPanel5 host;

    PanelGridItemClickListener(SymbolPanel5 host)
    {
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        int code = ((PanelGridAdapter)parent.getAdapter()).getSymbolId(position);
        // A code of 0 comes back for positions beyond the adapter's code array and means no
        // symbol, so the tap is dropped.
        if (code != 0) {
            SymbolPanel5.addRecentSymbol(this.host, code);
        }
    }
}
