/*
 * Commits wheel values to the paragraph when a message arrives. What 0 applies line spacing in the
 * mode of the checked radio button, what 1 applies top spacing and what 2 applies bottom spacing.
 * Each case first reads the editor's current paragraph attributes through EvInterface and calls
 * ParagraphApi only when the value differs. Repeated messages carrying the same value therefore
 * send nothing.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.LineSpacingType;
import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

final class PanelKitSpacingHandler extends Handler {
	
	final PanelKitSpacing spacing;
	
	PanelKitSpacingHandler(PanelKitSpacing spacing) {
		this.spacing = spacing;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		int inputValue = 0;

		switch (msg.what) {
		case 0:
			// If no mode button is checked, type stays NONE and value stays 0, and that pair is
			// what gets compared and possibly sent.
			LineSpacingType type = LineSpacingType.NONE;
			float value = 0;
			
			if (spacing.lineSpaceGroup.getCheckedRadioButtonId() == ViewIds.lineSpacingPercent) {
				type = LineSpacingType.PERCENTAGE;
				// The integer modes widen the wheel value to float so that all four modes share
				// one comparison.
				value = spacing.lineSpaceWheel.getIntValue();
			} else if (spacing.lineSpaceGroup.getCheckedRadioButtonId() == ViewIds.lineSpacingAtLeast) {
				type = LineSpacingType.ATLEAST;
				value = spacing.lineSpaceWheel.getIntValue();				
			} else if (spacing.lineSpaceGroup.getCheckedRadioButtonId() == ViewIds.lineSpacingFixed) {
				type = LineSpacingType.FIX;
				value = spacing.lineSpaceWheel.getIntValue();				
			} else if (spacing.lineSpaceGroup.getCheckedRadioButtonId() == ViewIds.lineSpacingMultiple) {
				type = LineSpacingType.MULTIPLE;
				value = spacing.lineSpaceWheel.getFloatValue();
			}

			// The stored value is cast to float before Float.compare. For example, a stored 150
			// and a wheel value of 150 compare equal, and nothing is sent.
			if (Float.compare((float) EvInterface.getInterface().IGetParaAttInfo_Editor().a_LineSpaceValue, value) != 0) {
				ParagraphApi.getInstance().setLineSpacing(type, value, true);	
			}
			break;
		case 1:
			inputValue = spacing.topSpacingWheel.getIntValue();
			// Top and bottom spacing are compared as integers straight against the wheel.
			if(EvInterface.getInterface().IGetParaAttInfo_Editor().a_ParaTopValue != inputValue) {
				ParagraphApi.getInstance().setParaTopSpacing(inputValue);
			}
			break;
		case 2:
			inputValue = spacing.bottomSpacingWheel.getIntValue();
			if(EvInterface.getInterface().IGetParaAttInfo_Editor().a_ParaBottomValue != inputValue) {
				ParagraphApi.getInstance().setParaBottomSpacing(inputValue);
			}
			break;
		default:
			break;
		}
	}
}
