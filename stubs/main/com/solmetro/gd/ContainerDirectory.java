package com.solmetro.gd;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the container runtime's directory of the container's apps and enterprise servers
 * and of the app's configuration, which the management server fills. Here the directory holds the
 * apps added to it (none unless added), and the enterprise servers (directory, follow-me JSON
 * store, presence) only when the setting gd.enterprise.server gives their address, e.g.
 * -Dgd.enterprise.server=http://127.0.0.1:8080. The setting gd.user.id gives the signed-in user's
 * id (the "userId" of the configuration). GDAndroid answers from it.
 */
public final class ContainerDirectory {
    public static final String ENTERPRISE_SERVER = "gd.enterprise.server";
    public static final String USER_ID = "gd.user.id";

    private static final String[] ENTERPRISE_SERVICES = {
            "com.solmetro.gdservice.enterprise.directory",
            "com.solmetro.gdservice.enterprise.followme",
            "com.solmetro.gdservice.enterprise.presence"};

    private static final List<GDServiceProvider> applications = new CopyOnWriteArrayList<GDServiceProvider>();

    private ContainerDirectory() {
    }

    /** Adds another app of the container, with the services it offers. */
    public static void addApplication(GDServiceProvider provider) {
        applications.add(provider);
    }

    public static void removeApplication(GDServiceProvider provider) {
        applications.remove(provider);
    }

    /** The enterprise servers as one server provider, or null without the setting. */
    private static GDServiceProvider enterpriseServers() {
        String address = System.getProperty(ENTERPRISE_SERVER);
        if (address == null || address.isEmpty()) {
            return null;
        }
        URI uri = URI.create(address);
        Vector<GDServiceDetail> services = new Vector<GDServiceDetail>();
        for (String service : ENTERPRISE_SERVICES) {
            services.add(new GDServiceDetail(service, "1.0.0.0", GDServiceProviderType.GDSERVICEPROVIDERSERVER));
        }
        List<GDAppServer> cluster = new ArrayList<GDAppServer>();
        cluster.add(new GDAppServer(uri.getScheme() + "://" + uri.getHost(), uri.getPort(), 0));
        return new GDServiceProvider("enterprise.servers", "Enterprise servers", null, services, cluster);
    }

    static Vector<GDServiceProvider> getServiceProviders() {
        Vector<GDServiceProvider> providers = new Vector<GDServiceProvider>(applications);
        GDServiceProvider servers = enterpriseServers();
        if (servers != null) {
            providers.add(servers);
        }
        return providers;
    }

    /** The providers offering the service (in the given version, when one is given) as that type. */
    static List<GDServiceProvider> getServiceProvidersFor(String serviceId, String version, GDServiceProviderType type) {
        List<GDServiceProvider> result = new ArrayList<GDServiceProvider>();
        for (GDServiceProvider provider : getServiceProviders()) {
            for (GDServiceDetail detail : provider.getServices()) {
                if (detail.getIdentifier().equals(serviceId) && detail.getProviderType() == type
                        && (version == null || version.equals(detail.getVersion()))) {
                    result.add(provider);
                    break;
                }
            }
        }
        return result;
    }

    static Map<String, Object> getApplicationConfig() {
        Map<String, Object> config = new HashMap<String, Object>();
        String userId = System.getProperty(USER_ID);
        if (userId != null) {
            config.put("userId", userId);
        }
        return config;
    }
}
