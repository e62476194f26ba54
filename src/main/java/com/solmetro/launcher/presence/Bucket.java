/*
 * Holds one cached presence and the subscriptions that share it.
 */
package com.solmetro.launcher.presence;

import java.util.HashSet;
import java.util.Set;

class Bucket
{

    public PresenceInfo presence;
    public final Set subscribers = new HashSet();

    Bucket()
    {
    }
}
