/*
 * Handles messages that carry a chosen list index in arg1, picked by what: 1 order, 2 position, 3
 * wrap, 5 alignment and 6 position. What values 1 to 3 hide the matching popup list before the
 * change is applied; any other what value is ignored.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.os.Handler;
import android.os.Message;

final class PanelKitArrangeHandler extends Handler {
	final PanelKitArrange arrange;

	PanelKitArrangeHandler(PanelKitArrange arrange) {
		this.arrange = arrange;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			arrange.orderList.hide();
			PanelKitArrange.applyOrder(msg.arg1);
			break;
		case 2:
			arrange.positionList.hide();
			PanelKitArrange.applyPosition(msg.arg1);
			break;

		case 3:
			arrange.wrapList.hide();
			PanelKitArrange.applyWrap(msg.arg1);
			break;

		case 5:
			// object type 6 shifts the alignment index by one
			if (arrange.editor.getDocState().getObjectType() == 6)
			{
				// The 4-to-5 check must run before the 3-to-4 check: in the reverse order an index
				// of 3 would become 4 and then 5.
				if (msg.arg1 == 4)
				{
					msg.arg1 = 5;
				}
				
				if (msg.arg1 == 3)
				{
					msg.arg1 = 4;
				}

			}
			arrange.applyAlign(msg.arg1);
			break;

		case 6:
			arrange.positionList.hide();
			// Object type 3 takes the same position path as message 2, while every other object
			// type goes through the object position call.
			if( arrange.editor.getDocState().getObjectType() == 3 )
			{
				PanelKitArrange.applyPosition(msg.arg1);
			}
			else
			{
				PanelKitArrange.applyObjectPosition(msg.arg1);
			}
			break;

		default:
			break;
		}
	}
}
