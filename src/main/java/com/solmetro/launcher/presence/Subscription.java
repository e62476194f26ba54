/*
 * Pairs a weakly held callback with the ids it asked for, kept both as given and lower-cased. The
 * ids as given decide whether a resubscription counts as a change, and the lower-cased set drives
 * bucket lookups.
 */
package com.solmetro.launcher.presence;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class Subscription
{

    private final WeakReference listenerRef;
    private final Set originalIds;
    private final Set lowerIds;

    Subscription(Collection ids, SubscriptionCallback cb)
    {
        listenerRef = new WeakReference(cb);
        originalIds = new HashSet(ids);
        lowerIds = new HashSet(ids.size());
        for (Iterator idIt = ids.iterator(); idIt.hasNext();) {
            String id = (String)idIt.next();
            // Ids that differ only in case collapse, so {Bob, bob} yields one entry.
            lowerIds.add(id.toLowerCase());
        }

    }

    Set getOriginalIds()
    {
        return originalIds;
    }

    Set getLowerIds()
    {
        return lowerIds;
    }

    SubscriptionCallback getListener()
    {
        return (SubscriptionCallback)listenerRef.get();
    }
}
