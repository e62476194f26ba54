package com.solmetro.gd.ndkproxy.ui;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of the container runtime's native PKCS12 / one-time password store behind
 * GDPKCSPassword. The stand-in container holds no credential definitions: there is never a new
 * request, and a password given for a definition finds it removed.
 */
@Implements(GDPKCSPassword.class)
public class ShadowGDPKCSPassword {

    @Implementation
    protected boolean registerPasswordCallback() {
        return true;
    }

    @Implementation
    protected boolean getNewRequest(GDPKCSPassword.StateTypeHolder statusType, StringBuilder uuid, StringBuilder label, StringBuilder statusMessage,
            GDPKCSPassword.RequirePasswordHolder requirePassword, GDPKCSPassword.RequireCertHolder requireCert) {
        return false;
    }

    @Implementation
    protected boolean isNewRequestPresent() {
        return false;
    }

    @Implementation
    protected boolean resetDefinition(String definitionId) {
        return true;
    }

    @Implementation
    protected int setPassword(int source, String chosenAuthenticator, String password, int result) {
        return PasswordStatus.StatusDefinitionRemoved.ordinal();
    }
}
