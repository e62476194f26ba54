/*
 * Overrides nothing, so it keeps FocusHandler's defaults: up and down are consumed, and left,
 * right and Enter are not.
 */
package com.privenex.document.text.fragment;

final class DefaultFocusHandler extends FocusHandler {
    final KeyHandler keyHandler;

    public DefaultFocusHandler(KeyHandler owner) {
        super(owner, (byte)0);
        this.keyHandler = owner;
    }
}
