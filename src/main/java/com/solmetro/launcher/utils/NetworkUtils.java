/*
 * Checks strings against lazily compiled email and port patterns and tests for http or https URLs.
 * It also reads the server cluster and the configured user ID through GDAndroid.
 */
package com.solmetro.launcher.utils;

import android.text.TextUtils;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.GDServiceProviderType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {
	/**
	 * Matches a colon followed by 1 to 65535 with no leading zero at the end of the string. For
	 * example ":8080" matches, while ":0" and ":65536" do not.
	 */
	private static String portRegex = ":(?:6(?:[0-4]\\d{3}|(?:5(?:[0-4]\\d{2}|5(?:[0-2]\\d|3[0-5]))))|[1-5]\\d{4}|(?!0)\\d{2,4}|[1-9])$";
	private static String emailRegex = "[\\p{L}\\d._+-]+ @ [\\p{L}\\d.-]{2,} \\. [A-Za-z]{2,4}";
	private static Pattern emailPattern = null;
	private static Pattern portPattern = null;
	
	public static Pattern getEmailPattern(){
		if (emailPattern == null) {
			emailPattern = Pattern.compile(emailRegex,Pattern.CASE_INSENSITIVE|Pattern.COMMENTS);
		}
        return emailPattern;
	}
	
	private static synchronized Pattern getPortPattern(){
		if (portPattern == null) {
			portPattern = Pattern.compile(portRegex,Pattern.CASE_INSENSITIVE|Pattern.COMMENTS);
		}
        return portPattern;
	}
	
	public static boolean isValidEmail(String emailAddress){
		// matches() requires the whole string to fit the pattern.
		return NetworkUtils.getEmailPattern().matcher(emailAddress).matches();
	}
	
	public static boolean isValidPort(String emailAddress){
		Matcher portMatcher = NetworkUtils.getPortPattern().matcher(emailAddress);
		// find() combined with the $ anchor means only a trailing port counts, so "host:443" is
		// true and "host:443/x" is false.
		return portMatcher.find();
	}
	
	public static boolean isHttpUrl(String serverAddress) {
	    boolean foundHttpUrl = false;
	    if (!TextUtils.isEmpty(serverAddress)) {
            String lowerCaseServerAddress = serverAddress.trim().toLowerCase(Locale.US);
	        if (lowerCaseServerAddress.startsWith("http://") || lowerCaseServerAddress.startsWith("https://") ){
	            foundHttpUrl = true;
	        }
	    }
	    return foundHttpUrl;
	}
	
	/** This method gets the server cluster of the first provider of the given service that has one.
	 */
	public static List getServerCluster(String serviceId) {
		List serverList = null;
		List<GDServiceProvider> providers = GDAndroid.getInstance().getServiceProvidersFor(serviceId, null, GDServiceProviderType.GDSERVICEPROVIDERSERVER);
		for (GDServiceProvider provider : providers) {
			List cluster = provider.getServerCluster();
			if (cluster != null && !cluster.isEmpty()) {
				// Copies the first non-empty cluster. The result stays null when no provider has
				// one.
				serverList = new ArrayList(cluster);
				break;
			}
		}
		return serverList;
	}
	
	/**This method gets User ID from GDAndroid.getInstance().getApplicationConfig()
	 */
	public static String getUserId(){
		Map<String, Object> config = GDAndroid.getInstance().getApplicationConfig();
	    // Returns null if "userId" is absent.
	    return (String) config.get("userId");
	}
}
