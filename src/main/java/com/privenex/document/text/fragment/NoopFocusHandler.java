/*
 * Consumes the right arrow without moving focus, so right does nothing on this view; the other
 * keys keep FocusHandler's defaults.
 */
package com.privenex.document.text.fragment;

final class NoopFocusHandler extends FocusHandler {
    final KeyHandler keyHandler;

    private NoopFocusHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }

    @Override
    protected final boolean onRight() {
        return true;
    }

    NoopFocusHandler(KeyHandler owner, byte b) {
        this(owner);
    }
}
