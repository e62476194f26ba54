/*
 * Switches the paragraph's line-spacing mode when one of the four spacing radio buttons is
 * checked. It clears the preset buttons, sets the mode on PanelKitSpacing, and sends the wheel's
 * current value with the matching LineSpacingType to ParagraphApi.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.widget.RadioGroup;

import com.privenex.engine.api.font.LineSpacingType;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PanelKitSpacingCheckListener implements RadioGroup.OnCheckedChangeListener {

	final PanelKitSpacing spacing;
	
	PanelKitSpacingCheckListener(PanelKitSpacing spacing) {
		this.spacing = spacing;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Runs for every checked id, including one that matches none of the four modes.
		spacing.clearSelectedButtons();
		if (checkedId == ViewIds.lineSpacingPercent) {
			spacing.applyLineSpaceMode(1);
			// The true argument is passed the same way in every branch and in the other spacing
			// listeners.
			ParagraphApi.getInstance().setLineSpacing(LineSpacingType.PERCENTAGE, spacing.lineSpaceWheel.getIntValue(), true);
		} else if (checkedId == ViewIds.lineSpacingAtLeast) {
			// The applyLineSpaceMode numbers differ from the button order: percent 1, fixed 2,
			// at-least 3, multiple 4.
			spacing.applyLineSpaceMode(3);
			ParagraphApi.getInstance().setLineSpacing(LineSpacingType.ATLEAST, spacing.lineSpaceWheel.getIntValue(), true);
		} else if (checkedId == ViewIds.lineSpacingFixed) {
			spacing.applyLineSpaceMode(2);
			ParagraphApi.getInstance().setLineSpacing(LineSpacingType.FIX, spacing.lineSpaceWheel.getIntValue(), true);
		} else if (checkedId == ViewIds.lineSpacingMultiple) {
			spacing.applyLineSpaceMode(4);
			// Only the multiple mode reads the wheel as a float; the other three modes send its
			// integer value.
			ParagraphApi.getInstance().setLineSpacing(LineSpacingType.MULTIPLE, spacing.lineSpaceWheel.getFloatValue(), true);
		}
	}
}
