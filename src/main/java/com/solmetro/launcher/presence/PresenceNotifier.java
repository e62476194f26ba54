/*
 * Runnable that carries one callback and its PresenceInfo to the handler thread, where
 * PresenceService invokes it and logs any exception.
 */
package com.solmetro.launcher.presence;

class PresenceNotifier
    implements Runnable
{

    final PresenceService service;
    final SubscriptionCallback listener;
    final PresenceInfo presence;

    PresenceNotifier(PresenceService service, SubscriptionCallback cb, PresenceInfo pi)
    {
        this.service = service;
        listener = cb;
        presence = pi;
    }

    public void run()
    {
        service.notifySubscriber(listener, presence);
    }
}
