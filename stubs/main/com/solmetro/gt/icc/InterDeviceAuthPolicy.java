package com.solmetro.gt.icc;

import android.os.Bundle;

import com.solmetro.gt.text.SecretHolder;

/**
 * Stand-in for the container runtime's policy on the client side of an ICC exchange: it supplies
 * the connection keys, reads and writes the attachment data of the secure store, and receives the
 * replies, errors and progress of the requests this app sent.
 */
public interface InterDeviceAuthPolicy {

    boolean getKeys(String application, SecretHolder localKey, SecretHolder remoteKey, ByteCounter userNumber);

    boolean matchesEnterpriseUser(byte[] key);

    boolean onConnected(byte[] certificate, byte[] key, boolean proxied);

    void onReceiveResponse(String application, Bundle bundle, String[] attachments, String requestId);

    void onErrorResponse(String application, int code, String message, String requestId);

    void onError(String application, int code, String message);

    void onProgress(String application, String path, long bytes, String requestId);

    void onMessageSent(String application, String requestId, String[] attachments);

    boolean onReadyToSendAttachmentData(byte[] buffer, ByteCounter length, String path, ByteCounter offset, boolean finished);

    boolean onReceiveAttachmentData(byte[] buffer, int length, String path, boolean finished);
}
