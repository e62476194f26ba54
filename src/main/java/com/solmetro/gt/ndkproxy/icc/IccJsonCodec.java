/*
 * Builds and parses the JSON text of request, result and error messages. On the way out,
 * putJsonValue turns a Map into {"__jsonclass__":["Object",[{...}]]}, a byte array into
 * {"__jsonclass__":["Uint8Array",["<Base64>"]]}, an ArrayList into a JSONArray and the BundleKeys
 * marker into JSON null. On the way in, unwrapJsonValue, jsonObjectToMap, jsonObjectToBytes and
 * jsonArrayToList reverse these steps. parseMessageObject returns what it finds through the
 * caller's CharBuffer, ByteCounter and ArrayList arguments instead of a result object.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.util.Base64;

import com.solmetro.gt.icc.BundleKeys;
import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.text.CharBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IccJsonCodec {
    /**
     * Produces {"error":{"code":..,"message":..,"data":..},"id":..}. The data is added only when
     * isJsonSupported accepts it, so a null or unsupported value such as a Long is left out
     * instead of causing a failure.
     */
    public static String buildErrorMessage(String messageId, int errorCode, String errorMessage,
                                           Object data) throws JSONException {
        JSONObject committed = new JSONObject();
        JSONObject errorObj = new JSONObject();
        errorObj.put("code", errorCode);
        errorObj.put("message", errorMessage);
        if (isJsonSupported(data)) {
            // putJsonValue returns the very object it was given for any non-null value, so this
            // reassignment keeps errorObj.
            errorObj = putJsonValue(errorObj, "data", data);
        }
        committed.put("error", errorObj);
        committed.put("id", messageId);
        return committed.toString();
    }

    /**
     * Gives {"id":..,"result":..}; with null or unsupported data the "result" member is absent
     * altogether.
     */
    public static String buildResultMessage(String messageId, Object data) throws JSONException {
        JSONObject committed = new JSONObject();
        committed.put("id", messageId);
        if (isJsonSupported(data)) {
            committed = putJsonValue(committed, "result", data);
        }
        return committed.toString();
    }

    /**
     * Params follow the same isJsonSupported rule as result and error data, so unsupported params
     * leave a request with only id, service-id, version and method.
     */
    public static String buildRequestMessage(String messageId, String serviceId, String version,
                                             String methodName, Object data)
            throws JSONException {
        JSONObject committed = new JSONObject();
        committed.put("id", messageId);
        committed.put("service-id", serviceId);
        committed.put("version", version);
        committed.put("method", methodName);
        if (isJsonSupported(data)) {
            committed = putJsonValue(committed, "params", data);
        }
        return committed.toString();
    }

    /**
     * An empty array gives null, not an empty list; the loop does not run in that case, so the
     * null list is never used.
     */
    private static ArrayList jsonArrayToList(final JSONArray jsonArray) throws JSONException {
        ArrayList list = null;
        int length = jsonArray.length();
        if (length > 0) {
            list = new ArrayList();
        }
        for (int i = 0; i < length; i++) {
            Object value;
            // JSON null becomes the BundleKeys marker, the value appendToJsonArray turns back into
            // JSONObject.NULL.
            if (jsonArray.isNull(i)) {
                list.add(BundleKeys.getInstance());
                continue;
            }
            Object entry = jsonArray.get(i);
            if (entry instanceof JSONObject) {
                // The byte form is tried first, then the map form. An object whose tag is neither
                // "Uint8Array" nor "Object" yields null from both and is dropped, so the list can
                // be shorter than the array. An object with no "__jsonclass__" array makes
                // getJSONArray throw JSONException.
                value = jsonObjectToBytes((JSONObject) entry);
                if (value == null) {
                    value = jsonObjectToMap((JSONObject) entry);
                }
                if (value != null) {
                    list.add(value);
                }
            } else if (entry instanceof JSONArray) {
                // Nested arrays recurse; an empty nested array is added as a null element.
                list.add(jsonArrayToList((JSONArray) entry));
            } else {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * A null list gives a null array, while an empty list gives an empty JSONArray; elements are
     * encoded one by one through appendToJsonArray.
     */
    private static JSONArray listToJsonArray(ArrayList arrayList) throws JSONException {
        JSONArray array = null;
        if (arrayList != null) {
            array = new JSONArray();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                array = appendToJsonArray(array, arrayList.get(i));
            }
        }
        return array;
    }

    private static JSONArray appendToJsonArray(JSONArray towWrite, Object event) throws JSONException {
        // Uses the same type dispatch as putJsonValue, but appends instead of setting a key; the
        // marker check comes first so the marker is not put as a plain value.
        if (BundleKeys.isNullInstance(event)) {
            towWrite.put(JSONObject.NULL);
        } else if (event instanceof Map) {
            towWrite.put(mapToJsonObject((Map) event));
        } else if (event instanceof ArrayList) {
            towWrite.put(listToJsonArray((ArrayList) event));
        } else if (event instanceof byte[]) {
            towWrite.put(bytesToJsonObject((byte[]) event));
        } else {
            towWrite.put(event);
        }
        return towWrite;
    }

    /**
     * Produces the tagged form that jsonObjectToMap reads back. Each key is cast to String, so a
     * non-String key throws ClassCastException. An entry with a null value is skipped, because
     * putJsonValue returns without putting it.
     */
    private static JSONObject mapToJsonObject(Map hashMap) throws JSONException {
        JSONObject hashMapObject = null;
        if (hashMap != null) {
            hashMapObject = new JSONObject();
            JSONArray descriptors = new JSONArray();
            descriptors.put("Object");
            JSONObject attributes = new JSONObject();
            Iterator iterator = hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry toAppend = (Map.Entry) iterator.next();
                putJsonValue(attributes, (String) toAppend.getKey(), toAppend.getValue());
            }
            JSONArray attributesArray = new JSONArray();
            attributesArray.put(attributes);
            descriptors.put(attributesArray);
            hashMapObject.put("__jsonclass__", descriptors);
        }
        return hashMapObject;
    }

    /**
     * Sets key on data according to the value's type and returns data. For a null value it returns
     * null and leaves data untouched; the public builders call isJsonSupported first, which never
     * passes null.
     */
    private static JSONObject putJsonValue(JSONObject data, String key, Object value) throws JSONException {
        if (value == null) {
            return null;
        }
        if (BundleKeys.isNullInstance(value)) {
            data.put(key, JSONObject.NULL);
        } else if (value instanceof Map) {
            data.put(key, mapToJsonObject((Map) value));
        } else if (value instanceof ArrayList) {
            data.put(key, listToJsonArray((ArrayList) value));
        } else if (value instanceof byte[]) {

            data.put(key, bytesToJsonObject((byte[]) value));
        } else {
            data.put(key, value);
        }
        return data;
    }

    /**
     * Byte arrays travel as a one-element array holding Base64 text encoded with Android's DEFAULT
     * flags; jsonObjectToBytes decodes with the same flags.
     */
    private static JSONObject bytesToJsonObject(byte[] bytes) throws JSONException {
        JSONObject object = null;
        if (bytes != null) {
            object = new JSONObject();
            JSONArray data = new JSONArray();
            data.put("Uint8Array");
            JSONArray attributes = new JSONArray();
            byte[] encodedData = Base64.encode(bytes, Base64.DEFAULT);
            attributes.put(new String(encodedData));
            data.put(attributes);
            object.put("__jsonclass__", data);
        }
        return object;
    }

    /**
     * Leaves number unchanged unless the value is an Integer, so a missing or non-integer code
     * keeps whatever value the caller set.
     */
    private static void applyIntegerValue(final ByteCounter number, final Object object) {
        if (object != null && object instanceof Integer) {
            number.setValue(((Integer) object).intValue());
        }
    }

    /**
     * Only String values are added. A missing key (null from opt) or a JSON null (JSONObject.NULL)
     * leaves the buffer as it was.
     */
    private static void applyStringValue(final CharBuffer buffer, final Object object) {
        if (object != null && object instanceof String) {
            buffer.append(object);
        }
    }

    private static void addIfNotNull(final ArrayList parametersList, final Object object) {
        if (object != null) {
            parametersList.add(object);
        }
    }

    /**
     * Only these types pass at the top level. Long, Map types other than HashMap and List types
     * other than ArrayList are rejected, and that data is omitted from the outgoing message.
     */
    private static boolean isJsonSupported(Object value) {
        return value != null && (BundleKeys.isNullInstance(value) || value instanceof Boolean || value instanceof Integer || value instanceof Float || value instanceof Double || value instanceof String || value instanceof byte[] || value instanceof HashMap || value instanceof ArrayList);
    }

    /**
     * Classifies the message by its members in this order: "service-id" makes it a request,
     * "error" an error response, and otherwise "id" a result. It returns false only when none of
     * the three is present. Text that is not a JSON object throws JSONException from the
     * JSONObject constructor.
     */
    public static boolean parseMessageObject(String message, CharBuffer serviceId, CharBuffer messageId, CharBuffer version, CharBuffer errorMessage, CharBuffer method, ArrayList parameters, ByteCounter errorCode) throws JSONException {
        GTLog.a(16, "IccJsonCommandProcessor", "IccJsonCommandProcessor.parseMessageObject");
        JSONObject jsonMessage = new JSONObject(message);
        Object messageServiceId = jsonMessage.opt("service-id");
        Object id = jsonMessage.opt("id");
        Object messageVersion = jsonMessage.opt("version");
        // This holds the top-level "message" member, reported as errorMessage for requests; for
        // error responses it is replaced by the "message" inside "error".
        Object error = jsonMessage.opt("message");
        Object messageMethod = jsonMessage.opt("method");
        Object errorValue = jsonMessage.opt("error");
        if (messageServiceId != null) {
            Object params = jsonMessage.opt("params");
            if (params != null) {
                params = unwrapJsonValue(params);
            }
            applyStringValue(serviceId, messageServiceId);
            applyStringValue(messageId, id);
            applyStringValue(errorMessage, error);
            applyStringValue(version, messageVersion);
            applyStringValue(method, messageMethod);
            addIfNotNull(parameters, params);
            return true;
        }
        if (errorValue != null) {
            // A non-object "error", such as a plain string, still counts as an error response but
            // fills none of the outputs.
            if (!(errorValue instanceof JSONObject)) {
                return true;
            }
            JSONObject errorJson = (JSONObject) errorValue;
            error = errorJson.opt("message");
            errorValue = errorJson.opt("code");
            Object validErrorCode = null;
            // For example, "code":5 is an Integer and is copied, while "code":"5" or a missing
            // code leaves errorCode untouched.
            if (errorValue instanceof Integer) {
                validErrorCode = (Integer) errorValue;
            }
            errorValue = errorJson.opt("data");
            if (errorValue != null) {
                errorValue = unwrapJsonValue(errorValue);
            }
            applyStringValue(messageId, id);
            applyStringValue(errorMessage, error);
            applyIntegerValue(errorCode, validErrorCode);
            addIfNotNull(parameters, errorValue);
            return true;
        } else if (id == null) {
            return false;
        } else {
            // errorValue is reused to hold the unwrapped "result"; a JSON null result is added to
            // parameters as the BundleKeys marker.
            errorValue = jsonMessage.opt("result");
            if (errorValue != null) {
                errorValue = unwrapJsonValue(errorValue);
            }
            applyStringValue(messageId, id);
            addIfNotNull(parameters, errorValue);
            return true;
        }
    }

    /**
     * Returns bytes only for exactly ["Uint8Array",["<Base64>"]]; any other shape returns null, so
     * the caller can try the map form. getJSONArray throws JSONException when "__jsonclass__" is
     * missing or is not an array.
     */
    private static byte[] jsonObjectToBytes(JSONObject jsonObject) throws JSONException {
        byte[] bytes = null;
        JSONArray data = jsonObject.getJSONArray("__jsonclass__");
        if (2 == data.length()) {
            Object action = data.get(0);
            if (action instanceof String) {
                String actionString = (String) action;
                if ("Uint8Array".equals(actionString)) {
                    Object attributes = data.get(1);
                    if (attributes instanceof JSONArray) {
                        JSONArray attributesArray = (JSONArray) attributes;
                        if (1 == attributesArray.length()) {
                            Object encodedData = attributesArray.get(0);
                            if (encodedData instanceof String) {
                                bytes = Base64.decode(((String) encodedData).getBytes(), Base64.DEFAULT);
                            }
                        }
                    }
                }
            }
        }
        return bytes;
    }

    /**
     * Converts one parsed JSON value to the form callers use: tagged objects to Map or byte[],
     * arrays to ArrayList, JSON null to the BundleKeys marker. Strings, numbers and booleans pass
     * through as org.json returned them. An object matching neither tag becomes null.
     */
    private static Object unwrapJsonValue(Object ob) throws JSONException {
        if (ob instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) ob;
            ob = jsonObjectToMap(jsonObject);
            if (ob == null) {
                ob = jsonObjectToBytes(jsonObject);
            }
        } else if (ob instanceof JSONArray) {
            ob = jsonArrayToList((JSONArray) ob);
        } else if (ob == JSONObject.NULL) {
            ob = BundleKeys.getInstance();
        }
        return ob;
    }

    /**
     * Reads {"__jsonclass__":["Object",[{...}]]} into a HashMap, converting each member the way
     * jsonArrayToList converts elements; any other shape returns null. Nested objects matching
     * neither tag are left out of the map, and an empty nested array is stored as a null value.
     */
    private static Map jsonObjectToMap(JSONObject jsonObject) throws JSONException {
        Map map = null;
        JSONArray data = jsonObject.getJSONArray("__jsonclass__");
        if (2 == data.length()) {
            Object operationType = data.get(0);
            if (operationType instanceof String) {
                String operationTypeString = (String) operationType;
                if ("Object".equals(operationTypeString)) {
                    Object attributes = data.get(1);
                    if (attributes instanceof JSONArray) {
                        JSONArray attributesArray = (JSONArray) attributes;
                        if (1 == attributesArray.length()) {
                            Object hashMapObject = attributesArray.get(0);
                            if (hashMapObject instanceof JSONObject) {
                                map = new HashMap(4);
                                JSONObject keys = (JSONObject) hashMapObject;
                                Iterator iterator = keys.keys();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    Object value = keys.get(key);
                                    if (value == JSONObject.NULL) {
                                        map.put(key, BundleKeys.getInstance());
                                    } else if (value instanceof JSONArray) {
                                        map.put(key, jsonArrayToList((JSONArray) value));
                                    } else if (value instanceof JSONObject) {
                                        Object nestedValue = jsonObjectToBytes((JSONObject) value);
                                        if (nestedValue == null) {
                                            nestedValue = jsonObjectToMap((JSONObject) value);
                                        }
                                        if (nestedValue != null) {
                                            map.put(key, nestedValue);
                                        }
                                    } else {
                                        map.put(key, value);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;

    }
}
