package com.solmetro.gd.support.samsungpass;

/**
 * Thrown by the Samsung Pass fingerprint API when identification can't start; type 1 means too
 * many failed attempts (the fingerprint must be reset in the system settings).
 */
public class SpassInvalidStateException extends IllegalStateException {
    private final int type;

    public SpassInvalidStateException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
