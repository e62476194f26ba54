/*
 * Handles a tap on any cell of the five symbol grids. It reads the cell's character code from the
 * grid's adapter and, when the code is not 0, moves or inserts it at the front of SymbolPanel2's
 * recent lists, capped at six. It then redraws the recent row, saves the list to preferences and
 * passes the code to SheetView.setMode.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.AdapterView;

import com.privenex.common.preference.AppPreferences;
import com.privenex.engine.api.edit.SheetView;

final class SymbolItemClickListener implements AdapterView.OnItemClickListener
{
    final SymbolPanel2 panel;
    
    SymbolItemClickListener( final SymbolPanel2 panel )
    {
        this.panel = panel;
    }
    
    @Override
    public final void onItemClick( AdapterView clickedSymbol, View view, int position, long id )
    {
        // Reads the adapter from the grid that was tapped, so one listener instance can serve all
        // five grids.
        ResourceIconAdapter iconAdapter = ( ResourceIconAdapter )clickedSymbol.getAdapter();
        int unicode = iconAdapter.getIconId( position );
        // A code of 0 from getIconId leaves the recent list and the editor untouched.
        if( unicode != 0 )
        {
            final char unichar = ( char )unicode;
            
            // move the symbol to the front of the recent list
            if( panel.recentChars.contains( unichar ) )
            {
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
            // recentIcons stays parallel to recentChars; findResourceId gives 0 when no grid holds
            // the character.
            panel.recentIcons.add( 0, panel.findResourceId( unichar ) );
            
            panel.refreshRecentSymbols();
            if( panel.recentChars.size() != 0 )
            {
                // Builds one char per entry in list order, the form that loadRecentSymbols reads
                // back.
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
}
