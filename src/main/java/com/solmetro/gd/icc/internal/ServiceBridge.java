/*
 * Lets this app act as an ICC service. Once it is registered as the callback of the connection's
 * event handler, it passes other apps' requests and the progress of their attachments to the
 * GDServiceListener. Replies leave through that same handler. Unlike ClientBridge, it forwards
 * attachment counts and per-file progress instead of logging them.
 */
package com.solmetro.gd.icc.internal;

import android.os.Bundle;

import com.solmetro.gd.icc.GDServiceErrorHandler;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.icc.GDServiceListener;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.icc.IccConnection;
import com.solmetro.gt.icc.IccEventSender;
import com.solmetro.gt.icc.InterDeviceActivationPolicy;
import com.solmetro.gt.text.SecretHolder;

/**
 * Joins ServiceManager to the ICC transport: replies go out through the connection's event
 * sender, and this bridge, registered there as the service policy, hands the requests of other
 * apps to the GDServiceListener.
 */
public final class ServiceBridge implements InterDeviceActivationPolicy {
    private final IccConnection connection;
    /**
     * Open attachment files of this bridge, kept apart from ClientBridge's.
     */
    private final TransferSupport transfers = new TransferSupport();
    private GDServiceListener listener;
    private boolean active;

    public ServiceBridge(IccConnection connection) {
        this.connection = connection;
    }

    /**
     * Registers this bridge with the transport on first use. Waits until the transport is ready.
     */
    public final synchronized void ensureActive() throws GDServiceException {
        if (!active) {
            try {
                connection.getEventHandler().setCallback(this);
            } catch (GeneralICCException e) {
                throw new GDServiceErrorHandler().GDServiceException(e);
            }
            // Set only once setCallback has returned, so a failed registration is retried on the
            // next call.
            active = true;
        }
    }

    /**
     * The same handler that ensureActive registers on; requests reach the listener only after that
     * has run.
     */
    public final IccEventSender getEventSender() {
        return connection.getEventHandler();
    }

    public final void setListener(GDServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean getKeys(String application, SecretHolder localKey, SecretHolder remoteKey, ByteCounter userNumber) {
        return TransferSupport.fillKeys(localKey, userNumber);
    }

    @Override
    public final boolean onConnected(byte[] certificate, byte[] key, boolean proxied) {
        return true;
    }

    @Override
    public final void onReceiveRequest(String application, String serviceId, String version, String method, Bundle bundle, String[] attachments, String requestId) {
        if (listener != null) {
            // The bundle becomes its payload, or a GDServiceError when it is marked as an error
            // bundle; a null bundle gives null.
            listener.onReceiveMessage(application, serviceId, version, method, TransferSupport.unpack(bundle), attachments, requestId);
        }
    }

    @Override
    public final void onError(String application, int count, String requestId) {
        // The number of attachments about to arrive for this request is forwarded, not just
        // logged.
        if (listener != null) {
            listener.onReceivingAttachments(application, count, requestId);
        }
    }

    @Override
    public final void onError(String message) {
        // A transport error with no request attached; it is only logged at level 12.
        GDLog.log(12, "ServiceBridge: " + message + "\n");
    }

    @Override
    public final void onProgress(String application, String path, long bytes, String requestId) {
        if (listener != null) {
            listener.onReceivingAttachmentFile(application, path, bytes, requestId);
        }
    }

    @Override
    public final void onMessageSent(String application, String requestId, String[] attachments) {
        if (listener != null) {
            listener.onMessageSent(application, requestId, attachments);
        }
    }

    @Override
    public final boolean onReadyToSendAttachmentData(byte[] buffer, ByteCounter length, String path, ByteCounter fileSize, boolean first) {
        return transfers.readChunk(buffer, length, path, fileSize, first);
    }

    @Override
    public final boolean onReceiveAttachmentData(byte[] buffer, int length, String path, boolean finished) {
        // The first chunk for a path creates the file and its folders, replacing any old file. A
        // chunk marked finished closes it, and a write error also closes it and returns false.
        return transfers.writeChunk(buffer, length, path, finished);
    }
}
