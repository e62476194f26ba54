/*
 * Pen toolbar controller for the slide layout screen. Beyond the parent's setup, it only gives the
 * highlighter and ruler buttons controller icons, and only on tablets.
 */
package com.privenex.document.slide;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.PenToolbarController;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.util.DisplayUtil;

/*
 *************************************************************************
 * class - SlideLayoutToolbar
 *************************************************************************
 */
public final class SlideLayoutToolbar extends PenToolbarController {

	/*
	 *************************************************************************
	 * Constructor
	 ************************************************************************* 
	 */
	/**
	 * constructor
	 * @param fragment	: DocumentFragment
	 */
	public SlideLayoutToolbar(DocumentFragment fragment) {
		super(fragment);
		
		if( DisplayUtil.isTablet(activity))
		{
			// The icons go in the top slot only; on phones both buttons keep the parent's icons.
			highlighterButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.controllerHighlighterIcon, 0, 0);
			rulerButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.controllerRulerIcon, 0, 0);
		}
	}
}
