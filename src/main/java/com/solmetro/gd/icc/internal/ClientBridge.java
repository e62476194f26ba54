/*
 * Lets this app act as an ICC client. It registers once with the connection's request sender, then
 * takes the transport's callbacks for replies, error replies, sent messages and attachment chunks.
 * Both kinds of reply reach the listener through onReceiveMessage, and attachment files go through
 * its own TransferSupport.
 */
package com.solmetro.gd.icc.internal;

import android.os.Bundle;

import com.solmetro.gd.icc.GDServiceClientListener;
import com.solmetro.gd.icc.GDServiceError;
import com.solmetro.gd.icc.GDServiceErrorHandler;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gt.icc.ByteCounter;
import com.solmetro.gt.icc.GeneralICCException;
import com.solmetro.gt.icc.IccConnection;
import com.solmetro.gt.icc.IccRequestSender;
import com.solmetro.gt.icc.InterDeviceAuthPolicy;
import com.solmetro.gt.text.SecretHolder;

/**
 * Joins ServiceClientManager to the ICC transport: requests go out through the connection's
 * request sender, and this bridge, registered there as the client policy, hands the replies to the
 * GDServiceClientListener.
 */
public final class ClientBridge implements InterDeviceAuthPolicy {
    private final IccConnection connection;
    private final TransferSupport transfers = new TransferSupport();
    /**
     * Null until setListener is called; replies that arrive while it is null are dropped.
     */
    private GDServiceClientListener listener;
    /**
     * Set only after registerListener has returned, so a registration that threw is tried again on
     * the next call.
     */
    private boolean active;

    public ClientBridge(IccConnection connection) {
        this.connection = connection;
    }

    /**
     * Registers this bridge with the transport on first use. Waits until the transport is ready.
     */
    public final synchronized void ensureActive() throws GDServiceException {
        if (!active) {
            try {
                connection.getSender().registerListener(this);
            } catch (GeneralICCException e) {
                throw new GDServiceErrorHandler().GDServiceException(e);
            }
            active = true;
        }
    }

    /**
     * The same sender that ensureActive registers this bridge on; replies to requests sent through
     * it reach the listener only once that has run.
     */
    public final IccRequestSender getRequestSender() {
        return connection.getSender();
    }

    public final void setListener(GDServiceClientListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean getKeys(String application, SecretHolder localKey, SecretHolder remoteKey, ByteCounter userNumber) {
        // The application and remote key are not used: localKey gets this process's certificate,
        // and userNumber, when given, the enterprise user number.
        return TransferSupport.fillKeys(localKey, userNumber);
    }

    @Override
    public final boolean matchesEnterpriseUser(byte[] key) {
        return true;
    }

    @Override
    public final boolean onConnected(byte[] certificate, byte[] key, boolean proxied) {
        return true;
    }

    @Override
    public final void onReceiveResponse(String application, Bundle bundle, String[] attachments, String requestId) {
        if (listener != null) {
            listener.onReceiveMessage(application, TransferSupport.unpack(bundle), attachments, requestId);
        }
    }

    @Override
    public final void onErrorResponse(String application, int code, String message, String requestId) {
        // An error reply becomes a GDServiceError with no payload and no attachments, handed over
        // like a normal reply, so the listener tells the two apart by the object's type.
        if (listener != null) {
            listener.onReceiveMessage(application, new GDServiceError(code, message, null), null, requestId);
        }
    }

    @Override
    public final void onError(String application, int count, String requestId) {
        // Only logged at level 16; the listener hears nothing of the attachment count.
        GDLog.log(16, "ClientBridge: receiving " + count + " attachments from " + application + "\n");
    }

    @Override
    public final void onProgress(String application, String path, long bytes, String requestId) {
        GDLog.log(16, "ClientBridge: receiving attachment of " + bytes + " bytes from " + application + "\n");
    }

    @Override
    public final void onMessageSent(String application, String requestId, String[] attachments) {
        if (listener != null) {
            listener.onMessageSent(application, requestId, attachments);
        }
    }

    @Override
    public final boolean onReadyToSendAttachmentData(byte[] buffer, ByteCounter length, String path, ByteCounter fileSize, boolean first) {
        // With a 4096-byte buffer and reads that fill it, a 10000-byte file goes out as 4096, 4096
        // and 1808 bytes and is closed after the third; false means the file can't be read.
        return transfers.readChunk(buffer, length, path, fileSize, first);
    }

    @Override
    public final boolean onReceiveAttachmentData(byte[] buffer, int length, String path, boolean finished) {
        return transfers.writeChunk(buffer, length, path, finished);
    }
}
