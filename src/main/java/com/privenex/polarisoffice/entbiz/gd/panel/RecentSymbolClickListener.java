/*
 * Handles a tap on one of the six recent-symbol buttons of SymbolPanel2. It maps the button id to
 * a list index and moves that character to the front of the panel's parallel recentChars and
 * recentIcons lists. It then redraws the recent row, saves the list to preferences as one string
 * and passes the character code to SheetView.setMode.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.common.preference.AppPreferences;
import com.privenex.engine.api.edit.SheetView;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class RecentSymbolClickListener implements View.OnClickListener
{
    final SymbolPanel2 panel;
    
    RecentSymbolClickListener( final SymbolPanel2 panel )
    {
        this.panel = panel;
    }
    
    @Override
    public final void onClick( final View v )
    {
        // Any id other than recent_symbol_2 to recent_symbol_6 keeps index 0, the same as
        // recent_symbol_1.
        int index = 0;
        final int id = v.getId();
        if( id != ViewIds.recent_symbol_1 )
        {
            if( id == ViewIds.recent_symbol_2 )
            {
                index = 1;
            }
            else if( id == ViewIds.recent_symbol_3 )
            {
                index = 2;
            }
            else if( id == ViewIds.recent_symbol_4 )
            {
                index = 3;
            }
            else if( id == ViewIds.recent_symbol_5 )
            {
                index = 4;
            }
            else if( id == ViewIds.recent_symbol_6 )
            {
                index = 5;
            }
        }
        
        int unicode = ( Character )panel.recentChars.get( index );
        char unichar = ( char )unicode;
        
        // move the symbol to the front of the recent list
        if( panel.recentChars.contains( unichar ) )
        {
            // The character was read from this same list, so it is always found; removing it at
            // pos from both lists keeps them aligned, e.g. [a,b,c] with c tapped becomes [a,b] and
            // then [c,a,b].
            int pos = panel.recentChars.indexOf( unichar );
            panel.recentChars.remove( pos );
            panel.recentIcons.remove( pos );
        }
        else if( panel.recentChars.size() >= 6 )
        {
            panel.recentChars.remove( 5 );
            panel.recentIcons.remove( 5 );
        }
        
        panel.recentChars.add( 0, unichar );
        panel.recentIcons.add( 0, panel.findResourceId( unichar ) );
        
        panel.refreshRecentSymbols();
        if( panel.recentChars.size() != 0 )
        {
            // One char per entry in list order, e.g. [c,a,b] is saved as "cab", which
            // loadRecentSymbols splits back into single characters.
            String mString = "";
            for( int i = 0; i < panel.recentChars.size(); i++ )
            {
                mString += ( (Character) panel.recentChars.get( i ) ).charValue();
            }
            
            AppPreferences.getInstance().putStringKey( panel.activity, 200, mString );
        }
        SheetView.getInstance().setMode( unicode );
    }
}
