package com.solmetro.gd.ndkproxy.enterprise;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of the container runtime's native disclaimer store behind
 * GDDisclaimerManager: the management server of the stand-in container sets no disclaimer.
 */
@Implements(GDDisclaimerManager.class)
public class ShadowGDDisclaimerManager {

    @Implementation
    protected String getDisclaimerMessage() {
        return "";
    }

    @Implementation
    protected void setDisclaimerShown(long timestamp) {
    }

    @Implementation
    protected boolean shouldShowDisclaimerNative() {
        return false;
    }
}
