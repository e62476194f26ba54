/*
 * Receives a wheel message together with the panel's current value.
 */
package com.privenex.document.word;

import android.os.Message;

public interface PanelListener {
    
    public abstract void handle(Message msg, int value);
}
