/*
 * A HostnameVerifier that LicenseManager attaches to each HTTPS connection it opens to the license
 * server; it keeps a reference to the manager that created it.
 */
package com.privenex.office.license;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 플랫폼 기본 HostnameVerifier로 호스트 이름을 확인하는 HostnameVerifier
 */
final class AllowAllHostnameVerifier implements HostnameVerifier {
	final LicenseManager manager;
	
	AllowAllHostnameVerifier(LicenseManager licensemanager) {
		manager = licensemanager;
	}
	
	public final boolean verify(String s, SSLSession sslsession)
	{
		// The default verifier is looked up on each call, so a later
		// HttpsURLConnection.setDefaultHostnameVerifier call changes what this accepts.
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
	}
}
