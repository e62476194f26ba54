package com.solmetro.gt.handshake;

/**
 * Stand-in for the container runtime's result of looking up an ICC peer: whether it resolved, its
 * package, the activity and ICC service that receive the side channel, the ICC version the peer
 * declares and the application name the caller asked for.
 */
public class IccLookupResult {
    private final boolean resolved;
    private final String packageName;
    private String activityName;
    private final String serviceName;
    private final String iccVersion;
    private final String applicationName;

    public IccLookupResult(boolean resolved, String packageName, String activityName, String serviceName, String iccVersion, String applicationName) {
        this.resolved = resolved;
        this.packageName = packageName;
        this.activityName = activityName;
        this.serviceName = serviceName;
        this.iccVersion = iccVersion;
        this.applicationName = applicationName;
    }

    public boolean isResolved() {
        return resolved;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setTargetActivity(String activityName) {
        this.activityName = activityName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getIccVersion() {
        return iccVersion;
    }

    public String getApplicationName() {
        return applicationName;
    }
}
