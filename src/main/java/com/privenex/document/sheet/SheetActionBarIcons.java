/*
 * Sets the icons and spoken descriptions of the sheet pen toolbar's buttons. The constructor
 * places each icon above its button's text, since the zero arguments leave the left, right and
 * bottom slots empty, and it sets the highlighter and ruler icons only on tablets. onPenPanelHide
 * later restores the content descriptions of the main pen and table buttons and applies the
 * tablet-only icons again.
 */
package com.privenex.document.sheet;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.PenToolbar;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

public final class SheetActionBarIcons extends PenToolbar {
	public SheetActionBarIcons(DocumentFragment fragment) {
		super(fragment);
		// The superclass constructor must already have created these buttons, because they are
		// dereferenced right after super returns.
		this.penDrawButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.pen_draw_icon, 0, 0);
		this.penEraseButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.pen_erase_icon, 0, 0);
		this.penShapeButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.pen_shape_icon, 0, 0);
		this.lassoButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.lasso_icon, 0, 0);
		this.panningButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.panning_icon, 0, 0);

		if ( DisplayUtil.isTablet( this.activity ) == true ) {
		    highlighterButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.highlighter_icon, 0, 0);
		    rulerButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.ruler_icon, 0, 0);
        }
	}
	
	/**
	 * Runs when the pen panel is hidden. The table draw and delete table buttons get descriptions
	 * here, though the constructor sets no icon for them.
	 */
	@Override
	public final void onPenPanelHide(){
		penDrawButton.setContentDescription( activity.getString( StringIds.pen_draw_description ) );
		penEraseButton.setContentDescription( activity.getString( StringIds.pen_erase_description ) );
		penShapeButton.setContentDescription( activity.getString( StringIds.pen_shape_description ) );
		tableDrawButton.setContentDescription( activity.getString( StringIds.table_draw_description ) );
		deleteTableButton.setContentDescription( activity.getString( StringIds.delete_table_description ) );
		lassoButton.setContentDescription( activity.getString( StringIds.lasso_description ) );
		panningButton.setContentDescription( activity.getString( StringIds.panning_description ) );
		if ( DisplayUtil.isTablet( this.activity ) == true ){
			highlighterButton.setCompoundDrawablesWithIntrinsicBounds( 0, DrawableIds.highlighter_icon, 0, 0);
			rulerButton.setCompoundDrawablesWithIntrinsicBounds( 0, DrawableIds.ruler_icon, 0, 0);
		}
		
	}
}
