package com.solmetro.gt.icc;

/**
 * Stand-in for the container runtime's list of suffixes an ICC routing name may carry after the
 * application name.
 */
public final class ServiceSuffixes {
    public static final String[] suffixes = {".IccReceivingActivity", ".com.solmetro.gd.service.GDIccService"};

    private ServiceSuffixes() {
    }
}
