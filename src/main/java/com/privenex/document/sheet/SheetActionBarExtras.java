/*
 * Extends the pen toolbar controller so that, on tablets only, the highlighter and ruler buttons
 * show controller-specific icons above their labels, while phones keep the inherited icons
 * unchanged.
 */
package com.privenex.document.sheet;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.PenToolbarController;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.util.DisplayUtil;

public final class SheetActionBarExtras extends PenToolbarController {

	public SheetActionBarExtras(DocumentFragment documentFrag ){
		super(documentFrag);
		
		if ( DisplayUtil.isTablet( activity ) == true ){
			highlighterButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.controller_highlighter_icon, 0, 0);
			rulerButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.controller_ruler_icon, 0, 0);
		}
	}
}
