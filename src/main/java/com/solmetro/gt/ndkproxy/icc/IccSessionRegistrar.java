package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.HashMap;

/**
 * Holds one session per app id. The shared instance is obtained through getInstance.
 */
final class IccSessionRegistrar {

    private static IccSessionRegistrar instance;

    private HashMap sessions = new HashMap(4);

    protected IccSessionRegistrar() {
        GTLog.a(16,"IccSessionRegistrar::", "IccSessionRegistrar()\n");
    }

    static synchronized IccSessionRegistrar getInstance() {
        if (instance == null) {
            instance = new IccSessionRegistrar();
        }
        return instance;
    }

    /**
     * Returns null when no session is registered for appID.
     */
    public final IccSession getSession(final String appID) {
        return (IccSession) sessions.get(appID);
    }

    public final void registerSession(final String appId, final IccSession session) throws DuplicateSessionException {
        // Registering an id that already has a session throws, even with the same session object.
        // Call removeSession first to replace a session.
        if (sessions.containsKey(appId)) {
            throw new DuplicateSessionException(this);
        }
        sessions.put(appId, session);
    }
    /**
     * Removes the reference to a registered {@link IccSession} object from the {@link IccSessionRegistrar} database.
     *
     * @param appID Application identifier
     * @return Reference to the removed {@link IccSession} object
     */
    public final IccSession removeSession(final String appID) {
        return (IccSession) sessions.remove(appID);
    }
    /**
     * An exception that is thrown when registration of a session that already exists is attempted.
     */
    public static final class DuplicateSessionException extends Exception {

        /**
         * The registrar that refused the registration.
         */
        final IccSessionRegistrar owner;

        public DuplicateSessionException(final IccSessionRegistrar owner) {
            super();
            this.owner = owner;
        }
    }
}
