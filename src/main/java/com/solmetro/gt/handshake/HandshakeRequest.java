/*
 * Turns a loosely typed attribute map for a handshake request into an object with public typed
 * fields. fromMap passes the map to the private constructor, which reads every entry once. It
 * matches the key by exact, case-sensitive string and assigns the value only if its runtime type
 * fits that field. Keys it does not know and values of the wrong type are ignored, so those fields
 * stay at their defaults.
 */
package com.solmetro.gt.handshake;

import java.util.Map;

/**
 * POJO class mapping the Handshake request attributes, using a {@link Map}.
 * 
 */
public final class HandshakeRequest {

    /**
     * The array reference from the map is stored as given, with no copy, so later changes to that
     * array show through this field; clientCert works the same way.
     */
    public byte[] serverPublic = null;

    public String serverPublicHash = null;

    public byte[] clientCert = null;

    /**
     * The Boolean and Integer fields are boxed, so they stay null when their key is absent or
     * mistyped; callers can tell "not sent" apart from false or 0.
     */
    public Boolean authorize = null;

    public Boolean connect = null;

    public Integer enterpriseUserNumber = null;

    public String requestId = null;

    public String gdAppId = null;

    public String gdAppVersion = null;

    public String sendingNode = null;

    public String sequenceNumberHashKey = null;

    /**
     * This field is primitive, so -1 stands for absent; an Integer "sequenceNumberKey" entry
     * replaces it, even when that entry is -1 itself.
     */
    public int sequenceNumberKey = -1;

    public String clientLibraryKey = null;
    
    public String clientLibraryHashKey = null;

    private HandshakeRequest(Map mapAttributes) {

        for (Object o : mapAttributes.entrySet()) {
            Map.Entry entry = (Map.Entry) o;

            // A key that is not a String throws ClassCastException here and aborts construction; a
            // null map has already failed at entrySet.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Some keys are plain names and some carry the interd_ prefix; only the exact strings
            // below match. Example: {"authorize": Boolean.TRUE, "enterpriseUserNumber": "42"} sets
            // authorize to TRUE and leaves enterpriseUserNumber null, because "42" is a String.
            if ("serverPublic".equals(key)) {

                    if (value instanceof byte[])
                        this.serverPublic = (byte[]) value;
                } else if ("serverPublicHash".equals(key)) {
                    if (value instanceof String)
                        this.serverPublicHash = (String) value;
                } else if ("clientCert".equals(key)) {
                    if (value instanceof byte[]) {
                        this.clientCert = (byte[]) value;
                    }
                } else if ("authorize".equals(key)) {
                    if (value instanceof Boolean) {
                        this.authorize = (Boolean) value;
                    }
                } else if ("connect".equals(key)) {
                    if (value instanceof Boolean) {
                        this.connect = (Boolean) value;
                    }
                } else if ("enterpriseUserNumber".equals(key)) {
                    if (value instanceof Integer) {
                        this.enterpriseUserNumber = (Integer) value;
                    }
                } else if ("requestId".equals(key)) {
                    if (value instanceof String) {
                        this.requestId = (String) value;
                    }
                } else if ("interd_gdappid".equals(key)) {
                    if (value instanceof String) {
                        this.gdAppId = (String) value;
                    }
                } else if ("interd_gdappversion".equals(key)) {
                    if (value instanceof String) {
                        this.gdAppVersion = (String) value;
                    }
                } else if ("interd_sending_node".equals(key)) {
                    if (value instanceof String) {
                        this.sendingNode = (String) value;
                    }
                } else if ("sequenceNumberKey".equals(key)) {
                    if (value instanceof Integer) {
                        this.sequenceNumberKey = (Integer) value;
                    }
                } else if ("sequenceNumberHashKey".equals(key)) {
                    if (value instanceof String) {
                        this.sequenceNumberHashKey = (String) value;
                    }
                } else if ("clientLibraryKey".equals(key)) {
                    if (value instanceof String) {
                        this.clientLibraryKey = (String) value;
                    }
                } else if ("clientLibraryHashKey".equals(key)) {
                    if (value instanceof String) {
                        this.clientLibraryHashKey = (String) value;
                    }
                }
        }
    }

    /**
     * Static entry point to the private constructor; each call builds a new object from the given
     * map.
     */
    public static HandshakeRequest fromMap(final Map mapAttributes) {
        return new HandshakeRequest(mapAttributes);
    }
}
