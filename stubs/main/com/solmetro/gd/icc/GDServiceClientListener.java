package com.solmetro.gd.icc;

/**
 * Stand-in for the container runtime's client-side ICC listener: replies to requests this app sent
 * to another app of the container, and the sending of its own requests.
 */
public interface GDServiceClientListener {
    void onReceiveMessage(String application, Object params, String[] attachments, String requestID);

    void onMessageSent(String application, String requestID, String[] attachments);
}
