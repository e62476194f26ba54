package com.solmetro.gd.ndkproxy.ui;

/**
 * Out-parameter for getNewRequest. The private setter means Java callers outside this class can
 * only read the value native code left.
 */
public class GDPKCSPassword$RequirePasswordHolder {
    /**
     * requirePassword
     */
    private boolean requirePassword;
    final GDPKCSPassword owner;

    /**
     * Class constructor
     */
    public GDPKCSPassword$RequirePasswordHolder(GDPKCSPassword password) {
        this.owner = password;
    }

    /**
     * Setter for requirePassword
     * 
     * @param requirePassword
     */
    private void setRequirePassword(boolean requirePassword) {
        this.requirePassword = requirePassword;
        return;
    }

    /**
     * Getter for requirePassword
     */
    public final boolean getRequirePassword() {
        return this.requirePassword;
    }
}
