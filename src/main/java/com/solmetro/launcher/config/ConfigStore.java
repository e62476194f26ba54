/*
 * Keeps settings as one in-memory JSON object, with typed put and get methods that turn JSON
 * failures into a false return, a default value or null instead of an exception. Every public
 * accessor is synchronized on the instance, so puts, gets, serialize and load never interleave on
 * the same object. load replaces the whole object from text and falls back to an empty object on
 * null or unparsable input; serialize produces text that load accepts. Boolean maps are stored as
 * nested JSON objects and collections as JSON arrays.
 */
package com.solmetro.launcher.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
	private JSONObject json;

	public ConfigStore() {
		this.json = new JSONObject();
	}

	/**
	 * Copies every key of the nested object; a value that optBoolean cannot read as a boolean
	 * comes back as false rather than failing.
	 */
	private static HashMap toBooleanMap(JSONObject map) {
		HashMap result = new HashMap();
		Iterator iterator = map.keys();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			result.put(key, map.optBoolean(key, false));
		}
		return result;
	}

	private static JSONObject toJson(Map map) {
		JSONObject result = new JSONObject();

		try {
			for (Object o1 : map.entrySet()) {
				Map.Entry item = (Map.Entry) o1;
				// Keys must be Strings and values Booleans, since each value is unboxed by this
				// cast.
				result.put((String) item.getKey(), (boolean) item.getValue());
			}
		} catch (JSONException ignored) {}

		return result;
	}

	synchronized protected String serialize() {
		return json.toString();
	}

	/**
	 * Returns null, never a partial set, when the key is missing, is not an array, or any element
	 * is not readable as an int; for example [3, "x"] yields null because getInt fails on "x".
	 */
	synchronized public HashSet getIntSet(String propertyName) {
		HashSet data = null;
		try {
			JSONArray array = json.getJSONArray(propertyName);
			data = new HashSet(array.length());
			for (int i = 0; i < array.length(); i++) {
				data.add(array.getInt(i));
			}
		} catch (JSONException e) {
			data = null;
		}
		return data;
	}

	synchronized public boolean putFloat(String key, float value) {
		try {
			json.put(key, value);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	synchronized public boolean putInt(String key, int value) {
		try {
			json.put(key, value);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	synchronized public boolean putCollection(String key, Collection coachMarksSeen) {
		try {
			json.put(key, new JSONArray(coachMarksSeen));
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	synchronized public boolean putMap(String key, Map map) {
		try {
			json.put(key, toJson(map));
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	synchronized public boolean putJson(String key, JSONObject value) {
		try {
			json.put(key, value);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	synchronized public float getFloat(String key, float defaultValue) {
		// optDouble returns defaultValue for a missing or non-numeric entry; the double is then
		// narrowed to float.
		return (float) json.optDouble(key, defaultValue);
	}

	synchronized public int getInt(String key, int defaultValue) {
		return json.optInt(key, defaultValue);
	}

	synchronized public HashMap getBooleanMap(String key) {
		// Stays null when the key is missing or does not hold a JSON object.
		HashMap map = null;
		try {
			map = toBooleanMap(json.getJSONObject(key));
		} catch (JSONException ignored) {}

		return map;
	}

	synchronized public JSONObject getJson(String key) {
		return json.optJSONObject(key);
	}

	/**
	 * Any previous contents are discarded; unparsable text silently becomes an empty store.
	 */
	protected synchronized void load(String data) {
		if (data == null) {
			this.json = new JSONObject();
		} else {
			try {
				this.json = new JSONObject(data);
			} catch (JSONException e) {
				this.json = new JSONObject();
			}
		}
	}
}
