package com.solmetro.gd.ndkproxy.push;

import com.solmetro.gd.push.PushConnectionListener;

/**
 * Stand-in for the container runtime's push connection to the enterprise push server. No such
 * server is reached: the connection is a local switch that connect and disconnect turn, telling
 * the listener each change.
 */
public final class PushConnectionImpl {
    private static PushConnectionImpl instance;

    private PushConnectionListener listener;
    private boolean connected;

    public static synchronized PushConnectionImpl getInstance() {
        if (instance == null) {
            instance = new PushConnectionImpl();
        }
        return instance;
    }

    public void connect() {
        setConnected(true);
    }

    public void disconnect() {
        setConnected(false);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized void setListener(PushConnectionListener listener) {
        this.listener = listener;
    }

    private void setConnected(boolean value) {
        PushConnectionListener current;
        synchronized (this) {
            if (connected == value) {
                return;
            }
            connected = value;
            current = listener;
        }
        if (current != null) {
            current.onStatus(value);
        }
    }
}
