/*
 * Base of the per-view key handlers that KeyHandler picks. By default the up and down arrows are
 * consumed while left, right and Enter are not, and subclasses override single keys.
 */
package com.privenex.document.text.fragment;

class FocusHandler {
    final KeyHandler owner;

    private FocusHandler(KeyHandler owner) {
        super();
        this.owner = owner;
    }

    protected boolean onRight() {
        return false;
    }

    protected boolean onUp() {
        return true;
    }

    protected boolean onLeft() {
        return false;
    }

    protected boolean onEnter(int action) {
        return false;
    }

    protected boolean onDown() {
        return true;
    }

    /**
     * The byte and char overloads differ only in signature; the argument is ignored.
     */
    FocusHandler(KeyHandler owner, byte b) {
        this(owner);
    }

    FocusHandler(KeyHandler owner, char c) {
        this(owner);
    }
}
