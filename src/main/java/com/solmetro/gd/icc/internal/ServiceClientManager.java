package com.solmetro.gd.icc.internal;

import android.os.Bundle;

import com.solmetro.gd.icc.GDICCForegroundOptions;
import com.solmetro.gd.icc.GDServiceClientListener;
import com.solmetro.gd.icc.GDServiceErrorCode;
import com.solmetro.gd.icc.GDServiceErrorHandler;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gt.icc.ICCException;
import com.solmetro.gt.icc.ForegroundPreference;
import com.solmetro.gt.icc.IccRequestSender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Singleton that manages the client APIs of the GDServices. The instance is
 * created on first use; subsequent calls return the same instance.
 * 
 * Requests are forwarded to the transport through the {@link ClientBridge}.
 * A listener set before the bridge is kept and handed over once the bridge is set.
 * 
 */
public final class ServiceClientManager {

    private static ServiceClientManager instance = null;
    
    ClientBridge bridge;
    
    GDServiceClientListener listener;
   
    
    private ServiceClientManager() {
        
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized ServiceClientManager getInstance() {
        if (instance == null) {
            instance = new ServiceClientManager();
        }
        return instance;
    }

    public final String sendTo(String serviceId, String version, String method, String tail, Object data, String[] cookie, GDICCForegroundOptions responseMimeTypes)
            throws GDServiceException {

        // The bridge is checked and activated before any parameter is validated.
        if (bridge == null){
            com.solmetro.gd.utils.InitCheck.reportNotInitialized();
        }
        bridge.ensureActive();
        IccRequestSender reqSender = bridge.getRequestSender();
        
    	// validate the incoming params
    	if (serviceId == null || (data != null && !(data instanceof byte[]) && !(data instanceof String) && 
    				!(data instanceof Boolean) && !(data instanceof Double) && !(data instanceof Integer) &&
    				!(data instanceof Map) && !(data instanceof ArrayList))){
    		// A null serviceId or data outside the listed types is rejected before sending, while
    		// null data is allowed.
    		throw new GDServiceErrorHandler().GDServiceException(GDServiceErrorCode.GDServicesErrorInvalidParams, null);
    	}
    	
    	/*
    	 * Pack the payload using a bundle: a type key marking the content as an object,
    	 * and the payload itself.
    	*/
    	Bundle packedData = new Bundle();
    	// ServiceManager.replyTo uses the same keys and marks errors with a different type value.
    	packedData.putSerializable("GDServicesBundleTypeKey", "GDBundleTypeObject");
    	packedData.putSerializable("GDBundlePayLoad", (Serializable)data);
    	try {
        // The options ordinal is converted to ForegroundPreference, so both enums must keep their
        // constants in the same order.
        return reqSender.sendRequest(serviceId, version, method, tail, packedData, cookie, ForegroundPreference.fromInt(responseMimeTypes.ordinal()));
    	} catch (ICCException e) {
    		// Map the transport exception to a GDServiceException.
    		GDLog.log(12, "Exception = "+e.getMessage()+" error = "+e.toString());
    		throw new GDServiceErrorHandler().GDServiceException(e);
    	}    	
    }

	/**
	 * Once a bridge exists the listener goes straight to it, and the stored field is not updated.
	 */
	public final void setListener(GDServiceClientListener listener) {
		if (bridge != null){
			bridge.setListener(listener);
		}else{
			this.listener = listener;
		}
	}       

	/**
	 * A later bridge gets the listener stored before the first bridge, not one set since.
	 */
	public final void setBridge(ClientBridge clientBridge) {
		bridge = clientBridge;
		if (listener != null){
			bridge.setListener(listener);
		}
	}

	public final void bringToFront(String serviceId) throws GDServiceException {
		if (bridge == null){
			com.solmetro.gd.utils.InitCheck.reportNotInitialized();
        }
        bridge.ensureActive();
		IccRequestSender reqSender = bridge.getRequestSender();

    	try {
			reqSender.disconnect(serviceId);
		} catch (ICCException e) {
    		throw new GDServiceErrorHandler().GDServiceException(e);
		}
	}    
}
