/*
 * Defines the abstract operations of an inter-device link: getting the local node, connecting,
 * listing connected nodes, sending messages, disconnecting, and registering callbacks for
 * connection and message events.
 */
package com.solmetro.gt.interdevice_icc;

import android.content.Context;
import android.os.Bundle;

import java.util.Collection;

public abstract class InterDeviceControl {
    public abstract InterDeviceObject getLocalNode(Context context);

    public abstract int connect(Context context);

    public abstract Collection getConnectedNodes();

    public abstract int sendMessage(String address, String messageType, String messageId, String message);

    public abstract int sendMessage(String address, Bundle bundle);

    /**
     * Like sendMessage, but with a nodeId naming the target node; each send form takes either
     * typed string fields or a Bundle.
     */
    public abstract int sendMessageToNode(String nodeId, String address, String messageType, String messageId, String message);

    public abstract int sendMessageToNode(String nodeId, String address, Bundle bundle);

    public abstract void disconnect();

    public abstract void registerDeviceConnectedCallbackInterface(InterDeviceConnectedCallbackInterface callback);

    public abstract void registerCallbackInterface(InterDeviceControlCallbackInterface callback);
}
