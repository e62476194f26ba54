package com.privenex.config;

public final class Limits {
    /**
     * Value is in seconds, so 60 is one minute.
     */
    public static final int TIMEOUT_SECONDS = 60;
}
