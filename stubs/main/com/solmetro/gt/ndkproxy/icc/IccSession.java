package com.solmetro.gt.ndkproxy.icc;

/**
 * Stand-in for the container runtime's activation-delegation session with one package: the
 * channel (the requester's application address) the activation response goes back on.
 */
public class IccSession {
    private final String channelId;

    public IccSession(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
