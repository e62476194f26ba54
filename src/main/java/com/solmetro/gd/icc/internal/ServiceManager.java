package com.solmetro.gd.icc.internal;

import android.os.Bundle;

import com.solmetro.gd.icc.GDICCForegroundOptions;
import com.solmetro.gd.icc.GDServiceError;
import com.solmetro.gd.icc.GDServiceErrorCode;
import com.solmetro.gd.icc.GDServiceErrorHandler;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.icc.GDServiceListener;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.icc.IccEventSender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Class that manages the core routines for the GDServices. It is a 
 * singleton class
 * 
 */
public final class ServiceManager {

    // The only instance of the ServiceManager throughout the application lifetime

    private static ServiceManager instance;

    ServiceBridge bridge;
    
    GDServiceListener listener;

    private ServiceManager() {

    }

	/**
	 * Created lazily, and synchronized so only one instance is made.
	 */
	public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }        
        return instance;
    }    
    
    /**
     * Service API
     * 
     * Passes the listener to the bridge if one is set; otherwise keeps it
     * until the bridge is set.
     * @param listener
     */      
    public final void setServiceListener(GDServiceListener listener){
		// The stored listener is read only by setBridge, so after a bridge exists calls go
		// straight to it.
		if (bridge != null){
			bridge.setListener(listener);
		}else{
			this.listener = listener;			
		}
	}  
    
	/**
	 * Hands over a listener stored before any bridge was set.
	 */
	public final void setBridge(ServiceBridge serviceBridge) {
		bridge = serviceBridge;
		if (listener != null){
			bridge.setListener(listener);
		}		
	}

	public final void bringToFront(String serviceId) throws GDServiceException {
		if (bridge == null){
			com.solmetro.gd.utils.InitCheck.reportNotInitialized();
        }
        bridge.ensureActive();
		IccEventSender eventSender = bridge.getEventSender();
		try {
			// Brings to front by cancelling through the event sender, with transport errors mapped
			// to GDServiceException.
			eventSender.cancel(serviceId);
		} catch (ICCException e) {
    		throw new GDServiceErrorHandler().GDServiceException(e);
		}
	}

	public final void replyTo(String eventId, Object data, GDICCForegroundOptions responseMimeTypes, String[] cookie, String tail) throws GDServiceException {
		if (bridge == null){
			com.solmetro.gd.utils.InitCheck.reportNotInitialized();
        }
        bridge.ensureActive();
		IccEventSender eventSender = bridge.getEventSender();
    	// validate the incoming params
    	if (eventId == null ||(data != null && !(data instanceof byte[]) && !(data instanceof String) && 
    				!(data instanceof Boolean) && !(data instanceof Double) && !(data instanceof Integer) &&
    				!(data instanceof Map) && !(data instanceof ArrayList) && 
    				!(data instanceof GDServiceError))){
    		// Unlike the client sendTo, this also accepts a GDServiceError so a reply can carry an
    		// error. A null eventId is rejected.
    		throw new GDServiceErrorHandler().GDServiceException(GDServiceErrorCode.GDServicesErrorInvalidParams, null);
    	}
    	
    	/*
    	 * Pack the payload using a bundle. A type key tells whether the bundle carries
    	 * an object or an error; an error is packed as its custom code, message and details.
    	*/
    	Bundle packedData = new Bundle();
    	// Both branches use GDBundlePayLoad, so the type key decides whether it holds data or
    	// error details.
    	if (!(data instanceof GDServiceError)){
    		packedData.putSerializable("GDServicesBundleTypeKey", "GDBundleTypeObject");
    		packedData.putSerializable("GDBundlePayLoad", (Serializable)data);
    	}else{
    		GDServiceError error = (GDServiceError)data;
    		packedData.putSerializable("GDServicesBundleTypeKey", "GDBundleTypeError");    	    	
    		// A non-custom error packs custom code 0, since only the custom constructor sets it.
    		packedData.putSerializable("GDBundleErrorCode", error.getCustomErrorCode());
    		packedData.putSerializable("GDServicesErrorMessageKey", error.getMessage());
    		packedData.putSerializable("GDBundlePayLoad", (Serializable)error.getDetails());
    	}
    	try {
    		// Options must not be null, since its ordinal maps to ForegroundPreference by
    		// position.
    		eventSender.sendEvent(eventId, packedData, ForegroundPreference.fromInt(responseMimeTypes.ordinal()), cookie, tail);
		} catch (ICCException e) {
    		// Map the transport exception to a GDServiceException.
    		throw new GDServiceErrorHandler().GDServiceException(e);
		}    	
    }       
}
