package com.privenex.document.function.print;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.base.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the printers of one account from the cloud print service and hands the JSON answer and
 * the token used to the print screen's handler as message 1000 (keys "jsonData" and "token"), or
 * message 1001 when the token request or the search fails. For
 * a device account (an index into the Google accounts) the token is first asked from the
 * AccountManager; an added account ("AddAccount") brings its stored token.
 */
final class PrinterListThread extends Thread {
	/** Where the cloud print service answers; a setting may point it elsewhere. */
	static String serviceUrl = "https://www.google.com/cloudprint";

	final Activity activity;
	private final AccountManager accountManager;
	private final Account[] accounts;
	private final Handler handler;
	private String token;
	private final int accountIndex;

	PrinterListThread(Activity activity, AccountManager accountManager, Account[] accounts, Handler handler, String token, int accountIndex) {
		this.activity = activity;
		this.accountManager = accountManager;
		this.accounts = accounts;
		this.handler = handler;
		this.token = token;
		this.accountIndex = accountIndex;
	}

	PrinterListThread(Activity activity, AccountManager accountManager, Account[] accounts, Handler handler, String token, String addedAccount) {
		this(activity, accountManager, accounts, handler, token, -1);
	}

	@Override
	public final void run() {
		try {
			if (accountIndex >= 0 && accounts != null && accountIndex < accounts.length) {
				token = accountManager.getAuthToken(accounts[accountIndex], "cloudprint", null, activity,
						new AccountCallback(this, (byte) 0), null).getResult().getString(AccountManager.KEY_AUTHTOKEN);
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + "/search").openConnection();
			String json;
			try {
				connection.setRequestProperty("Authorization", "GoogleLogin auth=" + token);
				connection.setRequestProperty("X-CloudPrint-Proxy", "Chrome");
				json = readAll(connection.getInputStream());
			} finally {
				connection.disconnect();
			}

			Message message = handler.obtainMessage(1000);
			Bundle data = new Bundle();
			data.putString("jsonData", json);
			data.putString("token", token);
			message.setData(data);
			handler.sendMessage(message);
		} catch (Exception e) {
			DebugLog.logStackTrace();
			handler.sendEmptyMessage(1001);
		}
	}

	static String readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
