package com.solmetro.gd.icc;

import com.solmetro.gt.icc.ICCErrorCode;
import com.solmetro.gt.icc.ICCException;

import java.util.ArrayList;
import java.util.Map;

/**
 * This class denotes the errors that GDServices can have
 *
 */
public final class GDServiceError {

    /**
     *  The basic error type to classify errors
     */
    private final GDServiceErrorCode errorCode;

    /**
     * An error message describing what went wrong.
     */
    private String message;

    /**
     * Error code to be passed in case a custom error is used
     */
    private int customErrorCode;

    /**
     * Details Object - an object to pass along any details of an error
     */
    private Object details;

    /**
     * Constructs a GDServiceError with a custom error code, error message and an object
     * for the details if any
     */
    public GDServiceError(int errorCode, String message, Object details) {
        // Only these types are accepted as details, the same set sendTo accepts as data, and
        // anything else is rejected. The error code is always GDServicesErrorCustom, and the int
        // is kept as the custom code.
        if (details == null || details instanceof byte[] || details instanceof String || details instanceof Boolean || details instanceof Double || details instanceof Integer || details instanceof Map || details instanceof ArrayList){
        this.message = message;
        this.errorCode = GDServiceErrorCode.GDServicesErrorCustom;
        this.customErrorCode = errorCode;
        this.details = details;
        }
        else{
            throw new java.lang.IllegalArgumentException("Details Object is of an unsupported type");
        }
    }

    /**
     * Constructs a GDServiceError with an error type
     */
    public GDServiceError(GDServiceErrorCode errorCode) {
        // A basic check to ensure that the caller complies. The validity of the error
        // message has to be tested by the caller.
        if (errorCode == null) {
            throw new NullPointerException();
        }
        // customErrorCode stays 0 and details stays null here, so a reply built from this error
        // sends custom code 0 and no payload.
        this.errorCode = errorCode;
    }

    /**
     * Like the public constructor, this leaves customErrorCode 0 and details null.
     */
    GDServiceError(GDServiceErrorCode errorCode, String message) {
        // A basic check to ensure that the caller complies. The validity of the error
        // message has to be tested by the caller.
        if (errorCode == null) {
            throw new NullPointerException();
        }
        this.errorCode = errorCode;
        this.message = message;
    }
    /**
     * Constructs a GDServiceError from an ICCException
     */
    GDServiceError(ICCException ex){
    	// Each listed ICC code maps to its GD counterpart, and any other code falls back to
    	// GDServicesErrorGeneral. The message always comes from the exception, and a null error
    	// code fails at the switch.
    	ICCErrorCode iccErrorCode = ex.getErrorCode();
    	switch (iccErrorCode){
    	case SERVICES_GENERAL:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorGeneral;
    		this.message = ex.getMessage();
    		break;
    	case SERVICES_APP_NOT_FOUND:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorApplicationNotFound;
    		this.message = ex.getMessage();
    		break;
    	case SERVICES_SERVICE_NOT_FOUND:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorServiceNotFound;
    		this.message = ex.getMessage();
    		break;
    	case SERVICES_SERVICE_VERSION_NOT_FOUND:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorServiceVersionNotFound;
    		this.message = ex.getMessage();
    		break;
    	case SERVICES_METHOD_NOT_FOUND:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorMethodNotFound;
    		this.message = ex.getMessage();
    		break;
    	case SERVICES_NOT_ALLOWED:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorNotAllowed;
    		this.message = ex.getMessage();
    		break;
    	case SERVICES_INVALID_PARAMS:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorInvalidParams;
    		this.message = ex.getMessage();
    		break;
    	case SERVICES_IN_USE:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorInUse;
    		this.message = ex.getMessage();
    		break;
    	default:
    		this.errorCode = GDServiceErrorCode.GDServicesErrorGeneral;
    		this.message = ex.getMessage();
    		break;
    	}
    }

    /**
     * Returns the custom error code.
     *
     * @return The custom error code that can be used to identify the type of error.
     */
    public final int getCustomErrorCode() {
        // This is 0 unless the error was built with the custom-code constructor.
        return this.customErrorCode;
    }

    /**
     * Returns the details object. The details object is used to pass any details about an error if required.
     * 
     * @return An object associated with the error
     */
    public final Object getDetails(){
        return this.details;
    }

    /**
     * Returns the error type
     *
     * @return An enum type that is used to determine the type of Error
     */
    public final GDServiceErrorCode getErrorCode() {
        return this.errorCode;
    }

    /**
     * Returns the error message.
     *
     * @return A description of the error.
     */
    public final String getMessage() {
        return this.message;
    }
}
