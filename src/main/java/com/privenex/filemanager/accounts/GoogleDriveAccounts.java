/*
 * Builds and caches a static list of Google accounts for the Drive service. loadAccounts reads
 * every account of type "com.google" from AccountManager and wraps each one in a CloudItem.
 * getAccounts returns that shared list.
 */
package com.privenex.filemanager.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.privenex.filemanager.CloudItem;
import com.privenex.filemanager.CloudStorageHelper;

import java.util.ArrayList;

public final class GoogleDriveAccounts {
	/**
	 * Shared by every caller. It stays null until loadAccounts runs, and each call to loadAccounts
	 * replaces it with a new list.
	 */
	static ArrayList accounts = null;

	public static ArrayList getAccounts() {
		// An empty list is returned as null, so callers see null both before loading and when the
		// device has no Google accounts.
		if(accounts != null && accounts.size() == 0)
			return null;
		
		return accounts;
	}
	
	public static void loadAccounts(Context context) {
		AccountManager accountManager = (AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE);
		Account[] accountList = accountManager.getAccountsByType("com.google");
		
		// Every item gets the same index: the one CloudStorageHelper returns for "Google Drive".
		int index = CloudStorageHelper.getServiceIndex("Google Drive");
		
		accounts = new ArrayList();
		
		for(int i=0 ; i<accountList.length ; i++) {
			CloudItem item = new CloudItem();
			item.accountIndex = index;
			item.name = accountList[i].name;
			
			accounts.add(item);
		}
	}
}
