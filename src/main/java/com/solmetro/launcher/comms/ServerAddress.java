package com.solmetro.launcher.comms;

import com.solmetro.gd.GDAppServer;
import com.solmetro.launcher.utils.NetworkUtils;

/**
 * Wrapper for URL and Priority of a single server.
 */
public class ServerAddress extends GDAppServer
{
    // cached url will be built only on demand and then
    // kept for the life of the record.
    private String cachedUrl;

    public ServerAddress(ServerAddress other)
    {
        // Only server, port and priority are copied; the copy builds its own cached URL on demand.
        this(other.server, other.port, other.priority);
    }

    public ServerAddress(String url, int port, int priority)
    {
        super(url, port, priority);
    }

    /**
     * The port is appended only when isValidPort rejects the server string and port is positive.
     * This rewrites the server field itself, so matchesServer and toString later see the appended
     * port. A missing scheme defaults to https.
     */
    private String buildUrl()
    {
        if (!NetworkUtils.isValidPort(server) && (port > 0))
            server = server + ":" + port;

        String theUrl = server.trim();

        if (!NetworkUtils.isHttpUrl(theUrl))
            theUrl = "https://" + theUrl;

        return theUrl;
    }

    // Used to preserve String operations until it is needed.
    public synchronized String getUrl()
    {
        if (cachedUrl == null)
            cachedUrl = buildUrl();

        return cachedUrl;
    }

    /**
     * Compares the server string, port and priority; the cached URL plays no part.
     */
    public boolean matchesServer(final ServerAddress other)
    {
        return server.equals(other.server)
                && (port == other.port)
                && (priority == other.priority);
    }


    @Override
    public boolean equals(Object obj)
    {
        boolean equal = false;

        if (obj instanceof ServerAddress)
        {
            ServerAddress other = (ServerAddress) obj;
            equal = matchesServer(other);
        }

        return equal;
    }

    @Override
    public String toString()
    {
        String description;
        if (NetworkUtils.isValidPort(server))
            description = String.format("(priority: %d) %s", priority, server);
        else
            description = String.format("(priority: %d) %s:%d", priority, server, port);

        return description;
    }
}
