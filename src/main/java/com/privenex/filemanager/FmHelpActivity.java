/*
 * Shows the help web page in a WebView with JavaScript enabled, once a mobile, Wi-Fi or Bluetooth
 * network is found connected. Without a connection it shows a toast and makes the container view
 * visible instead. The address is the "main_url" entry of the "notice_info" preferences, or a
 * string resource when that entry is absent, with a locale-based language query appended.
 * onConfigurationChanged reloads the page when the locale changes, and both back and home finish
 * the activity.
 */
package com.privenex.filemanager;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.ViewUnit;

import java.util.Locale;

public class FmHelpActivity  extends FmBaseActivity  {
	/**
	 * Stays null when onCreate found no network; onConfigurationChanged checks for that before
	 * reloading.
	 */
	WebView webView;
	/**
	 * Locale the page was last loaded for; onConfigurationChanged compares against it to decide
	 * whether to reload.
	 */
	private Locale currentLocale = null;
	private FrameLayout container;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentLocale = this.getResources().getConfiguration().locale;
		
		setContentView(LayoutIds.helpLayout);
		container = (FrameLayout) findViewById(ViewIds.helpContainer);
		
		//set a ActionBar
		ActionBar actionbar = getActionBar();
		actionbar.setDisplayShowTitleEnabled(true);
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(getResources().getString( StringIds.helpTitle) );
		
		
		//Check the Network is enabled.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo returns null for network types the device lacks, so each type is
		// null-checked before isConnected().
		NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo bluetoothNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);

		// One connected network among mobile, Wi-Fi or Bluetooth is enough to load the page.
		if( ( mobileNetwork != null && (mobileNetwork == null || mobileNetwork.isConnected()) ) || 
			( wifiNetwork != null && (wifiNetwork == null || wifiNetwork.isConnected()) ) || 
			( bluetoothNetwork != null && (bluetoothNetwork == null || bluetoothNetwork.isConnected()) )	){
			webView = (WebView ) findViewById( ViewIds.helpWebView );
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new HelpWebViewClient());


			SharedPreferences mainInfo = getSharedPreferences("notice_info", MODE_PRIVATE);
			String mainURL = mainInfo.getString( "main_url" , null);
			// A stored main_url takes precedence over the bundled default address; both get the
			// same language query.
			if( mainURL != null ) {
				webView.loadUrl(mainURL+getLanguageQuery());
			}else {
				webView.loadUrl((String) getText(StringIds.defaultHelpUrl)+getLanguageQuery());
			}
			
			int[] progressView = { ViewIds.helpProgress };
			applyTouchRegions(progressView);
		}else{
			Toast.makeText(this, getString( StringIds.helpNetworkError ), Toast.LENGTH_SHORT).show();
			// The container is made visible only on this no-network path.
			container.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Matches language and country exactly. Locale.KOREA is ko_KR, so a plain "ko" locale or zh_TW
	 * gets "?language=en". A null locale gives an empty query.
	 */
	private String getLanguageQuery() {
		String langQuery = "" ;
		if( currentLocale != null ) {
			if( currentLocale.equals( Locale.KOREA ) ) {
				langQuery = "?language=ko";
			}else if( currentLocale.equals( Locale.CHINA ) ) {
				langQuery = "?language=ch";
			}else if( currentLocale.equals( Locale.JAPAN ) ) {
				langQuery = "?language=jp";
			}else {
				langQuery = "?language=en";
			}
		}
		return langQuery;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		
		// The first locale seen is only recorded. A reload happens only when a later configuration
		// carries a different locale, and only if the WebView was set up.
		if( currentLocale == null ) {
			currentLocale = newConfig.locale;
		}
		else if( !currentLocale.equals( newConfig.locale ) ) {
			currentLocale = newConfig.locale;
			
			setTitle(getResources().getString( StringIds.helpTitle) );
			SharedPreferences mainInfo = getSharedPreferences("notice_info", MODE_PRIVATE);
			String mainURL = mainInfo.getString( "main_url" , null);
			if( webView != null ) {
				if( mainURL != null ) {
					webView.loadUrl(mainURL+getLanguageQuery());
				}else {
					webView.loadUrl((String) getText(StringIds.defaultHelpUrl)+getLanguageQuery());
				}
			}
		}
	}

	private class HelpWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets this WebView load the clicked URL itself instead of handing it
			// to another app.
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
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back just finishes the activity, and the home (up) button in onOptionsItemSelected
		// routes here too.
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
	public void onPause() {
		if (optionsMenu != null)
			optionsMenu.close();
		super.onPause();
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCommand(ViewUnit viewUnit, UiCommand cmd, Object... params) {
	}
	

}
