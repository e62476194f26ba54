/*
 * Keeps help navigation inside the WebView of the help activity. Links load in the same view, and
 * Back steps through its history before finishing the activity. A load error shows its description
 * in a toast and as the page body.
 */
package com.privenex.filemanager;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class HelpWebViewClient extends WebViewClient {

	final FmHelpActivity activity;

	HelpWebViewClient(FmHelpActivity a) {
		activity = a;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {

	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
		view.stopLoading();
		// The description is placed into the HTML as given. loadData replaces whatever was partly
		// loaded after stopLoading.
		view.loadData("<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-16le\"><body>" + description + "</body></html>", "text/html", "UTF-8");
	}

	@Override
	public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

		// Returning true for Back keeps the WebView from handling the key itself.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
		{
			if(view.canGoBack())
				view.goBack();
			else
				activity.finish();

			return true;
		}
		return false;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading in the same view and returning true keeps every link inside this WebView instead
		// of handing it to another app.
		view.loadUrl(url);
		return true;
	}

}
