package com.solmetro.gd.ndkproxy.ui;

/**
 * Receives the raw state code from getNewRequest. PasswordResultType.fromCode converts it, giving
 * null for unknown codes.
 */
public class GDPKCSPassword$StateTypeHolder {
    /**
     * statusType
     */
    private int statusType;
    final GDPKCSPassword owner;

    /**
     * Class constructor
     */
    public GDPKCSPassword$StateTypeHolder(GDPKCSPassword password) {
        this.owner = password;
    }

    /**
     * Setter for statusType
     * 
     * @param statusType
     */
    private void setStatusTypeVal(int statusType) {
        this.statusType = statusType;
        return;
    }

    /**
     * Getter for statusType
     */
    public final int getStatusType() {
        return this.statusType;
    }
}
