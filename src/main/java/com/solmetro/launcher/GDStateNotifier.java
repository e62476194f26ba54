/*
 * Posts the named configuration-update and policy-update events on the shared EventBus;
 * HostingApp.setSectionPolicy posts the policy one.
 */
package com.solmetro.launcher;

import com.solmetro.launcher.utils.Event;
import com.solmetro.launcher.utils.EventBus;

public class GDStateNotifier {
    public static void onUpdateConfig() {
        EventBus.post(new Event("gd_config_update"));
    }

    public static void onUpdatePolicy() {
        EventBus.post(new Event("gd_policy_update"));
    }
}
