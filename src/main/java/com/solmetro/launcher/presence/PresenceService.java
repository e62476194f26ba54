/*
 * Tracks presence subscriptions and fans incoming presence updates out to them. Buckets keyed by
 * lower-cased contact id hold the latest PresenceInfo and the subscriptions interested in it.
 * onPresenceUpdate merges JSON into a bucket's info, then posts the callbacks to the handler
 * thread. Once an id has delivered presence to a subscription, that subscription's other ids are
 * parked in pendingIds. rebuildBuckets, run lazily from getBucketKeys after subscriptions change,
 * creates no bucket for parked ids.
 */
package com.solmetro.launcher.presence;

import android.os.Handler;

import com.solmetro.launcher.utils.GDLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class PresenceService
{

    private static PresenceService INSTANCE = new PresenceService();

    /**
     * Handler() takes the looper of the thread that first initialises this class, so every
     * callback runs on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Keyed weakly by callback, and each Subscription holds its callback only through a
     * WeakReference, so an entry can vanish once the callback is otherwise unreachable.
     */
    private final Map subscriptions = new WeakHashMap();
    private final Set pendingIds = new HashSet();
    private final Map buckets = new HashMap();
    private final AtomicBoolean dirty = new AtomicBoolean(false);

    private PresenceService()
    {
    }

    public static PresenceService getInstance()
    {
        return INSTANCE;
    }

    /**
     * Catches every Throwable so that a failing callback is logged instead of escaping into the
     * handler's looper.
     */
    void notifySubscriber(SubscriptionCallback cb, PresenceInfo pi)
    {
        try {
            cb.onResult(pi);
        } catch (Throwable e) {
            GDLogger.logWarningTagged(
                    this,
                    "Presence Service",
                    "updateSubscriber: error in notifySubscriber call: " + e);
        }
    }

    private void notifyAsync(SubscriptionCallback cb, PresenceInfo pi)
    {
        handler.post(new PresenceNotifier(this, cb, pi));
    }

    /**
     * Adds each subscription to the bucket of each of its ids, creating a bucket per id only for
     * ids not parked in pendingIds. For example, with 65 buckets, up to 5 buckets that have no
     * subscribers are then removed, in iteration order.
     */
    private synchronized void rebuildBuckets()
    {
        for (Iterator subIt = subscriptions.values().iterator(); subIt.hasNext();) {
            Subscription s = (Subscription)subIt.next();
            Iterator idIt = s.getLowerIds().iterator();
            while (idIt.hasNext()) {
                String id = (String)idIt.next();
                Bucket b = (Bucket)buckets.get(id);
                if (buckets.containsKey(id)) {
                    b.subscribers.add(s);
                } else if (!pendingIds.contains(id)) {
                    b = new Bucket();
                    b.subscribers.add(s);
                    buckets.put(id, b);
                }
            }
        }
        // Drop buckets without subscribers once more than 60 are tracked
        int excess = buckets.size() - 60;
        if (excess > 0) {
            Iterator ibit = buckets.entrySet().iterator();
            do {
                if (!ibit.hasNext() || excess <= 0)
                    break;
                if (((Bucket)((java.util.Map.Entry)ibit.next()).getValue()).subscribers.isEmpty()) {
                    ibit.remove();
                    excess--;
                }
            } while (true);
        }
    }

    /**
     * Joins the bucket of the first id that already has one and returns its presence, which is
     * null if no update has arrived yet. When none of the ids has a bucket, a single new bucket is
     * shared by all of them and null is returned; ids {a, b} both map to the same Bucket.
     */
    public synchronized PresenceInfo subscribe(Collection ids, SubscriptionCallback cb)
    {
        Subscription s = (Subscription)subscriptions.get(cb);
        // An unchanged id set reuses the existing Subscription; a new or changed set marks the
        // buckets for rebuilding.
        if (s == null || !ids.equals(s.getOriginalIds())) {
            s = new Subscription(ids, cb);
            subscriptions.put(cb, s);
            dirty.set(true);
        }
        Iterator idIt = s.getLowerIds().iterator();
        do {
            if (!idIt.hasNext())
                break;
            String lid = (String)idIt.next();
            Bucket b = (Bucket)buckets.get(lid);
            if (b != null) {
                b.subscribers.add(s);
                if (b.presence != null) {
                    pendingIds.addAll(s.getLowerIds());
                    pendingIds.remove(lid);
                }
                return b.presence;
            }
        } while (true);
        Bucket b = new Bucket();
        b.subscribers.add(s);
        Iterator putIt = s.getLowerIds().iterator();
        do {
            if (!putIt.hasNext())
                break;
            String lid = (String)putIt.next();
            buckets.put(lid, b);
        } while (true);
        return null;
    }

    public synchronized void unsubscribe(SubscriptionCallback cb)
    {
        Subscription s = (Subscription)subscriptions.remove(cb);
        if (s != null) {
            Iterator idIt = s.getLowerIds().iterator();
            do {
                if (!idIt.hasNext())
                    break;
                String id = (String)idIt.next();
                Bucket b = (Bucket)buckets.get(id);
                if (b != null)
                    b.subscribers.remove(s);
            } while (true);
        }
    }

    public synchronized void onPresenceUpdate(JSONObject json)
    {
        // Buckets are keyed by lower-cased ids, so the incoming id is lower-cased before lookup.
        String id = json.optString("id", null);
        if (id == null)
            return;
        id = id.toLowerCase();
        Bucket b = (Bucket)buckets.get(id);
        if (b == null) {
            GDLogger.logInfoTagged(this, "Presence Service",
                    "updateSubscribersWithNewPresenceInfo: no record, ignoring");
            return;
        }
        PresenceInfo presence = b.presence;
        if (presence == null) {
            presence = new PresenceInfo();
            b.presence = presence;
        }
        // An update that sets no field notifies nobody.
        if (!presence.updateFromJson(json))
            return;
        Iterator sit = b.subscribers.iterator();
        do {
            if (!sit.hasNext())
                break;
            Subscription sub = (Subscription)sit.next();
            SubscriptionCallback cb = sub.getListener();
            if (cb != null) {
                // Subscriptions whose callback has been collected are pruned here. Live ones park
                // their other ids, so a subscription on {a, b} that is updated through a parks b.
                pendingIds.addAll(sub.getLowerIds());
                pendingIds.remove(id);
                notifyAsync(cb, presence);
            } else {
                sit.remove();
            }
        } while (true);
    }

    public synchronized boolean hasNoSubscribers()
    {
        return subscriptions.isEmpty();
    }

    /**
     * Not synchronized itself; compareAndSet lets exactly one caller clear the flag and run the
     * synchronized rebuild.
     */
    public Collection getBucketKeys()
    {
        if (dirty.compareAndSet(true, false))
            rebuildBuckets();
        return buckets.keySet();
    }
}
