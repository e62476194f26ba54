package com.privenex.filemanager.setting.eula;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Blocks navigation to any link in the shown page
final class EulaWebViewClient extends WebViewClient {
	final BaseSettingTextActivity activity;
	
	EulaWebViewClient(BaseSettingTextActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
	    // Returning true leaves every clicked link unloaded, and no other app is asked to open it.
	    return true;
	}
}
