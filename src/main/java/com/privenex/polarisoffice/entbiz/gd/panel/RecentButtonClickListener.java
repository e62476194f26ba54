/*
 * Handles taps on the six recent-symbol buttons of a SymbolPanel5. It turns the button's view id
 * into a list index and applies the character stored at that index again.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class RecentButtonClickListener implements View.OnClickListener
{
    final SymbolPanel5 host;

    RecentButtonClickListener(SymbolPanel5 host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(View view)
    {
        int index = 0;
        int id = view.getId();

        // recentSymbol1 to recentSymbol6 map to indexes 0 to 5, the same order in which
        // initRecentViews fills its button list. Any other id keeps index 0, the newest entry.
        if(id == ViewIds.recentSymbol1) index = 0;
        else if(id == ViewIds.recentSymbol2) index = 1;
        else if(id == ViewIds.recentSymbol3) index = 2;
        else if(id == ViewIds.recentSymbol4) index = 3;
        else if(id == ViewIds.recentSymbol5) index = 4;
        else if(id == ViewIds.recentSymbol6) index = 5;

        // Passing an existing character through addRecentSymbol moves it to the front of the list
        // and applies it again.
        SymbolPanel5.addRecentSymbol(this.host, ((Character)this.host.recentChars.get(index)).charValue());
    }
}
