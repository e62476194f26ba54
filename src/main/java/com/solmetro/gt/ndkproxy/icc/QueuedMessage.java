/*
 * Carries one command that IccConnection.send deferred, along with its route flag and a copy of
 * its headers, until processQueue sends it.
 */
package com.solmetro.gt.ndkproxy.icc;

final class QueuedMessage
{
    public String command;
    
    public String[] headers;
    
    /** Whether the command has a "service-id", read once by IccConnection.send. */
    public boolean route;
    
    final IccConnection connection;
    
    public QueuedMessage(final IccConnection pConnection, final String pMessage, final String[] pHeaders)
    {
        this.connection = pConnection;
        this.command = pMessage;
        // Copying means later changes to the caller's array do not reach the queued message. Null
        // headers stay null.
        if (pHeaders != null)
        {
            this.headers = new String[pHeaders.length];
            System.arraycopy(pHeaders, 0, this.headers, 0, pHeaders.length);
        }
    }
}
