/*
 * Pushes a value from an indent wheel to the engine: what 1 is the left margin, 2 the right margin
 * and 3 the first-line indent. Each value goes to ParagraphApi only when it differs from the
 * engine's current paragraph value, and scheduleUpdate is then called with the same what value for
 * every message, including unknown ones.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.font.ParagraphApi;
import com.privenex.office.evengine.EvInterface;

final class PanelKitIndentHandler extends Handler {
	final PanelKitIndent indent;

	PanelKitIndentHandler(PanelKitIndent indent) {
		this.indent = indent;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		
		switch (what) {
		case 1:
			int leftMargin = indent.leftMarginWheel.getValue();
			// For example, with the wheel at 20 and the engine already at 20, no set call is made,
			// but scheduleUpdate(1) still runs.
			if( EvInterface.getInterface().IGetParaAttInfo_Editor().a_LeftMargineValue != leftMargin)
			{
				ParagraphApi.getInstance().setLeftMargin(leftMargin);
			}
			break;
		case 2:
			int rightMargin = indent.rightMarginWheel.getValue();
			if( EvInterface.getInterface().IGetParaAttInfo_Editor().a_RightMarginValue != rightMargin )
			{
				ParagraphApi.getInstance().setRightMargin(rightMargin);
			}
			break;
		case 3:
			int firstLine = indent.firstLineWheel.getValue();
			
			if( EvInterface.getInterface().IGetParaAttInfo_Editor().a_FirstLineValue != firstLine )
			{
				ParagraphApi.getInstance().setFirstLineIndent(firstLine);
			}
			break;
		}
		
		// Runs even when nothing was sent to the engine, so the indent panel is still asked to
		// update after every message.
		indent.scheduleUpdate(what);
	}
}
