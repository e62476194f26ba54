package com.solmetro.launcher.utils;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDServiceDetail;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.GDServiceProviderType;
import com.solmetro.gd.icc.GDICCForegroundOptions;
import com.solmetro.gd.icc.GDServiceClient;
import com.solmetro.gd.icc.GDServiceClientListener;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.utility.GDUtility;

import java.util.Collection;
import java.util.Vector;

public class LauncherServiceUtils {
	
	static final String SERVICE_ID = "com.solmetro.gdservice.launch";
	static final String SERVICE_ACTION = "launch";
	static final String SERVICE_VERSION = "1.0.0.0";
	
	/**
	 * This method gets Launch provider
	 */
	public static GDServiceProvider findLaunchProvider(String packageName) {
		Collection<GDServiceProvider> providers = 
				GDAndroid.getInstance().getServiceProvidersFor(SERVICE_ID, SERVICE_VERSION, GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION);

		for (GDServiceProvider provider : providers) {
			// Compares with the address stripped of an ICCRECEIVINGACTIVITY suffix, so a package
			// matches its receiving activity's address; the first match wins, null if none.
			if (packageName != null && packageName.equals(getProviderBaseAddress(provider))){
				return provider;
			}
		}
		return null;
	}
	
	/**
	 * This method sends launch message to given provider 
	 * @throws GDServiceException
	 */
	public static void sendLaunchMessage(String message, Object params, GDServiceProvider provider, GDServiceClientListener serviceClientListener) throws GDServiceException {
		String address = provider.getAddress();
		/* assign the listener to the service client */
		GDServiceClient.setServiceClientListener(serviceClientListener);
		GDServiceClient.sendTo(address, SERVICE_ID, SERVICE_VERSION, SERVICE_ACTION,
			      params, null, GDICCForegroundOptions.PreferPeerInForeground);
	}
	
	/** This method gets service provider application package
	 */
	public static String getProviderBaseAddress(GDServiceProvider provider) {
		String basePackage = provider.getAddress();
		if (basePackage == null) {
			basePackage = null;
		} else {
			// Example: "com.example.app.ICCReceivingActivity" becomes "com.example.app", since the
			// suffix test ignores case. An address with no dot, or whose only dot is first, is
			// returned unchanged.
			int lastDot = basePackage.lastIndexOf(".");
			String suffix = basePackage.substring(lastDot + 1);
			if ((lastDot > 0) && ("ICCRECEIVINGACTIVITY".equalsIgnoreCase(suffix))) {
				basePackage = basePackage.substring(0, lastDot);
			}
		}
		return basePackage;
	}	
	
	/**
	 * This method return true if the passwed applications is available for selection, false otherwise
	 */
	public static boolean isLaunchServiceAvailable(String providerAddress) {
		boolean isAvailable = false;
		// Available only if a provider at SERVICE_VERSION matches the address and also lists
		// SERVICE_ID as an application service.
		final GDServiceProvider provider = findLaunchProvider(providerAddress);
		if (provider != null) { // No launch_provider. Nothing to do here.
			isAvailable = hasLaunchService(provider);
		}
		return isAvailable;
	}
	
	/**
	 * This method check whether given provider has launch service
	 */
	protected static boolean hasLaunchService(GDServiceProvider provider) {
	    boolean hasLaunchService = false;
	    final Vector<GDServiceDetail> services = provider.getServices();
	    // A provider with a null service list counts as lacking the service.
	    if (services != null) {
	        for (GDServiceDetail gdServiceDetail : services) {
	            final String identifier = gdServiceDetail.getIdentifier();
	            if (gdServiceDetail.getProviderType() == GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION && SERVICE_ID.equals(identifier)) {
	                hasLaunchService = true;
	                break;
	            }
	        }
	    }
	    return hasLaunchService;
	}
	
	/**
	 * This method returns GD Auth Token
	 */
	public synchronized static String getAuthToken(String appID) {
	    // Returns null while no token has arrived; the token is stored only once AuthTokenCallback
	    // reports success.
	    if (AuthTokenCallback.authToken == null) {
	    	requestAuthToken(appID);
	    }
	    return AuthTokenCallback.authToken;
	}

	/**
	 * Request GD AuthToken if not already pending one
	 */
	public synchronized static void requestAuthToken(String addressID) {
		if (!AuthTokenCallback.tokenPending) {
			// Set before the request so repeated calls while waiting start no second request;
			// either callback clears it.
			AuthTokenCallback.tokenPending = true;
			final AuthTokenCallback callback = new AuthTokenCallback();
			final GDUtility gdUtility = new GDUtility();
			gdUtility.getGDAuthToken("", addressID, callback);			
		}
	}
	
	/**
	 * This method returns status of GDAuthToken request
	 */
	public synchronized static boolean isTokenRequestPending() {
		return AuthTokenCallback.tokenPending;
	}
	
}
