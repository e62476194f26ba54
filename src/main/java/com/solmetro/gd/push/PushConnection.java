/*
 * Process-wide singleton front for the push channel. Every call is passed on to the single
 * PushConnectionImpl instance obtained at construction, so callers share one connection state and
 * one listener.
 */
package com.solmetro.gd.push;

import com.solmetro.gd.ndkproxy.push.PushConnectionImpl;

public class PushConnection
{

    private PushConnection()
    {
        impl = null;
        impl = PushConnectionImpl.getInstance();
    }

    /**
     * Creates the instance lazily; synchronized so concurrent first calls still produce one
     * instance.
     */
    public static synchronized PushConnection getInstance()
    {
        if(instance == null)
            instance = new PushConnection();
        return instance;
    }

    public void connect()
    {
        impl.connect();
    }

    public void disconnect()
    {
        impl.disconnect();
    }

    public boolean isConnected()
    {
        return impl.isConnected();
    }

    public void setListener(PushConnectionListener pushconnectionlistener)
    {
        impl.setListener(pushconnectionlistener);
    }

    private static PushConnection instance = null;
    private PushConnectionImpl impl;

}
