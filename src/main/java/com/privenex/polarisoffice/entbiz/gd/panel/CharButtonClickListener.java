/*
 * Maps a tap on one of six recent-character buttons to an index from 0 to 5. If the owner's
 * recentChars list has an entry at that index, the character is passed to
 * SymbolPanel4.addRecentSymbol together with the owner.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class CharButtonClickListener implements View.OnClickListener
{
	CharButtonClickListener( SymbolPanel4 symbolPanel )
	{
		owner = symbolPanel;
	}
	
	final SymbolPanel4 owner;

	@Override
	public final void onClick( View v )
	{
		int id = v.getId();
		// A view id that matches none of the six buttons leaves the index at 0, so it acts like
		// the first button.
		int index = 0;
		
		if ( id == ViewIds.recent_char_1 )
		{
			index = 0;
		}
		else if ( id == ViewIds.recent_char_2 )
		{
			index = 1;
		}
		else if ( id == ViewIds.recent_char_3 )
		{
			index = 2;
		}
		else if ( id == ViewIds.recent_char_4 )
		{
			index = 3;
		}
		else if ( id == ViewIds.recent_char_5 )
		{
			index = 4;
		}
		else if ( id == ViewIds.recent_char_6 )
		{
			index = 5;
		}
		
		// For example, with three stored characters a tap on the fifth button gives index 4, and
		// nothing happens.
		if ( index < owner.recentChars.size() )
		{
			SymbolPanel4.addRecentSymbol( owner, owner.recentChars.get( index ).charValue() );
		}
		
	}
}
