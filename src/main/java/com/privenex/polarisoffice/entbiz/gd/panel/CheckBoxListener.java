/*
 * Passes each change of the loop check box on to MediaController: looping is turned on when the
 * box is checked and off when it is unchecked.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.widget.CompoundButton;

import com.privenex.engine.api.chart.MediaController;

final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener
{
	CheckBoxListener( ShapeListPanel panel )
	{
		this.panel = panel;
	}
	
	final ShapeListPanel panel;

	@Override
	public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
	{
		if( isChecked )
			MediaController.getInstance().setLoop( true );
		else
			MediaController.getInstance().setLoop( false );
	}
}
