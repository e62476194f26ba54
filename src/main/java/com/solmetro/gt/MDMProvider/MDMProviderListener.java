package com.solmetro.gt.MDMProvider;

/**
 * Interface defining callback methods to handle MDM Provider events.
 */
public interface MDMProviderListener
{
    /**
     * Called when status on the device is requested.
     */
    boolean onStatusRequest();

    /**
     * Called when an enrollment key is reported to the provider.
     */
    void onEnrollmentKey(final String ppNumber, final String publicKey,
            final String clrKey);

    /**
     * Returns an enrollment failure reason, or null if there is none.
     */
    String getEnrollmentFailureReason();
    
    /**
     * Called when status on the device is requested.
     * 
     * @return an MDMStatus object containing returned data or null to fall
     * back to onStatusRequest() and getEnrollmentFailureReason()
     */
    MDMStatus onStatusRequestV2();

}
