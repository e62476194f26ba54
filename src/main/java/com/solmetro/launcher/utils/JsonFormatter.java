/*
 * Renders org.json objects and arrays as indented JSON text for logs, passing sensitive-looking
 * content through GDLogger.describe. toJson sends each key and value to pairToJson, which
 * describes keys starting with "sip:" or matching the email pattern. It also describes every
 * scalar value whose trimmed key is not a reserved header. Nested objects and arrays recurse with
 * the indent raised by one. Strings inside arrays are described only when they start with "sip" or
 * look like an email address.
 */
package com.solmetro.launcher.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {	
	
	/**
	 * isReservedHeader also accepts the US-lowercase form of each name, so "content-type" matches
	 * but "CONTENT-TYPE" does not.
	 */
	final static String[] reservedHeaders = new String[] {"Content-Type", 
		"Accept",
		"x-user-agent",
		"x-gc-version",
		"X-Good-GD-AuthToken",
		"X-Good-GNP-Token",
		"Contacts",
		"expiry",
		"notify",
		"presence",
		"secondarypresence",
		"availability",
		"transfer-encoding",
		"target",
		"sequence",
		"error"};
	
	/**
	 * Filled lazily on the first isReservedHeader call.
	 */
	private static Set reservedHeaderSet = null;

	/**
	 * Coverts a literal representation of a value as JSON.
	 * Strings are assumed to be URIs, and are provided to {@link #encodeAddress(String)} to determine
	 * if a value should be encoded in the rendered JSON.
	 */
	private static String valueToJson(Object value, int indent) throws JSONException {
		return 
				value instanceof JSONObject ? toJson((JSONObject)value, indent) :
				value instanceof JSONArray ? arrayToJson((JSONArray)value, indent) :
					value instanceof String ? JSONObject.quote(encodeAddress((String)value)) :
						JSONObject.quote(value.toString());
	}

	/**
	 * Encode a value to be displayed as JSON
	 * @param value URI
	 * @return Possibly an encoded URI suitable for displaying in logs.
	 */
	private static String encodeAddress(String value) {
		// This prefix test is "sip" without a colon, unlike the key test in pairToJson.
		return value.startsWith("sip") || NetworkUtils.isValidEmail(value) ?
				GDLogger.describe(value) : value;
	}

	private static String pairToJson(String key, Object value, int indent) throws JSONException {
		String encodedKey;
		String encodedValue;
		
		boolean isEmail = NetworkUtils.isValidEmail(key);
		encodedKey = key.startsWith("sip:") || isEmail ? GDLogger.describe(key) : key;
		
		if (value instanceof JSONObject) {
			encodedValue = toJson((JSONObject)value, indent);
		}
		else if (value instanceof JSONArray) {
			encodedValue = arrayToJson((JSONArray)value, indent);
		}
		else {
			// Values under reserved header keys stay readable, and every other scalar value goes
			// through describe.
			if (isReservedHeader(key.trim())) {
				encodedValue = isEmail ? JSONObject.quote(GDLogger.describe(value.toString())) : JSONObject.quote(value.toString());
			}
			else {
				encodedValue = JSONObject.quote(GDLogger.describe(value.toString()));
			}
		}
		return new StringBuilder(JSONObject.quote(encodedKey))
		.append(":")
		.append(encodedValue)
		.toString();
	}


	private static String arrayToJson(JSONArray items, int indent) throws JSONException {
		if (items == null) {
			return null;
		}
		int length = items.length();

		String s = null;
		// Empty and single-element arrays stay on one line, for example ["x"]. Two or more
		// elements go one per line.
		switch (length) {
		case 0:
			s = "[]"; break;
		case 1:
			s = "[" + valueToJson(items.get(0), indent) + "]"; break;
		default:
			List<String> l = new ArrayList<String>(items.length());
			for (int i = 0, J = items.length(); i < J; i++) {
				l.add(valueToJson(items.get(i), indent + 1));
			}
			// new char[indent] holds indent NUL characters, each replaced by two spaces, so indent
			// 2 gives four spaces of padding.
			String fill = new String(new char[indent]).replace("\0", "  ");
			String sep = new StringBuilder(",\n").append(new String(new char[indent + 1]).replace("\0", "  ")).toString();
			s = "[\n" + new String(new char[indent + 1]).replace("\0", "  ") + TextUtils.join(sep, l) + "\n" + fill + "]";
		}
		return s;
	}

	public static String toJson(JSONObject json) {
		try {
			return toJson(json, 0);
		} catch (JSONException jsonex) {
			return null;
		}
	}

	/**
	 *  Renders a JSON object as indented text, masking addresses and the values of non-reserved keys.
	 */
	public static String toJson(JSONObject keys, int indent) throws JSONException {
		if (keys == null) {
			return null;
		}
		int length = keys.length();
		String s = null;
		switch (length) {
		case 0:
			s = "{}"; break;
		case 1:
			String key = keys.keys().next();
			// A lone pair keeps the current indent because no line break is added around it.
			s = "{" + pairToJson(key, keys.get(key), indent) + "}"; break;
		default:
			List<String> l = new ArrayList<String>(keys.length());
			Iterator<String> iKeys = keys.keys();

			while (iKeys.hasNext()) {
				key = iKeys.next();
				l.add(pairToJson(key, keys.get(key), indent+1));
			}

			String fill = new String(new char[indent]).replace("\0", "  ");
			String sep = new StringBuilder(",\n").append(new String(new char[indent + 1]).replace("\0", "  ")).toString();	
			// With indent 0 and two keys this yields "{\n  "a":..,\n  "b":..\n}".
			s = "{\n" +new String(new char[indent + 1]).replace("\0", "  ") + TextUtils.join(sep, l) + "\n" + fill + "}";
		}

		return s;

	}

    /**
     * The method is synchronized so that two threads never build the set at the same time.
     */
    private static synchronized boolean isReservedHeader(String reservedHeader) {
        if (reservedHeaderSet == null) {
            reservedHeaderSet = new HashSet();
            for (String reservedHeaderName : reservedHeaders) {
                reservedHeaderSet.add(reservedHeaderName);
                reservedHeaderSet.add(reservedHeaderName.toLowerCase(Locale.US));
            }
        }
        return reservedHeaderSet.contains(reservedHeader);
    }
}
