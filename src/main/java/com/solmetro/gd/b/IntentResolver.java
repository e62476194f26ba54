/*
 * Turns an incoming intent into a LaunchPlan. Only a VIEW intent that carries a data string
 * produces a plan. Its data string is wrapped in a map under "url" and matched against the URL
 * routes to find a service target. When a route matches, the environment is asked for providers of
 * that service. Separately, the activities able to handle the intent are listed, and the plan
 * builder combines everything.
 */
package com.solmetro.gd.b;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.utils.ColorPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IntentResolver
{
    private Intent intent;
    private Context context;
    private ColorPanel environment;

    protected IntentResolver() {
    }

    /**
     * Accepts either a raw string or a map whose "url" entry is a string. Any other data, a
     * non-string url value or a URL that matches no route gives null, which means there is no
     * service route.
     */
    private static LaunchPlan.ServiceTarget resolveService(final LaunchPlan.Payload payload) {
        LaunchPlan.ServiceTarget route = null;
        if (payload.data instanceof String) {
            route = UrlRouter.create().findRoute((String)payload.data);
        }
        else if (payload.data instanceof Map) {
            final Object value = ((Map)payload.data).get("url");
            if (value instanceof String) {
                route = UrlRouter.create().findRoute((String) value);
            }
        }
        return route;
    }

    /**
     * Instances are built only through this factory, which stores the three inputs for the later
     * resolve call; none of them is checked for null here.
     */
    public static IntentResolver create(final Intent intent, final ColorPanel environment, final Context context) {
        final IntentResolver intentResolver = new IntentResolver();
        intentResolver.intent = intent;
        intentResolver.context = context;
        intentResolver.environment = environment;
        return intentResolver;
    }

    /**
     * Produces one ServiceChoice per provider returned for the target's identifier, version and
     * provider type, each carrying that provider's address. An immutable empty list comes back
     * when the target has no detail or the environment returns null.
     */
    private List findProviders(final LaunchPlan.ServiceTarget serviceTarget) {
        List choices = Collections.emptyList();
        if (serviceTarget.detail != null) {
            final List providers = this.environment.getServiceProviders(serviceTarget.detail.getIdentifier(), serviceTarget.detail.getVersion(), serviceTarget.detail.getProviderType());
            if (providers != null) {
                choices = new ArrayList();
                final Iterator<GDServiceProvider> iterator = ((List<GDServiceProvider>) providers).iterator();
                while (iterator.hasNext()) {
                    choices.add(new LaunchPlan.ServiceChoice(serviceTarget, iterator.next().getAddress()));
                }
            }
        }
        return choices;
    }

    private LaunchPlan.Payload buildPayload() {
        LaunchPlan.Payload payload = null;
        if (this.intent != null && "android.intent.action.VIEW".equals(this.intent.getAction()) && this.intent.getDataString() != null) {
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("url", this.intent.getDataString());
            payload = new LaunchPlan.Payload(hashMap);
        }
        return payload;
    }

    private List queryActivities() {
        // Each ResolveInfo found for the intent becomes an ActivityChoice made of its package and
        // activity class name, in the finder's order.
        final List activities = ActivityFinder.findActivities(this.intent, this.context);
        final ArrayList list = new ArrayList(activities.size());
        final Iterator<ResolveInfo> iterator = ((List<ResolveInfo>) activities).iterator();
        while (iterator.hasNext()) {
            final ResolveInfo info = iterator.next();
            list.add(new LaunchPlan.ActivityChoice(info.activityInfo.packageName, info.activityInfo.name));
        }
        return list;
    }

    /**
     * Returns null for any intent that buildPayload rejects. Otherwise it returns a plan whose
     * service stays null when no route matched, and whose service choices then fall back to an
     * empty list in build.
     */
    public final LaunchPlan resolve() {
        LaunchPlan build = null;
        final LaunchPlan.Payload buildPayload = this.buildPayload();
        if (buildPayload != null) {
            final LaunchPlan.LaunchPlanBuilder launchPlanBuilder = new LaunchPlan.LaunchPlanBuilder();
            launchPlanBuilder.setPayload(buildPayload);
            final LaunchPlan.ServiceTarget resolveService = resolveService(buildPayload);
            if (resolveService != null) {
                launchPlanBuilder.setServiceChoices(this.findProviders(resolveService));
                launchPlanBuilder.setService(resolveService);
            }
            launchPlanBuilder.setActivityChoices(this.queryActivities());
            launchPlanBuilder.setIntent(new LaunchPlan.IntentHolder(this.intent));
            build = launchPlanBuilder.build();
        }
        return build;
    }
}
