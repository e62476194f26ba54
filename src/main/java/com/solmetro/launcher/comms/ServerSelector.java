package com.solmetro.launcher.comms;

import com.solmetro.gd.GDAppServer;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.NetworkUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * State machine to support server selection from the configured compliment of servers. The intent is for this to
 * support HTTP/S requests for various rest endpoints (e.g. presence/contacts etc). It is up to the consumed to know
 * ahead of time whether the configured servers are valid endpoints for the HTTP/S request required.
 */
public class ServerSelector
{
    /**
     * Null means no server is selected; getCurrentUrl picks one on its next call.
     */
    private String currentUrl;
    private String configUrl;
    private PriorityServerList masterList;
    private PriorityServerList availableList;
    /**
     * Recorded for describeState only; selection does not consult it.
     */
    private Set attemptedUrls;

    public ServerSelector(String configurationServiceUrl)
    {
        configUrl = configurationServiceUrl;
        masterList = new PriorityServerList();
        availableList = new PriorityServerList();
        attemptedUrls = new HashSet();
        // If the configuration has no servers, the master list stays empty and hasServers returns
        // false.
        refreshServers();
    }

    /**
     * The available list is a fresh copy of the master list, so removing failed servers never
     * changes the master.
     */
    private synchronized void resetLists()
    {
        availableList.clear();
        availableList = new PriorityServerList(masterList);
        attemptedUrls.clear();
    }

    /**
     * On an empty available list, currentUrl is left as it was.
     */
    private synchronized boolean selectNextServer()
    {
        ServerAddress nextServer = availableList.pickServer();
        if (nextServer != null)
        {
            currentUrl = nextServer.getUrl();
            GDLogger.logDetailWithTag(this, "Presence Service", "setNextAvailableServer: new server: " + nextServer);
        }

        return nextServer != null;
    }

    /**
     * request a list of servers from the configuration service.
     *
     * @return a PriorityServerList or null if there are no servers configured.
     */
    private PriorityServerList loadServersFromConfiguration()
    {
        PriorityServerList configuredServers = null;

        // Both a null result and a list with no non-null entries make this method return null.
        List servers = NetworkUtils.getServerCluster(configUrl);
        if (servers != null)
        {
            configuredServers = new PriorityServerList();

            for (final GDAppServer server : (List<GDAppServer>) servers)
                configuredServers.add(server);


            if (configuredServers.isEmpty())
                configuredServers = null;
            else
                GDLogger.logDetailWithTag(this, "Presence Service", "getServersFromConfiguration(): " + configuredServers.toString());
        }

        return configuredServers;
    }

    private String describeState()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append("\n  Master List: ").append(masterList);
        builder.append("\n  Available List: ").append(availableList);
        builder.append("\n  Attempted List: ").append(attemptedUrls);
        builder.append("\n");

        return builder.toString();
    }

    /**
     * reset the list of available servers back to the master list.
     */
    public void reset()
    {
        resetLists();
        currentUrl = null;
    }

    /**
     * get the currently selected service url. Will auto select a new one if required.
     *
     * @return the currently selected URL or null if there are no servers left.
     */
    public String getCurrentUrl()
    {
        // Once every available server has been marked failed, this returns null until reset or a
        // changed server list.
        if (currentUrl == null)
            selectNextServer();

        return currentUrl;
    }

    /**
     * mark the currently configured server as failed. This call will remove any available servers that match this
     * server and adds it to the set of attempted servers.
     * 
     * Getting the current URL after calling this method should cause a new server to be selected.
     */
    public synchronized void markCurrentFailed()
    {
        if (currentUrl != null)
        {
            // Matching is by host substring. Every server whose host text appears in the failed
            // URL is removed, at any priority.
            availableList.removeServersMatching(currentUrl);
            attemptedUrls.add(currentUrl);
            GDLogger.logDetailWithTag(this, "Presence Service", "Marking current URL as failed: "+ currentUrl);
            currentUrl = null;
        }
    }

    public boolean hasServers()
    {
        // Reflects the master list, not the servers still available.
        return !masterList.isEmpty();
    }

    /**
     * notify the selector that the set of configured servers should be refreshed.
     * 
     * Getting the current URL after calling this method should cause a new server to be selected.
     *
     * @return true if a new server list was loaded and false if the list was unchanged.
     */
    public boolean refreshServers()
    {
        boolean isChanged = false;
        final PriorityServerList newList = loadServersFromConfiguration();

        // A missing or empty configuration keeps the previous master list and the current
        // selection.
        if ((newList == null) || newList.isEmpty())
        {
            GDLogger.logInfoTagged(this, "Presence Service", "setServers: No servers configured.");
        } else
        {
            // An equal list keeps the current selection and the removed servers. Order within a
            // priority counts toward equality.
            if (!masterList.equals(newList))
            {
                GDLogger.logInfo(this, "setServers: new server list: " + newList);
                masterList = newList;
                resetLists();
                currentUrl = null; // force getCurrentURL to pick a new server.
                isChanged = true;
            }
        }

        return isChanged;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + '[' + describeState() + ']';
    }
}
