/*
 * Immutable snapshot of a network's connected, available and blocked flags plus its numeric type
 * and type name, all fixed by the constructor and only read back through getters.
 */
package com.solmetro.gd.net;

/**
 * <p>GDNetworkInfo is a simple class that exposes network information
 */
public class GDNetworkInfo 
{
    private final boolean   connected;  /* Connected   */
    private final boolean   available;  /* Available   */
    private final boolean   blocked;    /* Blocked     */
    private final int       type;       /* Type        */
    private final String    typeName;   /* Type Name   */
    
    /**
     * Arguments are positional in the order connected, available, blocked, type, type name;
     * typeName is stored unchanged, even if null.
     */
    public GDNetworkInfo(boolean conn, boolean avail, boolean blck, int type, String typeName) {
        this.connected =    conn;
        this.available =    avail;
        this.blocked =      blck;
        this.type =         type;
        this.typeName =     typeName;
    }
    
    public int getType() {
        return type;
    }
    
    public String getTypeName() {
        return typeName;
    }
    
    public boolean isAvailable() {
        return available;
    }
    
    public boolean isBlocked() {
        return blocked;
    }
    
    public boolean isConnected() {
        return connected;
    }
}
