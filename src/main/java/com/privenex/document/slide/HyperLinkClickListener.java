/*
 * Handles taps on the hyperlink popup's buttons. The button with view id 1 either opens the link
 * string as a URL through an ACTION_VIEW intent or, when that string is null or empty, moves the
 * page through PageNavigator by link type.
 */
package com.privenex.document.slide;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;

final class HyperLinkClickListener implements View.OnClickListener
{
	final HyperLinkPopup owner;

	HyperLinkClickListener(HyperLinkPopup popup)
	{
		this.owner = popup;
	}
	
	@Override
	public final void onClick(View v)
	{
		HyperLinkPopup popup = this.owner;
		switch (v.getId())
		{
		case 1:
			// A non-empty link string wins over nLinkType; type 9 jumps to nPageNum, 5 to 8 go
			// first, last, next and previous, and other types do nothing.
			if ((popup.hyperLink.szHyperLink != null) && (popup.hyperLink.szHyperLink.length() > 0))
			{
				popup.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(popup.hyperLink.szHyperLink)));
			}
			else if (popup.hyperLink.nLinkType == 9)
			{
				PageNavigator.getInstance().movePage(PageMove.SETPAGE, popup.hyperLink.nPageNum);
			}
			else if (popup.hyperLink.nLinkType == 5)
			{
				PageNavigator.getInstance().movePage(PageMove.FIRST, 0);
			}
			else if (popup.hyperLink.nLinkType == 6)
			{
				PageNavigator.getInstance().movePage(PageMove.LAST, 0);
			}
			else if (popup.hyperLink.nLinkType == 7)
			{
				PageNavigator.getInstance().movePage(PageMove.NEXT, 0);
			}
			else if (popup.hyperLink.nLinkType == 8)
			{
				PageNavigator.getInstance().movePage(PageMove.PREV, 0);
			}
			break;
		default:
			break;
		}
		// Runs for every view id, so any tap closes and resets the popup.
		popup.dismiss();
	}
}
