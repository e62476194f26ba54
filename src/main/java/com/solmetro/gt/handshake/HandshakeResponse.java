/*
 * Turns a loosely typed attribute map for a handshake response into an object with public typed
 * fields. fromMap passes the map to the private constructor. The constructor walks each entry
 * once, compares the key with a fixed list of exact names and assigns the value only when its
 * runtime type fits the field. Keys that match nothing and values of the wrong type are skipped,
 * so those fields keep their declared defaults.
 */
package com.solmetro.gt.handshake;

import java.util.Map;

/**
 * POJO class mapping the Handshake response attributes, using a {@link Map}.
 * 
 */
public final class HandshakeResponse {

    public byte[] clientPublic = null;

    public String clientPublicHash = null;

    public byte[] serverCert = null;

    public byte[] securePackage = null;

    public Integer port = null;

    public Boolean enterpriseUserMatch = null;

    public Boolean authEnterpriseUserMatch = null;

    /**
     * The code and port fields are boxed, so null means the key was missing or held something
     * other than an Integer.
     */
    public Integer code = null;

    public String message = null;

    /**
     * This field is primitive: a missing or non-Boolean "authError" entry leaves it false, which
     * cannot be told apart from an explicit false.
     */
    public boolean authError = false;

    public String requestId = null;

    /**
     * The constructor reads no key for this field or for enterprisePending, so objects built by
     * fromMap hold false in both.
     */
    public boolean authPending = false;

    public boolean enterprisePending = false;

    public String subcontainerPolicy = null;

    public String sendingNode = null;

    public String sequenceNumberHashKey = null;

    /**
     * -1 stands for absent; an Integer "sequenceNumberKey" entry replaces it.
     */
    public int sequenceNumberKey = -1;

    private HandshakeResponse(Map mapAttributes) {

        for (Object o : mapAttributes.entrySet()) {
            Map.Entry entry = (Map.Entry) o;

            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Example: {"code": 401, "message": "denied", "port": "443"} gives code 401 and
            // message "denied" but leaves port null, because "443" is a String rather than an
            // Integer.
            if ("code".equals(key)) {
                if (value instanceof Integer) {
                    this.code = (Integer) value;
                }
            } else if ("authError".equals(key)) {
                if (value instanceof Boolean) {
                    // This line unboxes the value into the primitive field; a null value fails the
                    // instanceof check above and never reaches it.
                    this.authError = (Boolean) value;
                }
            } else if ("requestId".equals(key)) {
                if (value instanceof String) {
                    this.requestId = (String) value;
                }
            } else if ("message".equals(key)) {
                if (value instanceof String) {
                    this.message = (String) value;
                }
            } else if ("clientPublic".equals(key)) {
                if (value instanceof byte[]) {
                    // Stores the map's own array, not a copy; securePackage and serverCert are
                    // handled the same way.
                    this.clientPublic = (byte[]) value;
                }
            } else if ("clientPublicHash".equals(key)) {
                if (value instanceof String) {
                    this.clientPublicHash = (String) value;
                }
            } else if ("securePackage".equals(key)) {
                if (value instanceof byte[]) {
                    this.securePackage = (byte[]) value;
                }
            } else if ("serverCert".equals(key)) {
                if (value instanceof byte[]) {
                    this.serverCert = (byte[]) value;
                }
            } else if ("port".equals(key)) {
                if (value instanceof Integer) {
                    this.port = (Integer) value;
                }
            } else if ("enterpriseUserMatch".equals(key)) {
                if (value instanceof Boolean) {
                    this.enterpriseUserMatch = (Boolean) value;
                }
            } else if ("authEnterpriseUserMatch".equals(key)) {
                if (value instanceof Boolean) {
                    this.authEnterpriseUserMatch = (Boolean) value;
                }
            } else if ("interd_subcontainer_policy".equals(key)) {
                if (value instanceof String) {
                    this.subcontainerPolicy = (String) value;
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
            }
        }
    }

    /**
     * Static entry point to the private constructor; every call returns a new object.
     */
    public static HandshakeResponse fromMap(final Map mapAttributes) {
        return new HandshakeResponse(mapAttributes);
    }
}
