package com.solmetro.gt.icc;

import android.os.Bundle;

import com.solmetro.gt.text.SecretHolder;

/**
 * Stand-in for the container runtime's policy on the service side of an ICC exchange: it supplies
 * the connection keys, reads and writes the attachment data of the secure store, and receives the
 * requests other apps send and the sending of this app's replies.
 */
public interface InterDeviceActivationPolicy {

    boolean getKeys(String application, SecretHolder localKey, SecretHolder remoteKey, ByteCounter userNumber);

    boolean onConnected(byte[] certificate, byte[] key, boolean proxied);

    void onReceiveRequest(String application, String serviceId, String version, String method, Bundle bundle, String[] attachments, String requestId);

    void onError(String application, int code, String message);

    void onError(String message);

    void onProgress(String application, String path, long bytes, String requestId);

    void onMessageSent(String application, String requestId, String[] attachments);

    boolean onReadyToSendAttachmentData(byte[] buffer, ByteCounter length, String path, ByteCounter offset, boolean finished);

    boolean onReceiveAttachmentData(byte[] buffer, int length, String path, boolean finished);
}
