/*
 * Receives the action string of each broadcast that SdCardEvent gets.
 */
package com.privenex.common.event;

public interface SdCardListener
{
    void isSdCardAction(String action);
}
