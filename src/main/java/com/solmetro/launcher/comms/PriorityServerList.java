package com.solmetro.launcher.comms;

import android.text.TextUtils;

import com.solmetro.gd.GDAppServer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Servers are grouped by priority in a TreeMap with ascending keys, so firstKey is the lowest
 * number and is treated as the highest priority. Each bucket keeps insertion order.
 */
public class PriorityServerList
{
    private static SecureRandom random = new SecureRandom();
    private SortedMap servers = new TreeMap();

    /**
     * Build an empty list.
     */
    public PriorityServerList()
    {
    }

    /**
     * build a new instance that is a copy of the given server list.
     * 
     * @param otherList
     */
    public PriorityServerList(PriorityServerList otherList)
    {
        // Deep copy: every ServerAddress is duplicated, so the copy and the source can be changed
        // independently.
        this();
        for (final Integer key : (Set<Integer>) otherList.servers.keySet())
        {
            for (final ServerAddress server : (ArrayList<ServerAddress>) otherList.servers.get(key))
                add(new ServerAddress(server));
        }
    }

    private void insertByPriority(ServerAddress server)
    {
        ArrayList bucket = (ArrayList) servers.get(server.priority);
        if (bucket == null)
        {
            bucket = new ArrayList();
            servers.put(server.priority, bucket);
        }

        bucket.add(server);
    }

    /**
     * Add a new server. If the priority of this server matches a previously added server then it will be considered by
     * {@link #pickServer()} with a probability (1/n) where n = the number of servers with the same priority.
     * 
     * @param server
     *            the server to add.
     */
    public synchronized void add(GDAppServer server)
    {
        // Null is skipped. The GDAppServer is rewrapped as a new ServerAddress.
        if (server != null)
            insertByPriority(new ServerAddress(server.server, server.port, server.priority));
    }

    /**
     * Add a new server. The server will be treated the same as
     * {@link #add(GDAppServer)}
     * 
     * @param server
     *            the server to add.
     */
    public synchronized void add(ServerAddress server)
    {
        // Stores the given instance itself, not a copy.
        if (server != null)
            insertByPriority(server);
    }

    public synchronized boolean isEmpty()
    {
        return servers.isEmpty();
    }

    /**
     * remove servers whose host is contained in the given description, dropping any priority left without servers.
     * 
     * @param description
     *            the server description to use for removal.
     * @return true if the list was modified as a result of this call.
     */
    public synchronized boolean removeServersMatching(String description)
    {
        boolean changed = false;
        // A null or empty description removes nothing and returns false.
        if (!TextUtils.isEmpty(description) && !isEmpty())
        {
            final Iterator iter = servers.keySet().iterator();
            while (iter.hasNext())
            {
                final Integer key = (Integer) iter.next();
                final ArrayList bucket = (ArrayList) servers.get(key);

                // work in reverse through the list to allow for ease of removal as we go.
                for (int idx = bucket.size() - 1; idx >= 0; idx--)
                {
                    final ServerAddress server = (ServerAddress) bucket.get(idx);
                    if ((server != null) && description.contains(server.server))
                    {
                        // hit a match - remove it from the list and mark the list as dirty.
                        bucket.remove(server);
                        changed = true;
                    }
                }

                // Removing through the iterator keeps the traversal valid. Dropping empty buckets
                // guarantees that firstKey in pickServer always names a non-empty group.
                if (bucket.isEmpty())
                    iter.remove();
            }
        }

        return changed;
    }

    /**
     * clear the list of configured servers.
     */
    public synchronized void clear()
    {
        servers.clear();
    }

    /**
     * select a server from the list of servers with the highest priority.
     * 
     * This method assumes that lower priority numbers represent higher priority servers.
     * 
     * @return a single server from the highest priority server list. Returns NULL if the list of servers is empty.
     */
    public synchronized ServerAddress pickServer()
    {
        ServerAddress server = null;

        if (!isEmpty())
        {
            final Integer priority = (Integer) servers.firstKey();
            final ArrayList group = (ArrayList) servers.get(priority);

            // nextInt() % size lies in -(size-1)..size-1, and abs maps it to 0..size-1. For
            // example, -7 % 3 = -1, which gives index 1.
            server = (ServerAddress) group.get(Math.abs(random.nextInt() % group.size()));
        }

        return server;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean equal = false;

        if (obj instanceof PriorityServerList)
        {
            final PriorityServerList other = (PriorityServerList) obj;
            // Bucket lists are compared element by element, so the same servers added in a
            // different order within one priority compare unequal.
            equal = servers.equals(other.servers);
        }

        return equal;
    }

    @Override
    public String toString()
    {
        String result = "ServerList is empty!";

        if (!isEmpty())
        {
            final StringBuilder desc = new StringBuilder();
            for (final Integer key : (Set<Integer>) servers.keySet())
            {
                for (final ServerAddress server : (ArrayList<ServerAddress>) servers.get(key))
                {
                    if (server != null)
                        desc.append(server).append(", ");
                }
            }


            // whack off the last comma.
            int lenOfComma = 2;
            int idxOfComma = desc.length();
            // Deletes only the final comma; the trailing space stays.
            if (desc.lastIndexOf(", ") == (idxOfComma - lenOfComma))
                desc.delete(idxOfComma - lenOfComma, idxOfComma - lenOfComma + 1);

            result = desc.toString();
        }

        return result;
    }
}
