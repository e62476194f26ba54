/*
 * Callback interface with a single method that takes no arguments.
 */
package com.privenex.document.core;

public interface Listener
{
    public void onAction();
}
