/*
 * Base screen that shows a bundled HTML asset under a title. Subclasses supply the title string id
 * and the asset file name, and onCreate loads that asset into the WebView. EulaWebViewClient is
 * attached so that links in the page do not navigate away.
 */
package com.privenex.filemanager.setting.eula;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.PLActivity;

public abstract class BaseSettingTextActivity extends PLActivity {
	protected abstract int getTitleResource();
	protected abstract String getAssetFileName();

	private TextView titleView = null;
	private WebView webView = null;
	private WebViewClient webViewClient = new EulaWebViewClient(this);

	@Override	
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so the title bar is removed
		// first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(LayoutIds.settingTextActivity);
		titleView = (TextView)findViewById(ViewIds.settingTextTitle);
		titleView.setText(getTitleResource());
		webView = (WebView)findViewById(ViewIds.settingTextWebView);
		webView.loadUrl("file:///android_asset/" + getAssetFileName());
		webView.setWebViewClient(webViewClient);
	}
}
