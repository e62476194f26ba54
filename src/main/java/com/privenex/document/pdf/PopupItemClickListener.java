/*
 * Handles taps on PdfActionPopup items; id 1 opens the popup's linkUrl.
 */
package com.privenex.document.pdf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.Observer;
import com.privenex.sdk.SettingsHolder;

final class PopupItemClickListener implements View.OnClickListener {
	final PdfActionPopup popup;
	
	PopupItemClickListener( final PdfActionPopup popup ) {
		this.popup = popup;
	}
	
	@Override
	public final void onClick( View v ) {
		int id = v.getId();
		switch(id) {
		// Open link: web URLs go to ACTION_VIEW and mailto: links to ACTION_SENDTO, while other
		// schemes launch nothing. When MdmVendorPolicy.hasPolicyN() is true, no intent is started
		// here.
		case 1:
			if (popup.linkUrl != null) {
			    if( MdmVendorPolicy.hasPolicyN() == false )
			    {
					if (popup.linkUrl.startsWith("http://") || popup.linkUrl.startsWith("https://")) {
						
						Intent intentAction = new Intent(Intent.ACTION_VIEW);
						intentAction.setData(Uri.parse(popup.linkUrl));
						// linkUrl is cleared before launching, so a later refresh() shows no stale
						// link item.
						popup.linkUrl = null;
						popup.activity.startActivity(intentAction);
					}
					else if (popup.linkUrl.startsWith("mailto:")) {
						
						Intent intentAction = new Intent(Intent.ACTION_SENDTO);
						intentAction.setData(Uri.parse(popup.linkUrl));
						popup.linkUrl = null;
						popup.activity.startActivity(intentAction);
					}
			    }
			    else
			    {
                    SettingsHolder sh = SettingsHolder.getInstance();
	                Observer observer = sh.getSettings().observer;
	                String url = popup.linkUrl;
				}
			}
			else
			{
				// A null link returns early, so the popup stays open.
				return;
			}
			break;
		}	
		// Every other path, including unknown ids, dismisses the popup.
		this.popup.dismiss();
	}
}
