/*
 * Handles a click on any border-style button: moves the highlight to the clicked button, reports
 * the index to the panel's SliderListener and applies that border through shapeHelper.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.view.View;
import android.widget.ImageButton;

import com.privenex.base.DebugLog;

final class ButtonClickListener implements View.OnClickListener
{
	final BorderStylePanel owner;
	
	ButtonClickListener(BorderStylePanel panel)
	{
		owner = panel;
	}

    @Override
	public void onClick( View view )
    {
        if ( this.owner.selectedIndex > 0 )
            ((ImageButton) owner.bodyView.findViewById( owner.buttonIds[ owner.selectedIndex - 1 ] ) ).setSelected( false );

        // The tag is the 1-based Integer set in initViews. The old highlight was cleared above,
        // before this assignment loses its index.
        this.owner.selectedIndex = ((Integer) view.getTag()).intValue();
        if ( owner.sliderListener != null )
            owner.sliderListener.onValueFinished( owner.selectedIndex + 72 );
        ((ImageButton) owner.bodyView.findViewById( owner.buttonIds[ owner.selectedIndex - 1 ] ) ).setSelected( true );

        DebugLog.trace();
        owner.shapeHelper.applyBorder( owner.selectedIndex );
    }
}
