/*
 * Shows the notice web page in a WebView with JavaScript enabled when a mobile, Wi-Fi or Bluetooth
 * network is connected, and otherwise only shows a toast. The address is the "notice_url" entry of
 * the "notice_info" preferences, opened with MODE_MULTI_PROCESS. There is no fallback address and
 * no language query. A locale change reloads the same address, and back or home finishes the
 * activity.
 */
package com.privenex.filemanager;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.Locale;

public class FmNoticeActivity extends FmBaseActivity  {
	/**
	 * Set only on the connected path of onCreate, so it can still be null in
	 * onConfigurationChanged.
	 */
	private WebView webView;
	/**
	 * Baseline locale that onConfigurationChanged compares against to detect a change.
	 */
	private Locale currentLocale = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentLocale = this.getResources().getConfiguration().locale;
		
		setContentView(LayoutIds.noticeLayout);
		
		//set a ActionBar
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayShowTitleEnabled(true);
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(getResources().getString( StringIds.noticeTitle) );
		
		//Check the Network is enabled.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo bluetoothNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);

		// Any one of mobile, Wi-Fi or Bluetooth being connected is enough. getNetworkInfo may
		// return null for a type the device lacks.
		if( ( mobileNetwork != null && (mobileNetwork == null || mobileNetwork.isConnected()) ) || 
			( wifiNetwork != null && (wifiNetwork == null || wifiNetwork.isConnected()) ) || 
			( bluetoothNetwork != null && (bluetoothNetwork == null || bluetoothNetwork.isConnected()) )	){
			webView = (WebView ) findViewById( ViewIds.noticeWebView );
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new NoticeWebViewClient());

			// MODE_MULTI_PROCESS makes the preferences file be checked for changes by other
			// processes when it is opened here.
			SharedPreferences mainInfo = getSharedPreferences("notice_info", MODE_MULTI_PROCESS);
			String mainURL = mainInfo.getString( "notice_url" , null);
			// Without a stored notice_url the WebView stays blank.
			if( mainURL != null ) {
				webView.loadUrl(mainURL);
			}
		}else{
			Toast.makeText(this, getString( StringIds.noticeNetworkError ), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		
		if( currentLocale == null ) {
			currentLocale = newConfig.locale;
		}
		else if( !currentLocale.equals( newConfig.locale ) ) {
			currentLocale = newConfig.locale;
			
			setTitle(getResources().getString( StringIds.noticeTitle) );

			SharedPreferences mainInfo = getSharedPreferences("notice_info", MODE_MULTI_PROCESS);
			String mainURL = mainInfo.getString( "notice_url" , null);
			if( mainURL != null && webView != null ) {
				webView.loadUrl( mainURL );
			}

		}
	}

	private class NoticeWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false keeps link navigation inside this WebView.
			return false;
		}
		
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater();
		if (menu != null)
			menu.clear();
		// Kept so that onPause can close the menu before the activity pauses.
		optionsMenu = menu;
		boolean rv = super.onCreateOptionsMenu(menu);
		return rv;
	}
	
	@Override
	public void onBackPressed() {
		// Back just finishes the activity, and the home (up) button in onOptionsItemSelected
		// routes here as well.
		finish();
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		if (optionsMenu != null)
			optionsMenu.close();
		super.onPause();
	}

	@Override
	public void onCommand(ViewUnit viewUnit, UiCommand cmd, Object... params) {
	}
	
}
