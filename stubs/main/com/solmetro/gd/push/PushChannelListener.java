package com.solmetro.gd.push;

/**
 * Stand-in for the container runtime's listener of a push channel.
 */
public interface PushChannelListener {
    void onChannelOpen(String token);

    void onChannelMessage(String data);

    void onChannelError(int errorCode);

    void onChannelClose(String token);

    void onChannelPingFail(int failCount);
}
