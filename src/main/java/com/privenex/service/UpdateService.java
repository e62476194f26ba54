/*
 * Bound service that checks a server's XML version list for a newer build of the running app and
 * downloads it. onBind stores the request URL and current version from the intent, then starts
 * VersionCheckTask, which calls checkUpdate to fetch and parse the list and send an
 * update-available, latest-version or network-error broadcast. A client then calls startDownload
 * through UpdateBinder, which runs DownloadTask. Both tasks share this object's package-private
 * fields, and the public running and cancelled flags let another thread stop them.
 */
package com.privenex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;

import com.privenex.base.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpdateService extends Service {
	private static Pattern versionPattern = Pattern.compile("\\d{4}");
	/**
	 * Byte counts are stored as double, so the MB getters divide in floating point; DownloadTask
	 * writes them.
	 */
	double contentLength = 0;
	double downloadedBytes	= 0;
	String tempDir = "";
	/**
	 * Set by the parser when the matching device's AndroidMajorVersion text equals
	 * releaseMajorVersion; while it is false, checkUpdate reports latest-version.
	 */
	private boolean androidVersionMatches = false;
	private boolean updateAvailable = false;
	/**
	 * The layout the getters below expect: major at index 0, minor at 2, a two-digit release at
	 * 4-5, a three-digit build at 6-8 and the patch from 10 on. For example, "1.2.03456.7" gives
	 * 1, 2, 3, 456 and 7.
	 */
	private String currentVersion = null;
	private String newVersion = null;
	/**
	 * Package-private so DownloadTask can read them; both can be filled from the server XML.
	 */
	String downloadUrl = null;
	String fileName = null;
	private String deviceModel = null;
	private String releaseMajorVersion = null;
	private String androidMajorVersion = null;
	/**
	 * URL of the version XML, taken from the DOWNLOAD_URL extra in onBind.
	 */
	private String requestedUrl = null;
	
	/*
	 * Binder
	 */
	private final IBinder binder = new UpdateBinder(this);
	
	
	
	public final void checkUpdate() throws IOException {
		String requestUrl = requestedUrl;

		requestVersionInfo(requestUrl);
		
		// Use the doc2 host for the download when the request went to doc2
		if(requestedUrl.startsWith("https://doc2"))
		{
			if(null != downloadUrl)
				downloadUrl = downloadUrl.replaceFirst("doc1", "doc2");
		}
		
		Intent intent;
		// getMajorVersion reads only the first character, so newVersion "1" gives 1 and null gives
		// -1. Only a value starting with '0' selects the network-error broadcast.
		int version = getMajorVersion(newVersion);
		if(androidVersionMatches) {
			
			if (updateAvailable) {
				intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_UPDATE_AVAILABE");
				intent.putExtra("NEW_VERSION", newVersion);
				
			} else if(version == 0){
				intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_NETWORK_ERROR");
			} 
			else {
				intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_LATEST_VERSION");
			}
		} else {
			intent = new Intent("com.privenex.polarisoffice.entbiz.gd.ACTION_LATEST_VERSION");
		}
		sendBroadcast(intent);
		
		stopSelf();
	}
	

	/**
	 * An IOException propagates to VersionCheckTask for its network-error broadcast. Any other
	 * exception, such as an XmlPullParserException, is logged and swallowed, which returns null
	 * and leaves the fields as parsing left them.
	 */
	private String requestVersionInfo( String url) throws IOException {
		String res = null;
		
		try {
			getApplicationContext();
			res = parseVersionInfo( url);				
		} catch (IOException e) {
			// A server that can't be reached is a network error for the caller, not "no update".
			throw e;
		} catch (Exception e) {
			new Throwable().getStackTrace();
			DebugLog.logStackTrace();
		}
		return res;
	}
	
	// Parse version XML and determine if the Android major version of this
	// device model matches and if a newer build of the same release is listed.
	// Returns the newer version string if there is one, "1" if a text entry
	// belongs to another device, otherwise null.
	private String parseVersionInfo(String url) throws IOException, XmlPullParserException {
		// Tag being read: 0 none, 1 Version, 2 FileName, 3 DownloadURL, 4 Device, 5 AndroidMajorVersion
		int newToken = 0;
		String openTag = null;
		
		// Tracks whether the latest Version for this device qualifies. DownloadURL and FileName
		// text is stored only while it is true, so those elements must follow their Version.
		boolean versionReleaseOK = false;
		HttpURLConnection con = null;
		InputStream input = null;
		
		// These run before the try, so a null currentVersion gives -1 for each part. A string
		// shorter than the layout throws to requestVersionInfo, which logs it.
		int curMajor   = getMajorVersion(currentVersion);
		int curMinor   = getMinorVersion(currentVersion);
		int curRelease = getReleaseNumber(currentVersion);		
		int curBuild   = getBuildNumber(currentVersion);
		int curPatch   = getPatchNumber(currentVersion);
		
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			final NetworkInfo mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			final NetworkInfo wifi   = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			// With neither mobile nor Wi-Fi connected, no request is made and newVersion is
			// returned unchanged.
			if ((mobile != null && mobile.isConnected()) || wifi.isConnected()) {
				URL uri = new URL(url);
				con     = (HttpURLConnection)uri.openConnection();				
				if(null == con) return null;

				con.setRequestMethod("GET");
				con.setConnectTimeout(30000);
				con.connect();
				int responseCode = con.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					// The body is read through a second stream opened from the URL; con serves
					// only for the status code.
					input = uri.openStream();
					parser.setInput(input, null);

					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {	
						// running is checked before each event. When it is cleared, cancelled is
						// set and parsing stops with the fields read so far.
						if(running){// cleared when the check is cancelled
							switch(eventType) {
							case XmlPullParser.START_TAG:
								openTag  = parser.getName();

								if (openTag.equals("Device")) {
									newToken = 4;
									// The Device element's first attribute, whatever its name, is
									// taken as the model.
									deviceModel = parser.getAttributeValue(0);
									break;
								} else if (openTag.equals("AndroidMajorVersion")) {
									newToken = 5;
									break;
								} else if (openTag.equals("Version")) {
									newToken = 1;
									break;
								} else if (openTag.equals("DownloadURL")) {
									newToken = 3;
									break;
								} else if (openTag.equals("FileName")) {
									newToken = 2;
									break;
								}
								break;
							case XmlPullParser.END_TAG:
								// Every end tag resets the token, so text between elements is not
								// taken as a value.
								newToken = 0;
								break;
							case XmlPullParser.TEXT:
								// Text counts only after a Device whose model equals Build.MODEL,
								// ignoring case. deviceModel persists until the next Device, so
								// the child elements that follow belong to it.
								if (deviceModel != null && deviceModel.equalsIgnoreCase(Build.MODEL)) {
									if (newToken == 5) {
										androidMajorVersion = parser.getText();
										androidVersionMatches = androidMajorVersion.equals(releaseMajorVersion);
									} else if (androidVersionMatches && newToken == 1) {
										String theVersion = parser.getText();							
										// With current "1.2.03456.7", a listed "1.2.03457.0"
										// qualifies through a higher build and "1.2.03456.8"
										// through the same build with a higher patch.
										// "1.3.03460.0" does not qualify, because the minor
										// differs.
										boolean majorVerCheck = (curMajor == getMajorVersion(theVersion));
										boolean minorVerCheck = (curMinor == getMinorVersion(theVersion));									
										boolean releaseVerCheck = (curRelease == getReleaseNumber(theVersion));
										boolean buildPatchCheck = ((curBuild < getBuildNumber(theVersion)) || ((curBuild == getBuildNumber(theVersion)) && curPatch < getPatchNumber(theVersion)));
	
										versionReleaseOK = releaseVerCheck && majorVerCheck && minorVerCheck && buildPatchCheck;
	
										// A later qualifying Version overwrites newVersion. A
										// later non-qualifying one clears versionReleaseOK but
										// leaves updateAvailable set.
										if (versionReleaseOK) {
											newVersion = theVersion;
											updateAvailable = versionReleaseOK;
										}
									} else if (androidVersionMatches && versionReleaseOK && newToken == 3) {
										downloadUrl = parser.getText();
									} else if (androidVersionMatches && versionReleaseOK && newToken == 2) {
										fileName = parser.getText();
									}
								} else {
									// entry does not belong to this device model, default to "1"
									if (newVersion == null) {
										// Any text event outside a matching Device reaches this
										// branch, including one before the first Device, when
										// deviceModel is still null.
										newVersion = "1";
									}
								}
								
								break;
							default:
								break;
							}
							eventType = parser.next();
						}
						else{
							cancelled = true;
							break;
						}						
					}
					
					input.close();
					if(null != con)
						con.disconnect();
				} else {	
					if(null != con)
						con.disconnect();
				}
			}
			// The result may be null, "1", or the last qualifying version.
			return newVersion;
		} catch (Exception e) {
			// An IOException goes on to VersionCheckTask. Any other exception is swallowed by
			// requestVersionInfo, after which checkUpdate sees newVersion "1" if nothing else was
			// set.
			try {				
				if(null != con){					
					con.disconnect();
				}					
				if(null != input)
					input.close();
				if(newVersion == null) newVersion = "1";
			} catch(Exception ignored){}
			throw e;
		}
	}

	private static int getMajorVersion(String version) {
		return (version == null) ? -1 : version.charAt(0) - '0';
	}
	private static int getMinorVersion(String version) {	
		return (version == null) ? -1 : version.charAt(2) - '0';
	}
	private static int getReleaseNumber(String version) {
		return (version == null) ? -1 : Integer.parseInt(version.substring(4, 6));
	}
	private static int getBuildNumber(String version) {
		return (version == null) ? -1 : Integer.parseInt(version.substring(6,9));
	}
	
	private static int getPatchNumber(String version) {
		// The patch is everything from index 10 on, so it can have any number of digits.
		return (version == null) ? -1 : Integer.parseInt(version.substring(10,version.length()));
	}
	
	
	/*
	 * Binder
	 */	
	@Override
    public IBinder onBind(Intent intent) {
		// Each bind overwrites the URL and current version, but a new check thread starts only
		// while running is false. A rebind during a check or download therefore starts nothing.
		requestedUrl = intent.getStringExtra("DOWNLOAD_URL");
		currentVersion = intent.getStringExtra("CURRENT_VER");
		// The Android major version is the text before the first dot of Build.VERSION.RELEASE, for
		// example "13" from "13.0". It is compared as a string with the XML text.
		String[] androidRelease = Build.VERSION.RELEASE.split("\\.");
		releaseMajorVersion = null;
		if (androidRelease.length != 0) {
			releaseMajorVersion = androidRelease[0];
		}
		
		DebugLog.trace();
		if(!running)
		{
			DebugLog.trace();
			// start the version check thread on bind
			updateThread = new Thread(null, updateTask, "update_docMaster");
			// running is set before start so that the task sees it as true from its first check.
			running = true;
			updateThread.start();
		}	
		
    	return binder;
    }
    
	@Override
    public void onCreate() {
	}


	@Override
	public void onDestroy() {
	}
    
	@Override
    public void onStart(Intent intent, int startId) {
	}

	@Override
	public boolean onUnbind(Intent intent){
	    DebugLog.trace();
	    // Returning true asks the system to call onRebind for later binds.
	    return true;
	}
	
	
	/***************************
	 * THREAD HANDLING 
	 ***************************/	
	private Thread updateThread = null;
	private Thread downloadThread = null;
	
	/**
	 * Each task is created once with this service and reused for every new thread.
	 */
	private Runnable updateTask = new VersionCheckTask(this);

    private Runnable downloadTask = new DownloadTask(this);
	
    // Starts the download thread unless one is already alive
    public final void startDownload()
    {
		DebugLog.trace();
    	// A finished thread is replaced and a live one is left alone, so a second call during a
    	// download does nothing.
    	if (downloadThread == null || downloadThread.isAlive() == false)
    	{
        	downloadThread = new Thread(null, downloadTask, "download_docMaster");
        	// running must be true before the thread starts, because DownloadTask treats false as
        	// a cancel on its first chunk.
        	running = true;
        	downloadThread.start();
    	}
    }
    
    // application running flag
    public boolean running = false;
    /**
     * Set by either task when it finds running cleared; DownloadTask reads it to choose the cancel
     * broadcast.
     */
    public boolean cancelled = false;
    
    public final double getTotalSizeMb()
    {
    	// Converts bytes to MB rounded to one decimal. For example, 5,505,024 bytes is 5.25 MB;
    	// times 10 plus 0.5 is 53.0, which truncates to 53 and gives 5.3.
    	return ((int)(contentLength / (1024.0*1024.0) * 10.0 + 0.5)) / 10.0;
    }
    
    public final double getDownloadedSizeMb()
    {
    	return ((int)(downloadedBytes / (1024.0*1024.0) * 10.0 + 0.5)) / 10.0;
    }

    /** The sizes in MB under the names the settings screen uses. */
    public final double getTotalSize()
    {
    	return getTotalSizeMb();
    }

    public final double getDownloadedSize()
    {
    	return getDownloadedSizeMb();
    }

}
