/*
 * Static facade for the service side: each method fetches the ServiceManager singleton and
 * forwards its arguments unchanged, so any validation, initialization check and error mapping come
 * from that manager.
 */
package com.solmetro.gd.icc;

import com.solmetro.gd.icc.internal.ServiceManager;

/**
 * Static entry points for the service side of GD Services. All calls are
 * delegated to {@link ServiceManager}.
 */

public final class GDService {

    public static final String GDFrontRequestService = "com.solmetro.gd.icc";

    public static final String GDFrontRequestMethod = "FRONT_REQ";

    private GDService() {
    }

    public static void bringToFront(String serviceId) throws GDServiceException {
        ServiceManager sm = ServiceManager.getInstance();
        sm.bringToFront(serviceId);
    }

    /**
     * Arguments pass positionally, so serviceId arrives as the manager's event ID and hmac as its
     * tail argument.
     */
    public static void replyTo(String serviceId, Object payload, GDICCForegroundOptions options, String[] cookieStr, String hmac)
            throws GDServiceException {
        ServiceManager sm = ServiceManager.getInstance();
        sm.replyTo(serviceId, payload, options, cookieStr, hmac);
    }

    public static void setServiceListener(GDServiceListener listener) {
            ServiceManager sm = ServiceManager.getInstance();
            sm.setServiceListener(listener);
    }
}
