/*
 * WebView callbacks for FmNoticeActivity. A finished page sets the notice_check flag in the
 * notice_info preferences, and a load error shows the error text. Back walks the page history
 * before it closes the activity, and every link opens in the same view.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * WebView 콜백 클래스
 * 
 */
final class NoticeWebViewClient extends WebViewClient {
    final FmNoticeActivity activity;
    
    private NoticeWebViewClient(FmNoticeActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public void onPageFinished(WebView view, String url) {
    	// MODE_MULTI_PROCESS lets other processes that read notice_info see the flag.
    	SharedPreferences prefs = activity.getSharedPreferences("notice_info", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("notice_check", true);
		editor.commit();
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	Toast.makeText(activity.getApplicationContext(), description, Toast.LENGTH_SHORT).show();
    	// Loading is stopped and the description is shown as the page in its place.
    	view.stopLoading();
    	view.loadData("<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-16le\"><body>"+description+"</body></html>", "text/html", "UTF-8");
    }
    
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    	boolean bResult = false;
    	switch (event.getKeyCode()) {
    	// Back is always consumed, and with no history left the activity finishes; other keys
    	// return false and reach the WebView.
    	case KeyEvent.KEYCODE_BACK:
    		bResult = true;
    		if(view.canGoBack())
    			view.goBack();
	        else
	        	activity.finish();
			break;
		}
    	
    	return bResult;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// Loading here and returning true keeps every link inside this WebView.
    	view.loadUrl(url);
        return true;
    }

}
