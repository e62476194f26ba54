/*
 * Panel with a title and a loop check box. The box shows MediaController's loop state when the
 * views are built and on every refresh, and the user's changes go back through CheckBoxListener.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.chart.MediaController;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class ShapeListPanel extends BaseEditPanel
{
	/**
	 * The listener is created when the field is initialised, before the constructor body runs, so
	 * it exists before initViews needs it.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new CheckBoxListener( this );
	
	public ShapeListPanel( DocumentFragment fragment, ShapeFormatUtil shapeHelper )
	{
		super( fragment, shapeHelper, LayoutIds.shape_list_panel );
	}
	
	CheckBox checkBox = null;
	
	@Override
	protected final void initViews()
	{
		super.initViews();
		
		super.bindTextViews( ViewIds.title_text, 0, 0, 0, 0 );
		super.setResIds( StringIds.shape_list_title, 0, 0, 0, 0 );
		
		panelController.addFocusView( bodyView.findViewById( ViewIds.title_text ) );
		
		Activity activity = this.activity;
		ShapeFormatUtil shapeHelper = this.shapeHelper;
		checkBox = (CheckBox)bodyView.findViewById( ViewIds.loop_check );
		// set the icons
		int iconResId = DocTypeResources.getIconRes( controlType );
		checkBox.setCompoundDrawablesWithIntrinsicBounds( 0, 0, iconResId, 0 );
		checkBox.setEnabled( true );
		// The listener is attached before setChecked, so if the stored loop state changes the box,
		// the listener writes that same state back.
		checkBox.setOnCheckedChangeListener( checkedListener );
		checkBox.setChecked( MediaController.getInstance().isLoop() );
	}
	
	@Override
	protected final void attachBody()
	{	
		super.attachBody();
	}
	
	@Override
	public final void refresh()
	{
		// checkBox is assigned only in initViews, so refresh does nothing until the panel has been
		// initialised.
		if ( initialized )
			checkBox.setChecked( MediaController.getInstance().isLoop() );
	}

}
