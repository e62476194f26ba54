/*
 * Pen toolbar for slide insertion that gives the inherited buttons slide-specific icons and sets
 * their accessibility descriptions whenever the pen panel hides. The highlighter and ruler buttons
 * are changed only on tablets.
 */
package com.privenex.document.slide;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.extension.actionbar.PenToolbar;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

/*
 *************************************************************************
 * class - SlideInsertToolbar
 *************************************************************************
 */
public final class SlideInsertToolbar extends PenToolbar {

	/*
	 *************************************************************************
	 * Constructor
	 ************************************************************************* 
	 */
	/**
	 * constructor
	 * @param fragment	: DocumentFragment
	 */
	public SlideInsertToolbar(DocumentFragment fragment) {
		super(fragment);
		
		// Only the top slot gets a drawable, since the argument order is left, top, right, bottom
		// and 0 means none, so each icon sits above the button's text.
		penDrawButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.penDrawIcon, 0, 0);
		penEraseButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.penEraseIcon, 0, 0);
		penShapeButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.penShapeIcon, 0, 0);
		tableDrawButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.tableDrawIcon, 0, 0);
		deleteTableButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.deleteTableIcon, 0, 0);
		lassoButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.lassoIcon, 0, 0);
		panningButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.panningIcon, 0, 0);

		// On phones the highlighter and ruler keep whatever icons the parent gave them.
		if( DisplayUtil.isTablet(activity))
		{
			highlighterButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.highlighterIcon, 0, 0);
			rulerButton.setCompoundDrawablesWithIntrinsicBounds(0, DrawableIds.rulerIcon, 0, 0);
		}
	}

	/**
	 * The parent's onPenPanelHide is not called, so this replaces its handling; the descriptions
	 * are set again from string resources each time the panel hides.
	 */
	@Override
    public final void onPenPanelHide() {
		// activity is the inherited field, and getString resolves each id against its current
		// resources.
		penDrawButton.setContentDescription(activity.getString(StringIds.penDrawDescription));
		penEraseButton.setContentDescription(activity.getString(StringIds.penEraseDescription));
		penShapeButton.setContentDescription(activity.getString(StringIds.penShapeDescription));
		tableDrawButton.setContentDescription(activity.getString(StringIds.tableDrawDescription));
		deleteTableButton.setContentDescription(activity.getString(StringIds.deleteTableDescription));
		lassoButton.setContentDescription(activity.getString(StringIds.lassoDescription));
		panningButton.setContentDescription(activity.getString(StringIds.panningDescription));
		
		if( DisplayUtil.isTablet(activity)) {
			// Both tablet-only buttons share one description string.
			highlighterButton.setContentDescription(activity.getString(StringIds.tabletToolDescription));
			rulerButton.setContentDescription(activity.getString(StringIds.tabletToolDescription));
		}
    }
}
