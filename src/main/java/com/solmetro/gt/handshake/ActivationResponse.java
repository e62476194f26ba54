/*
 * Turns a loosely typed attribute map from an activation exchange into an object with public typed
 * fields. fromMap is the only way to build one: it passes the map to the private constructor,
 * which walks every entry once. Each key is matched against a fixed set of names, and the value is
 * copied only when its runtime type fits the field. Unknown keys and mistyped values are skipped,
 * so those fields keep their defaults.
 */
package com.solmetro.gt.handshake;

import java.util.Map;

/**
 * POJO class mapping the activation response attributes, using a {@link Map}.
 *
 */
public class ActivationResponse {
    private static final String LOG_TAG = ActivationResponse.class.getSimpleName();

    public String serverPublic = null;

    public int activationMessId = 0;

    public String sendingNode = null;

    public String sendingNodeName = null;

    public String commitment = null;

    public String nonce = null;

    public String dhCommitment = null;

    public String gdAppId = null;

    public String gdAppVersion = null;

    /**
     * -1 means no Integer "interd_error" entry was found; an entry holding 0 overwrites it with 0.
     */
    public int error = -1;

    private ActivationResponse(Map mapAttributes) {

        // A null map throws NullPointerException at entrySet, and a key that is not a String
        // throws ClassCastException at the cast below; a null key matches no name and is skipped.
        // Map keys are unique, so iteration order cannot change the result. Example:
        // {"interd_error": 5, "interd_nonce": 7} sets error to 5 and leaves nonce null, because 7
        // is an Integer rather than a String.
        for (Object o : mapAttributes.entrySet()) {
            Map.Entry entry = (Map.Entry) o;

            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if ("serverPublic".equals(key)) {

                if (value instanceof String)
                    this.serverPublic = (String) value;
            } else if ("interd_activation_messID".equals(key)) {
                if (value instanceof Integer)
                    this.activationMessId = (Integer) value;
            } else if ("interd_sending_node".equals(key)) {
                if (value instanceof String)
                    this.sendingNode = (String) value;
            } else if ("interd_sending_node_name".equals(key)) {
                if (value instanceof String)
                    this.sendingNodeName = (String) value;
            } else if ("interd_commitment".equals(key)) {
                if (value instanceof String)
                    this.commitment = (String) value;
            } else if ("interd_nonce".equals(key)) {
                if (value instanceof String)
                    this.nonce = (String) value;
            } else if ("interd_dh_commitment".equals(key)) {
                if (value instanceof String)
                    this.dhCommitment = (String) value;
            } else if ("interd_gdappid".equals(key)) {
                if (value instanceof String)
                    this.gdAppId = (String) value;
            } else if ("interd_gdappversion".equals(key)) {
                if (value instanceof String)
                    this.gdAppVersion = (String) value;
            } else if ("interd_error".equals(key)) {
                if (value instanceof Integer)
                    this.error = (Integer) value;
            }
        }
    }

    public static ActivationResponse fromMap(final Map mapAttributes) {
        return new ActivationResponse(mapAttributes);
    }
}
