/*
 * Maps URL patterns to service targets. A fixed table, built once at class load and wrapped as
 * unmodifiable, holds one regular expression bound to an open-url service detail with the
 * operation "open". findRoute returns the target of the first pattern that matches the whole URL.
 */
package com.solmetro.gd.b;

import com.solmetro.gd.GDServiceDetail;
import com.solmetro.gd.GDServiceProviderType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class UrlRouter
{
    private static final GDServiceDetail openUrlService;
    private static final Map routes;

    static {
        openUrlService = new GDServiceDetail("com.solmetro.gdservice.open-url.watchdox", "1.0.0.0", GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION);
        final HashMap<String, LaunchPlan.ServiceTarget> hashMap = new HashMap<String, LaunchPlan.ServiceTarget>();
        // The URL must match in full: the custom scheme, any authority, then the literal path
        // /ngdox/#/ followed by anything.
        hashMap.put("watchdox:\\/\\/(.*)\\/ngdox\\/#\\/.*", new LaunchPlan.ServiceTarget(UrlRouter.openUrlService, "open"));
        routes = Collections.unmodifiableMap(hashMap);
    }

    private UrlRouter() {
    }

    static LaunchPlan.ServiceTarget findRoute(final String url) {
        // Iteration follows HashMap order, so the first match decides the result; a null return
        // means no pattern matched the entire URL.
        for (final String pattern : (Set<String>) UrlRouter.routes.keySet()) {
            if (Pattern.matches(pattern, url)) {
                return (LaunchPlan.ServiceTarget) UrlRouter.routes.get(pattern);
            }
        }
        return null;
    }

    static UrlRouter create() {
        return new UrlRouter();
    }
}
