/*
 * Single callback that reports a boolean state change to the implementer.
 */
package com.privenex.office.docview.handle;

public interface ToggleListener {
    void onStateChanged(boolean enabled);
}
