/*
 * Handle that lets a caller stop an authentication attempt in progress.
 */
package com.solmetro.gd.ndkproxy.auth;

public interface Cancellable {
    void cancel();
}
