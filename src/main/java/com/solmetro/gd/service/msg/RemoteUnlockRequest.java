/*
 * Holds one request identifier; toString returns only the class name, not the identifier.
 */
package com.solmetro.gd.service.msg;

final public class RemoteUnlockRequest

{
    public String requestId;

    public String toString()
    {
        return "RemoteUnlockRequest";
    }

};
