/*
 * Opens the product website. On each tap the URL is read from a string resource, parsed into a
 * Uri, and sent as a view intent to whichever app handles it.
 */
package com.privenex.filemanager.setting.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class WebsiteClickListener implements View.OnClickListener
{
	final OfficeProductInfo activity;
	
	WebsiteClickListener(OfficeProductInfo activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(StringIds.websiteUrl)));
		activity.startActivity(intent);
	}
}
