package com.solmetro.gd.icc;

/**
 * Stand-in for the container runtime's ICC failure: an error code with its message. Unchecked, as
 * the listener setters that callers wrap in a catch declare none.
 */
public class GDServiceException extends RuntimeException {
    private final GDServiceErrorCode errorCode;

    public GDServiceException(GDServiceErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public GDServiceErrorCode getErrorCode() {
        return errorCode;
    }
}
