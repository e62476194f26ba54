package com.solmetro.launcher.presence;

/**
 * Receives the push channel events that PushChannelManager forwards.
 */
public interface ChannelObserver {
    void onError(int errorCode);

    /**
     * The channel's token changed; null when it was closed.
     */
    void onTokenChanged(String token);

    void onPingFail(int failCount);

    void onMessage(String data);
}
