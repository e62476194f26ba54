package com.solmetro.gt.interdevice_icc.data;

/**
 * Kinds of a received inter-device message, as ReceivedMessage and ReceivedMessageTask tell them
 * apart: an error reply, the result of a request this side sent, or a request from the peer.
 */
final class DeliveryKind {
    static final int ERROR = 0;
    static final int RESULT = 1;
    static final int REQUEST = 2;

    private DeliveryKind() {
    }
}
