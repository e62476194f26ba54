/*
 * A process-wide publish/subscribe hub kept in one static instance. register stores a weak
 * reference to the subscriber in a list indexed by event class, then by key, and marks it live in
 * a weak map; post finds the class and delivers to lists whose key matches the posted key or is
 * empty. unregister only clears the live mark, and stale list entries are pruned during the next
 * dispatch. All map access is synchronized on the instance, and a subscriber that throws is
 * dropped.
 */
package com.solmetro.launcher.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EventBus {
    /**
     * Live set: delivery happens only while a subscriber is a key here, and the weak keys let
     * collected subscribers fall out.
     */
    private WeakHashMap subscribers;
    /**
     * Event class to a map of key to a list of WeakReference to Subscriber.
     */
    private Map subscriptions;
    private static EventBus instance = new EventBus();

    private EventBus() {
        subscribers = new WeakHashMap();
        subscriptions = new HashMap();
    }

    private static EventBus getInstance() {
        return instance;
    }

    public static void post(Event event) {
        EventBus eventBus = getInstance();
        // A plain Event is routed under Event.class, so subclasses posted this way reach
        // subscribers registered for Event.class rather than for their own class.
        eventBus.dispatch(event, Event.class, event.key);
    }

    public static void post(Object object, String key) {
        EventBus eventBus = getInstance();
        // Routing uses the exact runtime class with no superclass or interface lookup, so a
        // subscriber must register that same class.
        eventBus.dispatch(object, object.getClass(), key);
    }

    public static void unregister(Subscriber subscriber) {
        EventBus eventBus = getInstance();
        eventBus.removeListener(subscriber);
    }

    public static void register(Subscriber subscriber, Class eventClass, String key) {
        EventBus eventBus = getInstance();
        // A null key is stored as the empty string, which dispatch treats as a wildcard.
        eventBus.addListener(subscriber, eventClass, key == null ? "" : key);
    }

    /**
     * Runs while dispatch holds the lock, which the same thread may re-enter; a throw is logged
     * and removes the live mark, so the subscriber gets nothing more until it registers again.
     */
    private synchronized void deliver(Subscriber subscriber, Object object) {
        try {
            subscriber.onEvent(object);
        } catch (Throwable e) {
            GDLogger.logErrorWithThrowable(this, "LAUNCHER_LIB", "", e);
            this.subscribers.remove(subscriber);
        }
    }

    private synchronized void dispatch(Object object, Class eventClass, String key) {
        Map eventSubscribers = (Map) this.subscriptions.get(eventClass);
        if (eventSubscribers != null) {
            // Both the entry set and each list are copied before iterating, so removals below and
            // registrations made from inside onEvent can't disturb the loops.
            Iterator keys = new ArrayList(eventSubscribers.entrySet()).iterator();
            while (keys.hasNext()) {
                Map.Entry obsKey = (Map.Entry) keys.next();
                List subscribers = (List) obsKey.getValue();
                String currentKey = (String) obsKey.getKey();
                // An entry is skipped when its key is non-empty and differs from the posted key;
                // e.g. posting "a" reaches lists under "" and "a" but not "b", and a null posted
                // key reaches only the "" lists.
                if (!currentKey.equals("") && (!currentKey.equals(key) || subscribers == null)) {
                } else {
                    Iterator list = new ArrayList(subscribers).iterator();
                    while (list.hasNext()) {
                        WeakReference ref = (WeakReference) list.next();
                        Subscriber subscriber;
                        try {
                            subscriber = (Subscriber) ref.get();
                        } catch (ClassCastException e) {
                            throw new RuntimeException("bad cast in Observable " + e);
                        }

                        // References whose subscriber was collected or unregistered are removed
                        // from the live list here.
                        if (subscriber == null || !this.subscribers.containsKey(subscriber)) {
                            subscribers.remove(ref);
                        } else {
                            deliver(subscriber, object);
                        }
                    }
                    // The emptied list is removed only if the map still points at this same list,
                    // so a list replaced during delivery survives.
                    if (subscribers.isEmpty() && eventSubscribers.get(currentKey) == subscribers) {
                        eventSubscribers.remove(currentKey);
                    }
                }
            }
        }
    }

    private synchronized void removeListener(Subscriber subscriber) {
        this.subscribers.remove(subscriber);
    }

    private synchronized void addListener(Subscriber subscriber, Class eventClass, String key) {
        this.subscribers.put(subscriber, 1);
        Map subscribers = (Map) subscriptions.get(eventClass);
        if (subscribers == null) {
            subscribers = new HashMap();
            subscriptions.put(eventClass, subscribers);
        }

        List list = (List) subscribers.get(key);
        if (list == null) {
            list = new ArrayList();
            subscribers.put(key, list);
        }

        list.add(new WeakReference(subscriber));
    }
}
