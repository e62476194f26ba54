package com.solmetro.gd.push;

/**
 * Stand-in for the container runtime's push channel, through which enterprise servers notify the
 * app. The push service of the container can't be had, so a channel never opens: connect reports
 * error 0 (not connected) to the listener, and the app keeps polling.
 */
public class PushChannel {
    private PushChannelListener listener;

    public void setListener(PushChannelListener listener) {
        this.listener = listener;
    }

    public void connect() {
        if (listener != null) {
            listener.onChannelError(0);
        }
    }

    public void disconnect() {
    }
}
