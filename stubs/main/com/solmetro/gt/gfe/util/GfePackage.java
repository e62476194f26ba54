package com.solmetro.gt.gfe.util;

/**
 * Stand-in for the container runtime's description of the installed GFE (the container's central
 * app): its package, the activity that receives ICC for it and its ICC version name.
 */
public class GfePackage {
    private final String packageName;
    private final String iccReceivingActivityName;
    private final String iccVersionName;

    public GfePackage(String packageName, String iccReceivingActivityName, String iccVersionName) {
        this.packageName = packageName;
        this.iccReceivingActivityName = iccReceivingActivityName;
        this.iccVersionName = iccVersionName;
    }

    public String getIccReceivingActivityName() {
        return iccReceivingActivityName;
    }
}
