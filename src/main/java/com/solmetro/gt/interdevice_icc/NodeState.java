/*
 * Tracks the peer node's last reported link state for InterDeviceManager, so that repeated connect
 * or disconnect events are ignored: 0 before any event, 1 connected, 2 disconnected.
 */
package com.solmetro.gt.interdevice_icc;

final class NodeState {

    private int state;

    final InterDeviceManager owner;

    public NodeState(final InterDeviceManager owner) {
        super();
        this.owner = owner;
        this.state = 0;
    }

    public final boolean isConnected() {
        return this.state == 1;
    }

    public final boolean isDisconnected() {
        return this.state == 2;
    }

    public final void markDisconnected() {
        this.state = 2;
    }

    public final void markConnected() {
        this.state = 1;
    }
}
