/*
 * Holds a service id and version pair with value equality, so items can be compared, hashed,
 * copied and serialized inside registry entries.
 */
package com.solmetro.gt.gfe.util;

import java.io.Serializable;

public class ServiceItem implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;
    private String serviceId;
    private String serviceVersion;

    /**
     * Leaves both fields null; only the two-argument constructor rejects a null id.
     */
    public ServiceItem() {
    }

    /**
     * The version may be null; GTServiceDiscovery treats a null requested version as matching any
     * version.
     */
    public ServiceItem(String serviceId, String serviceVersion) throws ServicesRegistryException {
        if (serviceId == null) {
            throw new ServicesRegistryException("Null input parameter");
        }

        this.serviceId = serviceId;
        this.serviceVersion = serviceVersion;
    }

    /**
     * Builds a new item field by field instead of using Object.clone; the strings are shared
     * because they are immutable.
     */
    public Object clone() {
    	ServiceItem serviceItem = new ServiceItem();
        serviceItem.serviceId = this.serviceId;
        serviceItem.serviceVersion = this.serviceVersion;
        return serviceItem;
    }

    /**
     * Equal only for the exact same class with equal ids and equal versions, where two nulls count
     * as equal.
     */
    public boolean equals(Object obj) {

    	boolean result = false;

        if (obj != null) {
            if (getClass() == obj.getClass()) {
            	ServiceItem serviceItem = (ServiceItem) obj;
                if (((serviceId == serviceItem.serviceId) ||
                            ((serviceId != null) && serviceId.equals(serviceItem.serviceId))) &&
                        ((serviceVersion == serviceItem.serviceVersion) ||
                            ((serviceVersion != null) &&
                                serviceVersion.equals(serviceItem.serviceVersion)))) {
                    result = true;
                }
            }
        }

        return result;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    /**
     * Uses the same two fields as equals. Example: with both null, the hash is (89 * 3) * 89 =
     * 23763.
     */
    public int hashCode() {
        int hash = 3;
        hash = (89 * hash) + ((this.serviceId == null) ? 0 : this.serviceId.hashCode());
        hash = (89 * hash) +
            ((this.serviceVersion == null) ? 0 : this.serviceVersion.hashCode());
        return hash;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public String toString() {
    	StringBuilder strbld = new StringBuilder("ServiceItem: ");
        strbld.append("serviceId=").append(serviceId);
        strbld.append(", serviceVersion=").append(serviceVersion);

        return strbld.toString();
    }
}
