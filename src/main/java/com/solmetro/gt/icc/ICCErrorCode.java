/*
 * Enumerates ICC error codes, each carrying a 1-based numeric code that is used to look up its
 * human-readable description in a shared message table.
 */
package com.solmetro.gt.icc;

/**
 * The ICC Error codes
 *
 */
public enum ICCErrorCode {
    SERVICES_GENERAL(1),
    SERVICES_APP_NOT_FOUND(2),
    SERVICES_SERVICE_NOT_FOUND(3),
    SERVICES_SERVICE_VERSION_NOT_FOUND(4),
    SERVICES_METHOD_NOT_FOUND(5),
    SERVICES_NOT_ALLOWED(6),
    SERVICES_INVALID_PARAMS(7),
    SERVICES_IN_USE(8),
    SERVICES_CERTIFICATE_NOT_FOUND(9),
    SERVICES_METHOD_DISABLED(10),
    SERVICES_VERSION_DISABLED(11),
    SERVICES_SERVICE_DISABLED(12),
    SERVICES_SENDING_APP_IN_BACKGROUND(13),
    SERVICES_NULL_CONNECTION(14),
    SERVICES_ENTERPRISE_USER_NOT_MATCH(15);

    /**
     * Indexed by code minus one, so the array order must match the constant codes 1 through 15;
     * adding a constant without a message here makes getDescription throw
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] messages = { "Generic error", "Requested application not found", "Requested service not found",
            "Name of unsupported type provided", "Method not found", "This service is not allowed", "Parameters are not correct",
            "Service in use", "Certificate not found, is a signing request in progress ?", "Method disabled", "Version disabled",
            "Service disabled", "Sending application in background", "Connection is NULL",
            "Enterprise user number does not match" };
    private final int           code;

    ICCErrorCode(int val) {
        this.code = val;
    }

    public final String getDescription() {
        // For example SERVICES_IN_USE has code 8 and reads messages[7], "Service in use".
        return messages[code - 1];
    }

    public final int getCode() {
        return code;
    }
}
