/*
 * Holds the result of resolving an intent: the payload, an optional matched service target, the
 * provider and activity choices able to handle it, and the source intent. Instances come only from
 * the nested builder. Its build method swaps unset choice lists for empty lists, so readers need
 * no null check on them, while payload, service and intent may still be null. Both kinds of choice
 * carry a package name, and isService tells provider choices from activity choices.
 */
package com.solmetro.gd.b;

import android.content.Intent;

import com.solmetro.gd.GDServiceDetail;

import java.util.Collections;
import java.util.List;

public final class LaunchPlan
{
    public final Payload payload;
    public final ServiceTarget service;
    public final List serviceChoices;
    public final List activityChoices;
    public final IntentHolder intent;

    private LaunchPlan() {
        this(null, null, null, null, null);
    }

    private LaunchPlan(final Payload payload, final ServiceTarget service, final List serviceChoices, final List list, final IntentHolder intent) {
        this.payload = payload;
        this.service = service;
        this.serviceChoices = serviceChoices;
        this.activityChoices = list;
        this.intent = intent;
    }

    /**
     * Wraps the source intent by reference so that launchers reach the very Intent that was
     * resolved.
     */
    public static final class IntentHolder
    {
        public final Intent intent;

        IntentHolder(final Intent intent) {
            this.intent = intent;
        }
    }

    /**
     * Setters return the builder for chaining and may be called in any order; defaults are applied
     * only in build.
     */
    public static final class LaunchPlanBuilder
    {
        private Payload payload;
        private ServiceTarget service;
        private List serviceChoices;
        private List activityChoices;
        private IntentHolder intent;

        public final LaunchPlanBuilder setIntent(final IntentHolder intent) {
            this.intent = intent;
            return this;
        }

        public final LaunchPlanBuilder setPayload(final Payload payload) {
            this.payload = payload;
            return this;
        }

        public final LaunchPlanBuilder setService(final ServiceTarget service) {
            this.service = service;
            return this;
        }

        public final LaunchPlanBuilder setServiceChoices(final List serviceChoices) {
            this.serviceChoices = serviceChoices;
            return this;
        }

        public final LaunchPlan build() {
            // A plan built from an unmatched URL therefore reports zero service choices instead of
            // null.
            if (this.serviceChoices == null) {
                this.serviceChoices = Collections.emptyList();
            }
            if (this.activityChoices == null) {
                this.activityChoices = Collections.emptyList();
            }
            return new LaunchPlan(this.payload, this.service, this.serviceChoices, this.activityChoices, this.intent);
        }

        public final LaunchPlanBuilder setActivityChoices(final List activityChoices) {
            this.activityChoices = activityChoices;
            return this;
        }
    }

    /**
     * Data is either a string or a map with a "url" key, as read by IntentResolver. This
     * constructor always leaves extras null.
     */
    public static final class Payload
    {
        public final String[] extras;
        public final Object data;

        public Payload(final Object data) {
            this.data = data;
            this.extras = null;
        }
    }

    /**
     * Pairs a service description with the operation name to invoke, for example "open" for the
     * single URL route.
     */
    public static final class ServiceTarget
    {
        public final String operation;
        public final GDServiceDetail detail;

        ServiceTarget(final GDServiceDetail detail, final String operation) {
            this.detail = detail;
            this.operation = operation;
        }
    }

    public static final class ActivityChoice extends Choice
    {

        public final String activityName;

        ActivityChoice(String packageName, String activityName) {
            super(packageName);
            this.activityName = activityName;
        }

        @Override
        public final boolean isService() {
            return false;
        }
    }

    /**
     * The private constructor lets only classes nested in LaunchPlan extend this type, so
     * ActivityChoice and ServiceChoice are its subclasses here.
     */
    public static abstract class Choice
    {

        public final String packageName;

        private Choice(final String packageName) {
            this.packageName = packageName;
        }

        public abstract boolean isService();
    }

    public static final class ServiceChoice extends Choice
    {

        /**
         * Several choices may share one target, one per provider; for these choices packageName
         * holds the provider address supplied by IntentResolver.
         */
        public final ServiceTarget service;

        ServiceChoice(ServiceTarget service, String packageName) {
            super(packageName);
            this.service = service;
        }

        @Override
        public final boolean isService() {
            return true;
        }
    }
}
