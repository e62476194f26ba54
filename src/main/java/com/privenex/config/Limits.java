package com.privenex.config;

public final class Limits {
    /**
     * Value is in seconds, so 60 is one minute.
     */
    public static final int TIMEOUT_SECONDS = 60;

    /**
     * The longest file name, in characters, that the save screens accept.
     */
    public static final int MAX_FILE_NAME_LENGTH = 60;
}
