package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Maps keys to IccConnection objects, and one connection may be stored under several keys.
 * Removing any one key removes every key that maps to the same connection.
 */
final class IccConnectionRegistrar extends HashMap {

    private final IccConnection removeConnectionValue(final Object key) {
        IccConnection value = (IccConnection) super.remove(key);
        if (value != null) {
            // The key set is pruned through the iterator so that removing entries during the loop
            // is allowed. The == test matches only the very same connection object.
            for (Iterator iterator = this.keySet().iterator(); iterator.hasNext();) {
                if (get(iterator.next()) == value) {
                    iterator.remove();
                }
            }
        }
        return value;
    }

    private static IccConnectionRegistrar instance;
    private IccConnectionRegistrar() {
        super(4);
        GTLog.a(16,"IccConnectionRegistrar::", "IccConnectionRegistrar()\n");
    }
    /**
     * Returns a reference to the single, shared instance of the {@link IccConnectionRegistrar} object.
     *
     * @return a reference to the shared instance of the {@link IccConnectionRegistrar} object
     */
    static synchronized IccConnectionRegistrar getInstance() {
        // Created lazily. Because the method is synchronized, concurrent first calls still create
        // only one instance.
        if (instance == null) {
            instance = new IccConnectionRegistrar();
        }
        return instance;
    }

    public final Object remove(final Object key) {
        return removeConnectionValue(key);
    }
}
