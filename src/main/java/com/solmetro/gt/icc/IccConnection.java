package com.solmetro.gt.icc;

/**
 * An Inter-Container Communication (ICC) connection
 *
 */
public interface IccConnection extends BaseConnection {

    public InterDeviceContainerControl getCredentials();

    public IccEventSender getEventHandler();

    public ActivationDelegationClient getRequestQueue();

    public AuthDelegationClient getConnectionInfo();

    public IccRequestSender getSender();

    public ActivationDelegationServer getTransport();

    public AuthDelegationServer getServiceInfo();

    public boolean hasService(String pAppId);
    
    public void reset();

    public void setEventListener(StateListener aListener);

    public void removeEventListener(StateListener aListener);

    public IccState getStatus();

    public void unregisterService(String applicationId);
}
