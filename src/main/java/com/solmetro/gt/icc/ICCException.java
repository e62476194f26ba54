/*
 * Carries an ICCErrorCode and, optionally, a mechanism-level string. getMessage builds its text
 * from the code's description and appends the mechanism level only when the two-argument
 * constructor was used.
 */
package com.solmetro.gt.icc;

/**
 * Exception that occurs in the ICC sub-system
 *
 */
public class ICCException extends GtBaseException {
    private ICCErrorCode              errorCode;
    /**
     * Set to 1 only by the two-argument constructor; this flag, not a null check on
     * mechanismLevel, decides whether the suffix is appended, so a null passed there prints as
     * "null".
     */
    private int               mechanismLevelSet       = 0;
    private String            mechanismLevel          = null;

    public ICCException(ICCErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public ICCException(ICCErrorCode errorCode, String mechanismLevel) {
        this.errorCode = errorCode;
        mechanismLevelSet = 1;
        this.mechanismLevel = mechanismLevel;
    }

    /**
     * Gets this exceptions error code
     *
     * @return the exception's error code
     */
    final public ICCErrorCode getErrorCode() {
        return errorCode;
    }



    @Override
    public String getMessage() {
        String message;
        if (mechanismLevelSet == 0) {
            message = errorCode.getDescription();
        } else {
            message = errorCode.getDescription() + " (Mechanism level: " + mechanismLevel + ")";
        }
        return message;
    }

    @Override
    public String toString() {
        return "GT_ICCException: " + getMessage();
    }
}
