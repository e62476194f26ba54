package com.solmetro.gd.utils;

import android.os.Message;

/**
 * Stand-in for the container runtime's builder of UI status messages: message.what is the status
 * code, message.obj the UI message that goes with it.
 */
public final class StatusError {

    private StatusError() {
    }

    public static Message create(int code) {
        return create(code, null);
    }

    public static Message create(int code, UiMessage uiMessage) {
        Message message = Message.obtain();
        message.what = code;
        message.obj = uiMessage;
        return message;
    }
}
