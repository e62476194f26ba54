/*
 * Builds and parses the Android intents that carry ICC commands. buildIccUri puts the protocol and
 * version in the scheme and the host app in the host, and encodeAnnotations Java-serializes each
 * annotation value and URL-safe Base64 encodes it into the query. parseIncomingIntent checks the
 * scheme suffix with isIccIntent, takes the version from the URI host and the command from the
 * first path segment, then decodes each query pair into an IccMessage. Helpers also resolve the
 * sender from a PendingIntent extra, check protocol versions and look for the ICC service in the
 * app's manifest.
 */
package com.solmetro.gt.icc;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IccIntents {

	private static final String logTag = IccIntents.class.getSimpleName();

	public static Intent createCommandIntent() {

		// Prepare intent to dispatch a command to ICC
		Intent intent = new Intent();
		intent.setAction(String.format("com.solmetro.gd.intent.action.ACTION_ICC_COMMAND"));

		return intent;
	}

	/*
	 * Parses an Intent into an IccMessage object.
	 * 
	 * The targetAppId, senderAppPackage and senderAppActivity strings are taken
	 * from the sender component if one is given, otherwise from the Intent's
	 * extras.
	 * 
	 * Data URI string for an Intent should look like
	 * "<scheme>://<host>/<command>?<annotations>" where the scheme ends with
	 * "sc2", host = "<version>", command = one of CON_REQ, CON_RESP, ACT_REQ,
	 * ACT_RESP, STREAM_PUSH, FRONT or one of the inter-device commands, and
	 * annotations = key value pairs in Uri format (e.g.
	 * "?key1=value1&key2=value2")
	 * 
	 * */
	public static synchronized IccMessage parseIncomingIntent(Intent intent, ComponentName senderComponent) {
		String targetAppId;
		String senderAppPackage;
		String senderAppActivity;
		IccMessage request = null;

		// With no sender component the three identities come from the EXTRA_TITLE, EXTRA_CC and
		// EXTRA_BCC extras, so the intent must carry an extras Bundle; if it does not, getExtras()
		// returns null and this throws.
		if (senderComponent == null) {
			targetAppId = intent.getExtras().getString(Intent.EXTRA_TITLE);
			senderAppPackage = intent.getExtras().getString(Intent.EXTRA_CC);
			senderAppActivity = intent.getExtras().getString(Intent.EXTRA_BCC);
		} else {
			// A component's target id is its package and class joined by a dot, e.g. package "p"
			// with class "C" gives "p.C".
			targetAppId = senderComponent.getPackageName() + "." + senderComponent.getClassName();
			senderAppPackage = senderComponent.getPackageName();
			senderAppActivity = senderComponent.getClassName();
		}

		GTLog.log(16, logTag, "onReceivedIntent(): targetAppId: " + targetAppId + ", senderAppPkg: " + senderAppPackage
				+ ", senderAppActivity: " + senderAppActivity + "\n");

		// Without a target id nothing is parsed and null is returned.
		if (targetAppId == null) {
			GTLog.log(16, logTag, "onReceivedIntent(): app id unavailable" + "\n");
		} else {
			Uri data = intent.getData();
			// A non-ICC scheme, a missing version or an unrecognized command also leaves the
			// result null, so callers must treat null as a rejected intent.
			if (isIccIntent(intent)) {

				String iccVersion = getIccVersion(data);
				String commandType = getIccCommandType(data);
				if (iccVersion == null || commandType == null) {
					GTLog.log(16, logTag, "onReceivedIntent(): wrong ICC syntax." + "\n");
				} else {
					// Uri.getQuery returns the decoded query; an absent query becomes empty, which
					// makes the loop below run zero times.
					String query = data.getQuery();
					if (query == null) {
						query = "";
					}

					// Parse the query section of the Uri to gather up our
					// annotations

					Map annotations = new HashMap();
					// Walks the pairs separated by '&': for "a=X&b=Y" it takes "a=X", then
					// shortens the query to "b=Y", finds no '&', takes the whole rest and stops.
					// An empty segment, as in "a=X&&b=Y", ends the walk at that segment.
					int indexToNextAnnotation = query.indexOf('&');
					if (indexToNextAnnotation == -1) {
						indexToNextAnnotation = query.length();
					}

					while (indexToNextAnnotation > 0) {
						// We have another annotation to process
						String annotation = query.substring(0, indexToNextAnnotation);

						int equalsAt = annotation.indexOf('=');
						// A pair without '=' or with an empty key (equalsAt 0) stops parsing, so
						// any later pairs are dropped.
						if (equalsAt > 0) {
							decodeAnnotation(annotations, annotation, equalsAt);
						} else {
							break;
						}

						// Continues only while text remains after the current '&'; a trailing '&'
						// leaves an empty query whose boundary is 0, which ends the loop.
						if ((indexToNextAnnotation + 1) < query.length()) {
							query = query.substring(indexToNextAnnotation + 1);
							indexToNextAnnotation = query.indexOf('&');
							if (indexToNextAnnotation == -1) {
								indexToNextAnnotation = query.length();
							}
						} else {
							break;
						}
					}

					GTLog.log(16, logTag, "onReceivedIntent() processed annotations.size()=" + annotations.size());

					request = new IccMessage();
					request.targetAppId = targetAppId;
					request.senderAppPackage = senderAppPackage;
					request.senderAppActivity = senderAppActivity;
					// The protocol is fixed to the scheme suffix rather than copied from the full
					// scheme.
					request.protocol = SC2_KEYWORD;
					request.iccVersion = iccVersion;
					request.commandType = commandType;
					request.annotations = annotations;
					GTLog.log(16, logTag, "onReceivedIntent() OUT" + "\n");
				}
			}
		}

		return request;
	}

	public static String getIccCommandType(Uri intentData) {
		String command = null;

		// Determine the command type - following the format we set in each
		// constant
		List<String> urlPaths = intentData.getPathSegments();

		GTLog.log(16, logTag, "getIntentICCCommandType(): urlPaths:" + urlPaths + "\n");

		if (!urlPaths.isEmpty()) {
			command = urlPaths.get(0);
			GTLog.log(16, logTag, "getIntentICCCommandType(): command:" + command + "\n");
		}

		// Each *_COMMAND constant aliases the matching ICC_* string, so a match returns the same
		// text; only the listed commands get past this check.
		if (CON_REQUEST_COMMAND.equals(command)) {
			command = ICC_CON_REQ;
		} else if (CON_RESPONSE_COMMAND.equals(command)) {
			command = ICC_CON_RESP;
		} else if (ACT_REQUEST_COMMAND.equals(command)) {
			command = ICC_ACT_REQ;
		} else if (ACT_RESPONSE_COMMAND.equals(command)) {
			command = ICC_ACT_RESP;
		} else if (STREAM_PUSH_COMMAND.equals(command)) {
			command = ICC_STREAM_PUSH;
		} else if (FRONT_COMMAND.equals(command)) {
			command = ICC_FRONT;
		} else if (ICC_INTERD_ACT.equals(command)) {
			command = ICC_INTERD_ACT;
		} else if (ICC_INTERD_CONTROL.equals(command)) {
			command = ICC_INTERD_CONTROL;
		} else if (ICC_INTERD_CON_REQ.equals(command)){
			command = ICC_INTERD_CON_REQ;
		} else if (ICC_INTERD_CON_RESP.equals(command)){
			command = ICC_INTERD_CON_RESP;
		} else {
			command = null;
		}

		return command;
	}

	public static String buildIccUri(String protocol, String iccVersion, String commandType, String hostApp, Map annotations) {
		return String.format("%s.%s://%s/%s?%s", protocol, iccVersion, hostApp, commandType, encodeAnnotations(annotations));
	}

	/*
	 * The annotations and options that are passed onto the remote side for this
	 * exchange. The annotation values are serialized first into byte arrays then
	 * base64 encoded before being added to the url query string.
	 */
	private static String encodeAnnotations(Map annotations) {
		// Pairs appear in the map's iteration order. A value that ObjectOutputStream cannot write,
		// such as a non-Serializable object, raises IOException, is logged and is left out of the
		// query entirely.
		String data = "";

		GTLog.log(16, logTag, "processAnnotationsForURL() IN:  annotations.size:" + annotations.size() + "\n");

		Iterator ai = annotations.entrySet().iterator();
		boolean first = true;
		while (ai.hasNext()) {
			// Serialize each value into a byte array
			Map.Entry me = (Map.Entry) ai.next();
			String key = (String) me.getKey();
			Object value = me.getValue();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream os;

			byte[] barray = null;

			try {
				os = new ObjectOutputStream(out);
				os.writeObject(value);
				os.flush();
				os.close();
				barray = out.toByteArray();
				out.close();
			} catch (IOException e) {
				GTLog.log(12, logTag, "processAnnotationsForURL(): IOException" + "\n");
			}

			// URL_SAFE substitutes '-' and '_' for '+' and '/' in the encoded value.
			if (barray != null) {
				// Base64 encode to make it safe to send via a URI
				String encodedValue = Base64.encodeToString(barray, Base64.URL_SAFE);

				// Return value unused: padding is left unescaped
				encodedValue.replaceAll("=", "%3D");

				// Add the properly formatted value into "data"
				String nextData;
				// Only the first pair actually written omits the leading '&', so skipped values
				// never leave a stray separator.
				if (first) {
					first = false;
					nextData = String.format("%s=%s", key, encodedValue);
				} else {
					nextData = String.format("&%s=%s", key, encodedValue);
				}
				data = data.concat(nextData);
			}
		}

		return data;
	}

	/*
	 * Breaks the annotation String down into key/value pairs and adds them in
	 * the outbound map
	 */
	private static void decodeAnnotation(Map annotations, String annotation, int equalsAt) {
		// Splitting at the first '=' keeps Base64 padding in the value, e.g. "k=AAE=" gives key
		// "k" and value "AAE="; any "%3D" left in the text is turned back into '=' before
		// decoding.
		String varName = annotation.substring(0, equalsAt);
		String value = annotation.substring(equalsAt + 1);
		value = value.replaceAll("%3D", "=");
		// Base64.decode signals malformed input with IllegalArgumentException, which the catches
		// below do not handle, so it propagates out of parseIncomingIntent.
		try {
			// Base64 decode into a byte array
			byte[] barray = Base64.decode(value, Base64.URL_SAFE);

			// Deserialize into a ByteArrayInputStream so
			// we can read back out the original object
			ByteArrayInputStream bais = new ByteArrayInputStream(barray);
			ObjectInputStream ois = new ObjectInputStream(bais) {
				// Resolves only the value types the ICC senders put in annotations (String needs
				// no class); any other class fails with ClassNotFoundException.
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// resolveClass also runs for superclass descriptors, so Number must be allowed
					// for Integer and Long to load; "[B" is the descriptor name for byte[].
					String name = desc.getName();
					if (!(name.equals("java.lang.Boolean") || name.equals("java.lang.Integer") || name.equals("java.lang.Long")
							|| name.equals("java.lang.Number") || name.equals("[B"))) {
						throw new ClassNotFoundException(name);
					}
					return super.resolveClass(desc);
				}
			};

			Object o = ois.readObject();
			ois.close();

			// Only values that were read successfully are stored; a repeated key replaces the
			// earlier value, and a failed read leaves the key absent.
			annotations.put(varName, o);

		} catch (IOException e) {
			GTLog.log(12, logTag, "receiveIntent(): IOException thrown" + "\n");
		} catch (ClassNotFoundException e) {
			GTLog.log(12, logTag, "receiveIntent(): ClassNotFoundException thrown" + "\n");
		}
	}

	/**
	 * Inspects this app's own manifest services and returns true at the first entry whose class
	 * name matches the ICC service and that is both enabled and exported.
	 */
	public static boolean isIccServiceAvailable(Context context) {
		boolean result = false;
		PackageManager packageManager = context.getPackageManager();

		PackageInfo pfi = null;

		try {
			pfi = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
		} catch (PackageManager.NameNotFoundException e) {
		}

		for (ServiceInfo s : pfi.services) {
			if (s.name.equals("com.solmetro.gd.service.GDIccService") && s.enabled && s.exported) {
				result = true;
				break;
			}
		}
		return result;
	}

	// Check if the intent has the right scheme
	public static boolean isIccIntent(Intent iccIntent) {
		// Requires a data URI whose scheme is longer than three characters and whose last three
		// equal SC2_KEYWORD, so "x.sc2" passes while "sc2" alone or "x.sc3" fail.
		boolean result = false;
		Uri iccData = iccIntent.getData();
		String scheme = iccData.getScheme();
		int schemeLen = scheme.length();
		if (schemeLen > ICC_SUFFIX_LEN) {
			String strSuffix = scheme.substring((schemeLen - ICC_SUFFIX_LEN));
			if (!SC2_KEYWORD.equals(strSuffix)) {
				GTLog.log(16, logTag, "checkICCScheme(): sent intent is not consumed, suffix=" + strSuffix + "\n");
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Matches exact strings only: "2.0" or " 2" are unsupported, and a null version throws
	 * NullPointerException.
	 */
	public static boolean isSupportedVersion(String version){
		return (version.equals(PROTOCOL_VERSION_1) || version.equals(PROTOCOL_VERSION_2) ||
				version.equals(PROTOCOL_VERSION_2_1) || version.equals(PROTOCOL_VERSION_2_2));
	}

    public static  PendingIntent createIccServicePendingIntent(Context context){
        Intent i = new Intent();
        i.setClassName(context.getPackageName(),"com.solmetro.gd.service.GDIccService");

        // Builds an explicit intent to this app's own ICC service class; because the intent and
        // request code are the same on each call, PendingIntent.getService returns the matching
        // existing token.
        return PendingIntent.getService(context, 100, i,0);
	}

    public static ComponentName getSenderComponent(Intent iccCommand) {
        ComponentName senderComponent = null;
        // A null extra means no sender PendingIntent was attached, so null is returned and
        // parseIncomingIntent reads the intent extras instead.
        PendingIntent senderInfo = iccCommand.getParcelableExtra(SYSTEM_BUNDLE_KEY);
        if (senderInfo != null) {
            GTLog.log(16, "identityDiscovery PendingIntent exists" + "\n");
            String senderPackageName;
            // getCreatorPackage exists from API 17; older releases fall back to getTargetPackage.
            if (Build.VERSION.SDK_INT >= 17) {

                senderPackageName = senderInfo.getCreatorPackage();
            } else {
                senderPackageName = senderInfo.getTargetPackage();
            }
            GTLog.log(16, "identityDiscovery Sending Package Name is = " + senderPackageName + "\n");
            senderComponent = new ComponentName(senderPackageName, "com.solmetro.gd.service.GDIccService");
        }
        return senderComponent;
    }

    public static String getIccVersion(Uri uri) {
        String version;

        // parse the version from URL
        version = uri.getHost();
        GTLog.log(16, logTag, "getIccVersion(): version:" + version + "\n");

        return version;
    }

    /**
     * True for any string other than "1", including versions that isSupportedVersion would reject.
     */
    public static boolean isLaterThanVersion1(String version) {
        return !version.equals(PROTOCOL_VERSION_1);
    }
    
    /**
     * Also excludes "2", so only "2.1", "2.2" or unsupported strings return true.
     */
    public static boolean isLaterThanVersion2(String version) {
		return !(version.equals(PROTOCOL_VERSION_1) || version.equals(PROTOCOL_VERSION_2));
    }
    
    private static final String PROTOCOL_VERSION_1 = "1";
    private static final String PROTOCOL_VERSION_2 = "2";
    private static final String PROTOCOL_VERSION_2_1 = "2.1";
    private static final String PROTOCOL_VERSION_2_2 = "2.2";

    public static final String SC2_KEYWORD = "sc2";
    public static final String ICC_CON_REQ = "CON_REQ";
    public static final String ICC_CON_RESP = "CON_RESP";
    public static final String ICC_ACT_REQ = "ACT_REQ";
    public static final String ICC_ACT_RESP = "ACT_RESP";
    public static final String ICC_STREAM_PUSH = "STREAM_PUSH";
    public static final String ICC_FRONT = "FRONT";
    public static final String ICC_INTERD_ACT = "!interd_act";
    public static final String ICC_INTERD_CONTROL = "!interd_control";
    public static final String ICC_INTERD_CON_REQ = "!interd_con_req";
    public static final String ICC_INTERD_CON_RESP = "!interd_con_resp";


    /**
     * Length of SC2_KEYWORD; isIccIntent compares that many trailing scheme characters.
     */
    public static final int ICC_SUFFIX_LEN = 3;
    
    public static final String CON_REQUEST_COMMAND = ICC_CON_REQ;
    public static final String CON_RESPONSE_COMMAND = ICC_CON_RESP;
    public static final String ACT_REQUEST_COMMAND = ICC_ACT_REQ;
    public static final String ACT_RESPONSE_COMMAND = ICC_ACT_RESP;
    public static final String STREAM_PUSH_COMMAND = ICC_STREAM_PUSH;
    public static final String FRONT_COMMAND = ICC_FRONT;

    /**
     * Extra key holding the sender's PendingIntent, which getSenderComponent reads.
     */
    public static final String SYSTEM_BUNDLE_KEY="GD_ICC_SYSTEM_BUNDLE";
}
