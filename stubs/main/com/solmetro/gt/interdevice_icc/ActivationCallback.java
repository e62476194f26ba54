package com.solmetro.gt.interdevice_icc;

/**
 * Stand-in for the container runtime's callback of an inter-device message send: the message
 * type and the transport's result code (1 is sent).
 */
public interface ActivationCallback {

    void onMessageSent(String type, int result);
}
