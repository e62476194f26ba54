package com.solmetro.gd.utils;

import com.solmetro.gd.icc.GDServiceErrorCode;
import com.solmetro.gd.icc.GDServiceException;

/**
 * Stand-in for the container runtime's guard against API use before start-up: it throws.
 */
public final class InitCheck {

    private InitCheck() {
    }

    public static void reportNotInitialized() {
        throw new GDServiceException(GDServiceErrorCode.GDServicesErrorGeneral, "GD runtime is not initialized");
    }
}
