package com.solmetro.gd.icc;

import com.solmetro.gd.icc.internal.ServiceClientManager;

/**
 * Static entry points for the client side of GD Services. All calls are
 * delegated to {@link ServiceClientManager}.
 */

public final class GDServiceClient {

    private GDServiceClient() {
    }

    /**
     * Sends a request to a service. The payload may be null or a Boolean, Double,
     * Integer, Map, ArrayList, String or byte[].
     *
     * @param serviceId
     * @param version
     * @param method
     * @param tail
     * @param data
     * @param cookie
     * @param responseMimeTypes
     * @return the value returned by the transport for this request
     */

    public static String sendTo(String serviceId, String version, String method, String tail, Object data, String[] cookie, GDICCForegroundOptions responseMimeTypes) throws GDServiceException {
            ServiceClientManager sm = ServiceClientManager.getInstance();

        // Options must not be null, since its ordinal is mapped to the transport's foreground
        // preference. Data outside the listed types fails with GDServicesErrorInvalidParams.
        return sm.sendTo(serviceId, version, method, tail, data, cookie, responseMimeTypes);
    }

    /**
     * Brings the given application to the front.
     *
     * @param serviceId
     */
    public static void bringToFront(String serviceId) throws GDServiceException {
        ServiceClientManager sm = ServiceClientManager.getInstance();
        sm.bringToFront(serviceId);
    }

    /**
     * A listener set before the client bridge exists is kept and handed over when the bridge is
     * set.
     */
    public static void setServiceClientListener(GDServiceClientListener listener) {
            ServiceClientManager sm = ServiceClientManager.getInstance();
            sm.setListener(listener);
    }
}
