package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's record of one inter-device activation session.
 */
public class InterDeviceSession {
    public String sendingNode;
    public String sendingNodeName;
    public String applicationId;
    public String applicationVersion;
    public String sourceAddress;
    public String remoteDeviceId;
}
