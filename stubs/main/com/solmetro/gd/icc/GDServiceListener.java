package com.solmetro.gd.icc;

/**
 * Stand-in for the container runtime's service-side ICC listener: requests from other apps of the
 * container (with their attached files) and the progress of attachments and replies.
 */
public interface GDServiceListener {
    void onReceiveMessage(String application, String service, String version, String method, Object params, String[] attachments, String requestID);

    void onMessageSent(String application, String requestID, String[] attachments);

    void onReceivingAttachments(String application, int count, String requestID);

    void onReceivingAttachmentFile(String application, String path, long size, String requestID);
}
