/*
 * Turns a focus gain on one of the five sub-tab buttons into a sub-tab switch on the owning
 * EditToolPanel.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class ButtonFocusListener implements View.OnFocusChangeListener
{
	final EditToolPanel owner;
	
	ButtonFocusListener( EditToolPanel editToolPanel )
	{
		this.owner = editToolPanel;
	}

    @Override
	public void onFocusChange( View view, boolean hasFocus )
    {
        // On focus loss the view gives up its focus and nothing else happens.
        if ( !hasFocus )
        {
            view.clearFocus();
            return;
        }
        int id = view.getId();        
        int index = -1;

        if ( id == ViewIds.subTabButton1 )
            index = 0;
        else if ( id == ViewIds.subTabButton2 )
            index = 1;
        else if ( id == ViewIds.subTabButton3 )
            index = 2;
        else if ( id == ViewIds.subTabButton4 )
            index = 3;
        else if ( id == ViewIds.subTabButton5 )
            index = 4;

        // Sub-tab buttons 1 to 5 map to indices 0 to 4. Any other view keeps -1 and is ignored.
        if( index != -1 )
        	EditToolPanel.selectSubTab( this.owner, index );
    }
}
