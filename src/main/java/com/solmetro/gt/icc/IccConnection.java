/*
 * Declares, without implementing, an ICC connection contract extending BaseConnection: accessors
 * for the request sender, the event sender and the activation and authentication delegation
 * endpoints, plus per-application service queries and removal, state-listener registration and
 * removal, and a status getter.
 */
package com.solmetro.gt.icc;

/**
 * An Inter-Container Communication (ICC) connection
 *
 */
public interface IccConnection extends BaseConnection {

    public InterDeviceContainerControl getInterDeviceContainerControl();

    public IccEventSender getEventHandler();

    public ActivationDelegationClient getActivationDelegationClient();

    public AuthDelegationClient getAuthDelegationClient();

    public IccRequestSender getSender();

    public ActivationDelegationServer getActivationDelegationServer();

    public AuthDelegationServer getAuthDelegationServer();

    public boolean hasService(String pAppId);
    
    public void setEventListener(StateListener aListener);

    public void removeEventListener(StateListener aListener);

    public IccState getStatus();

    public void unregisterService(String applicationId);
}
