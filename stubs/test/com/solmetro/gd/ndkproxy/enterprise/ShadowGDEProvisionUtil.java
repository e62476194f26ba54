package com.solmetro.gd.ndkproxy.enterprise;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of the container runtime's native activation checks behind
 * GDEProvisionUtil. The enterprise servers of the stand-in container offer no alternative NOC, and
 * no access key or PIN is accepted.
 */
@Implements(GDEProvisionUtil.class)
public class ShadowGDEProvisionUtil {

    @Implementation
    protected static Object[] getListOfAlternativeNocs() {
        return new Object[0];
    }

    @Implementation
    protected static boolean pinCheckForNocSelection(String name) {
        return false;
    }

    @Implementation
    protected static boolean pinChecksumOk(String pin) {
        return false;
    }
}
