package com.solmetro.launcher.comms;

/**
 * Interface to receive response callbacks.
 */
public interface ResponseListener
{
    /**
     * response callback method.
     * 
     * @param request
     *            the original request executed.
     * @param response
     *            the response object.
     */
    void onResponse(ServiceRequest request, ServiceResponse response);
}
