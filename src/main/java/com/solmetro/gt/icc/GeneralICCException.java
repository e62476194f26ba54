package com.solmetro.gt.icc;

/**
 * The GT ICC General Exception
 *
 */
public final class GeneralICCException extends ICCException {

    public GeneralICCException() {
        super(ICCErrorCode.SERVICES_GENERAL);
    }
}
