/*
 * Keeps a list of configuration change listeners that callers add and remove; both methods ignore
 * null.
 */
package com.privenex.common.dialog;

import java.util.ArrayList;

public final class ListenerRegistry {
    /**
     * Raw list that accepts duplicates, and remove deletes only the first equal entry.
     */
    public ArrayList listeners;

    public ListenerRegistry() {
        this.listeners = new ArrayList();
    }

    public final void addListener(ConfigurationChangeListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public final void removeListener(ConfigurationChangeListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }
}
