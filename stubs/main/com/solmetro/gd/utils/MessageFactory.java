package com.solmetro.gd.utils;

import android.os.Message;

/**
 * Stand-in for the container runtime's builder of the messages its sign-in views send to the
 * runtime: message.what is the request code, message.obj its data.
 */
public final class MessageFactory {

    private MessageFactory() {
    }

    public static Message createMessage(int code) {
        return createMessage(code, null);
    }

    public static Message createMessage(int code, Object data) {
        Message message = Message.obtain();
        message.what = code;
        message.obj = data;
        return message;
    }
}
