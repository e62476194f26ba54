/*
 * One-method contract for objects that can be told to update themselves.
 */
package com.privenex.document.word;

public interface Updatable {
    public abstract void update();
}
