/*
 * Lazily created singleton that receives GD state changes. Authorization and locking set
 * GdShareManager's ready flag and HostingApp's authorized flag to the same value, so the two stay
 * in step. The other callbacks only make sure the GdShareManager singleton exists; the config and
 * policy loops build key and value strings that are not kept.
 */
package com.privenex.good;

import com.solmetro.gd.GDStateListener;
import com.solmetro.launcher.HostingApp;

import java.util.Map;
import java.util.Set;

public final class GdAuthStateListener implements GDStateListener {
    private static GdAuthStateListener instance = null;

    /**
     * Synchronized so that two threads arriving first can't each create an instance.
     */
    public static synchronized GdAuthStateListener getInstance() {
        if (instance == null) {
            instance = new GdAuthStateListener();
        }
        return instance;
    }

    @Override
    public final void onAuthorized() {
        GdShareManager.getInstance().setReady(true);
        HostingApp.getInstance().setAuthorized(true);
    }

    @Override
    public final void onLocked() {
        GdShareManager.getInstance().setReady(false);
        // After a lock, ready stays false until the next onAuthorized.
        HostingApp.getInstance().setAuthorized(false);
    }

    @Override
    public final void onUpdateConfig(Map map) {
        GdShareManager.getInstance();
        for (String key : (Set<String>)map.keySet()) {
            new StringBuilder("  ").append(key).append("=").append(map.get(key));
        }
    }

    @Override
    public final void onUpdateDataPlan() {
        GdShareManager.getInstance();
    }

    @Override
    public final void onUpdateEntitlements() {
        GdShareManager.getInstance();
    }

    @Override
    public final void onUpdatePolicy(Map map) {
        GdShareManager.getInstance();
        for (String key : (Set<String>)map.keySet()) {
            new StringBuilder("  ").append(key).append(" = ").append(map.get(key));
        }
    }

    @Override
    public final void onUpdateServices() {
        GdShareManager.getInstance();
    }

    @Override
    public final void onWiped() {
        GdShareManager.getInstance();
    }
}
