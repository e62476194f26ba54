/*
 * Describes one app's service registry: its id, name, version, the address that receives requests
 * and a list of ServiceItem values. The item methods and clone are synchronized on the entry,
 * while getServiceItems hands out a read-only view of the same list. Entries are serializable, and
 * registerServices clones one before storing it, so the stored entry and the caller's entry stay
 * apart.
 */
package com.solmetro.gt.gfe.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ServicesRegistryEntry implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    private String appId;
    private String appName;
    private final String appAddress;
    private final String appVersion;
    /**
     * Both constructors set a list, yet every method that reads it still checks for null or
     * creates one.
     */
    private List serviceItems;

    public ServicesRegistryEntry(String appName, String appVersion, String appAddress) {
        super();
        this.appName = appName;
        this.appVersion = appVersion;
        this.appAddress = appAddress;
        serviceItems = new ArrayList();
    }

    /**
     * Copies each given ServiceItem into a new one. When a copy fails because its id is null, the
     * stack trace is printed and null is stored in its place, which keeps the positions of the
     * input array.
     */
    public ServicesRegistryEntry(String appId, String appVersion, String appName, String appAddress, Object[] serviceItemObjects) {
        super();
        this.appId = appId;
        this.appVersion = appVersion;
        this.appName = appName;
        this.appAddress = appAddress;
        this.serviceItems = new ArrayList();
        ServiceItem serviceItem = null;

        if (serviceItemObjects != null) {
            for (int i = 0; i < serviceItemObjects.length; i++) {
                serviceItem = (ServiceItem) serviceItemObjects[i];
                try {
                    serviceItem = new ServiceItem(serviceItem.getServiceId(),
                            serviceItem.getServiceVersion());
                } catch (ServicesRegistryException e) {
                    e.printStackTrace();
                    serviceItem = null;
                }
                serviceItems.add(serviceItem);
            }
        }
    }

    /**
     * Ignores null and any item already present by equals, so an id and version pair is kept once;
     * the same id with another version is still added.
     */
    public synchronized void addServiceItem(ServiceItem serviceItem) {
        if (serviceItem != null) {
            if (serviceItems == null) {
                serviceItems = new ArrayList();
            }

            if (!serviceItems.contains(serviceItem)) {
                serviceItems.add(serviceItem);
            }
        }
    }

    /**
     * Deep copy: the id is set after the three-argument constructor runs, and each item is cloned,
     * with null slots kept.
     */
    public synchronized Object clone() {
    	ServicesRegistryEntry entry =
            new ServicesRegistryEntry(this.appName, this.appVersion, this.appAddress);
        entry.appId = this.appId;

        if (serviceItems != null) {
        	List items = new ArrayList();
            for (Iterator iter = serviceItems.iterator(); iter.hasNext();) {
            	ServiceItem item = (ServiceItem) iter.next();
                items.add(item == null ? null : item.clone());
            }

            entry.serviceItems = items;
        }

        return entry;
    }

    public String getAppAddress() {
        return appAddress;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns a read-only view over the live list, so later changes through this entry show in it
     * and callers cannot modify it.
     */
    public synchronized List getServiceItems() {
        if (serviceItems == null) {
            serviceItems = new ArrayList();
        }
        return Collections.unmodifiableList(serviceItems);
    }

    /**
     * Removes the first item equal in id and version; returns false when none matches or the
     * argument is null.
     */
    public synchronized boolean removeServiceItem(ServiceItem arg_service) {
        if (serviceItems != null && arg_service != null) {
            return serviceItems.remove(arg_service);
        }
        return false;

    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String toString() {
    	StringBuilder strbld = new StringBuilder("ServicesRegistryEntry: ");
        strbld.append("appId=").append(appId);
        strbld.append(", appVersion=").append(appVersion);
        strbld.append(", appName=").append(appName);
        strbld.append(", appAddress=").append(appAddress);
        strbld.append(", serviceItems=").append(serviceItems);
        return strbld.toString();
    }

    public void updateAppName(String name) {
        this.appName = name;
    }

    /**
     * Matches on service id only and replaces the first such item, so a new version overwrites the
     * old one in place. Example: items (S,1.0),(T,1.0) updated with (S,2.0) become
     * (S,2.0),(T,1.0).
     */
    public synchronized boolean updateServiceItem(ServiceItem serviceItem) {
        if (serviceItems != null && serviceItem != null) {
            String updateServiceId = serviceItem.getServiceId();
            ServiceItem tmpService = null;
            for (int i = 0; i < serviceItems.size(); i++) {
                tmpService = (ServiceItem) serviceItems.get(i);
                if (updateServiceId.equals(tmpService.getServiceId())) {
                    serviceItems.set(i, serviceItem);
                    return true;
                }
            }
        }
        return false;
    }
}
