package com.solmetro.gd.ndkproxy.ui;

/**
 * Passed to getNewRequest to carry one boolean out of native code. It is read back with
 * getRequireCert after the call.
 */
public class GDPKCSPassword$RequireCertHolder {
    /**
     * requireCert
     */
    private boolean requireCert;
    final GDPKCSPassword owner;

    /**
     * Class constructor
     */
    public GDPKCSPassword$RequireCertHolder(GDPKCSPassword password) {
        this.owner = password;
    }

    /**
     * Setter for requireCert
     * 
     * @param requireCert
     */
    private void setRequireCert(boolean requireCert) {
        this.requireCert = requireCert;
        return;
    }

    /**
     * Getter for requireCert
     */
    public final boolean getRequireCert() {
        return this.requireCert;
    }
}
