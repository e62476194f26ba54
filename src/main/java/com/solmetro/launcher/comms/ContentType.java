package com.solmetro.launcher.comms;

import java.util.Locale;

/**
 * Content types of request and response bodies.
 */
public enum ContentType {
    JSON("application/json");

    public final String mimeType;

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Matches the type of a Content-Type header, ignoring case and parameters such as the charset;
     * null when the type is not known.
     */
    public static ContentType fromMimeType(String value) {
        if (value != null) {
            String type = value.split(";", 2)[0].trim().toLowerCase(Locale.US);
            for (ContentType contentType : values()) {
                if (contentType.mimeType.equals(type)) {
                    return contentType;
                }
            }
        }
        return null;
    }
}
