/*
 * Click handler for a SymbolPanel4 symbol grid that turns the tapped position into a symbol code
 * and passes it to the panel's recent-symbol handling.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

final class FirstGridItemClickListener implements AdapterView.OnItemClickListener
{
    final SymbolPanel4 host;

    FirstGridItemClickListener(SymbolPanel4 host)
    {
        this.host = host;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        int i = ((SymbolGridAdapter)parent.getAdapter()).getSymbolId(position);
        // getSymbolId returns 0 for a position outside its code array, and 0 is treated as no
        // symbol, so such a tap does nothing.
        if (i != 0)
            SymbolPanel4.addRecentSymbol(this.host, i);
    }
}
