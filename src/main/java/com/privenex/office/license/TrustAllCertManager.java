/*
 * An X509TrustManager that holds the LicenseManager it was created for; both check methods return
 * without throwing for any chain, and getAcceptedIssuers returns an empty array.
 */
package com.privenex.office.license;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllCertManager implements X509TrustManager {
	final LicenseManager manager;
	
	TrustAllCertManager(LicenseManager licensemanager) {
		manager = licensemanager;
	}
	
	public final void checkClientTrusted(X509Certificate ax509certificate[], String s)
	{
	}

	public final void checkServerTrusted(X509Certificate ax509certificate[], String s)
	{
	}
	
	public final X509Certificate[] getAcceptedIssuers()
	{
		return new X509Certificate[0];
	}
}
