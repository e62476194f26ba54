package com.solmetro.gd.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.solmetro.gd.client.GDClient;
import com.solmetro.gd.icc.internal.ClientBridge;
import com.solmetro.gd.icc.internal.ServiceBridge;
import com.solmetro.gd.icc.internal.ServiceClientManager;
import com.solmetro.gd.icc.internal.ServiceManager;
import com.solmetro.gd.ui.ActivityLifecycleTracker;
import com.solmetro.gd.ui.ActivityTracker;
import com.solmetro.gt.delegation.impl.IccControllerImpl;
import com.solmetro.gt.icc.IccState;
import com.solmetro.gt.icc.ServicesConfig;
import com.solmetro.gt.icc.StateListener;
import com.solmetro.gt.icc.delegation.StateHandler;
import com.solmetro.gt.ndkproxy.GTInit;
import com.solmetro.gt.ndkproxy.icc.IccManager;

/**
 * Stand-in for the container runtime's start-up. The runtime follows the app's activities
 * (ActivityLifecycleTracker) and starts ICC for the app: it creates the
 * ICC controller, joins the GD service APIs to it through their bridges and, once the controller's
 * transport is up, registers the bridges with it, enables ICC and lets the intents that arrived in
 * the meantime through. It also answers the transport's front requests and state questions.
 * Enterprise simulation mode is off.
 */
public final class GDInit {
    private static Context context;
    private static IccControllerImpl controller;
    private static volatile boolean iccReady;

    private GDInit() {
    }

    public static synchronized void initialize(Context appContext) {
        if (controller != null) {
            return;
        }
        context = appContext.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        }
        final IccRuntime runtime = new IccRuntime();
        controller = new IccControllerImpl(context, runtime);
        controller.setEventListener(runtime);
        final ClientBridge clientBridge = new ClientBridge(controller);
        final ServiceBridge serviceBridge = new ServiceBridge(controller);
        ServiceClientManager.getInstance().setBridge(clientBridge);
        ServiceManager.getInstance().setBridge(serviceBridge);
        new Thread(new Runnable() {
            @Override
            public void run() {
                serviceBridge.ensureActive();
                clientBridge.ensureActive();
                IccManager.getInstance().setStateHandler(runtime);
                GTInit.setIccEnabled(true);
                iccReady = true;
                controller.processPendingRequests();
            }
        }, "GD ICC start-up").start();
    }

    public static synchronized boolean isInitialized() {
        return controller != null;
    }

    public static boolean enterpriseSimulationModeEnabled() {
        return false;
    }

    /** The controller incoming ICC intents go to; null before initialize. */
    public static synchronized IccControllerImpl getIccController() {
        return controller;
    }

    /** True once the bridges are registered with the transport. */
    public static boolean isIccReady() {
        return iccReady;
    }

    private static final class IccRuntime implements ServicesConfig, StateListener, StateHandler {

        @Override
        public void onFrontRequest(String version) {
            ActivityTracker.getInstance().bringAppToFront(context, false, false);
        }

        /** Queued intents wait while the transport is busy; they go once it is idle again. */
        @Override
        public void onStateUpdate(IccState state) {
            if (iccReady && state.getState() == 0 && !controller.isIccRequestQueueLocked() && !controller.isIccRequestQueueEmpty()) {
                controller.processQueue();
            }
        }

        @Override
        public boolean isActive() {
            return GDClient.isAuthorized();
        }

        @Override
        public boolean isStarting() {
            return false;
        }

        @Override
        public void start() {
            GDClient.getInstance().ensureUnlocked(context);
        }

        @Override
        public void handleIntent(Intent intent, ComponentName name) {
            controller.queueIntent(intent, name);
        }
    }
}
