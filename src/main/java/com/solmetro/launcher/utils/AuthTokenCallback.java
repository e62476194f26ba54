package com.solmetro.launcher.utils;

import com.solmetro.gd.utility.GDAuthTokenCallback;

/**
 *  This class helps to handle GDAuthToken retrieving result
 */
class AuthTokenCallback implements GDAuthTokenCallback {
	/** Authentication token */
	static String authToken;
	/** Flag indicates request pending */
	static boolean tokenPending;
    
	@Override
	public synchronized void onGDAuthTokenFailure(int errorCode, String errorMessage) {
		// Failure clears the cached token and the pending flag, so the next getAuthToken call
		// requests again.
		authToken=null;
		tokenPending=false;

	}

	@Override
	public synchronized void onGDAuthTokenSuccess(String auth_token) {
		authToken=auth_token;
		tokenPending=false;
	}
}
