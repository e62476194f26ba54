package com.solmetro.gd.icc;

import com.solmetro.gt.icc.ICCException;

/**
 * Utility class for creating instances of {@link GDServiceError}
 * and {@link GDServiceException}
 *
 */

public final class GDServiceErrorHandler {

    /**
     * Instantiate a {@link GDServiceError}
     * @param errorCode
     * @param errorDetails
     * @return An instance of {@link GDServiceError}
     */
    public final GDServiceError GDServiceError(GDServiceErrorCode errorCode,
            String errorDetails) {
        return new GDServiceError(errorCode, errorDetails);
    }

    /**
     * Creates an instance of GDServiceException with the errorCode and associated
     * description
     */
    public final GDServiceException GDServiceException(GDServiceErrorCode errorCode, String description) {
        // Description may be null, and the invalid-params paths pass null.
        return new GDServiceException(errorCode, description);
    }

    /**
     * Creates an instance of GDServiceException from an ICCException
     */
    public final GDServiceException GDServiceException(ICCException iccException){
        // This goes through GDServiceError so ICC codes map the same way in both places, and only
        // the mapped code and message reach the exception.
        GDServiceError error = new GDServiceError(iccException);
        return new GDServiceException(error.getErrorCode(), error.getMessage());
    }
}
