/*
 * Mutable holder for a shared item's path, name, MIME type and payload; set() fills those four and
 * leaves valid as it was, while clear() also resets valid to false.
 */
package com.privenex.good;

public final class ShareInfo {
    public String path;
    public String name;
    public String mimeType;
    public Object data;
    public boolean valid;

    public final void clear() {
        path = null;
        name = null;
        mimeType = null;
        data = null;
        valid = false;
    }

    public final void set(String path, String name, String mimeType, Object data) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.data = data;
    }
}
