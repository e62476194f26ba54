package com.solmetro.gd;

import java.util.Map;

/**
 * Stand-in for the container runtime's state listener: the callbacks the container makes when the
 * user is let in (authorized), locked out or wiped, and when policy, configuration, services,
 * entitlements or the data plan change.
 */
public interface GDStateListener {
    void onAuthorized();

    void onLocked();

    void onWiped();

    void onUpdateConfig(Map config);

    void onUpdatePolicy(Map policy);

    void onUpdateServices();

    void onUpdateEntitlements();

    void onUpdateDataPlan();
}
