/*
 * Process-wide holder for launcher state: the application context, section policy, listeners,
 * command callback, visibility flag and authorized flag. initialize must run first, because
 * getContext, setAuthorized and setSectionPolicy throw UninitializedException while the context is
 * null. Changes to authorization, policy and visibility are posted on EventBus, so screens such as
 * LaunchPadActivity react without holding a reference here. The settings command is posted through
 * a Handler on the main looper.
 */
package com.solmetro.launcher;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solmetro.gd.icc.GDServiceClientListener;
import com.solmetro.gd.icc.GDServiceListener;
import com.solmetro.launcher.policies.PolicyManager;
import com.solmetro.launcher.utils.Event;
import com.solmetro.launcher.utils.EventBus;
import com.solmetro.launcher.utils.GDLogger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class HostingApp {

    private static final AtomicReference<HostingApp> instance = new AtomicReference<HostingApp>();

    private Context context;
    private Map sectionPolicy;
    private GDServiceListener serviceListener;
    /**
     * Default request code, replaceable through setHostingAppRequestCode.
     */
    private int hostingAppRequestCode = 101;
    private boolean visible = true;

    /**
     * Only setAuthorized changes this flag, and only when its value actually flips.
     */
    private final AtomicReference<Boolean> authorized = new AtomicReference<Boolean>(false);

    HostingApp.LauncherCommandCallback onCommandCallback = null;
    private GDServiceClientListener clientServiceListener = null;

    private Handler handler = new Handler(Looper.getMainLooper());

    public interface LauncherCommandCallback {
        void onSettingsCommand();
    }

    public static class UninitializedException extends RuntimeException {
        final HostingApp hostingApp;

        public UninitializedException(HostingApp app) {
            this.hostingApp = app;
        }

        @Override
        public String getMessage() {
            return "HostingApp not initialized yet. Please use HostingApp.getInstance().initialize(Application)";
        }
    }

    public static HostingApp getInstance() {
        // compareAndSet keeps whichever instance is stored first, so every caller gets the same
        // object, although a throwaway HostingApp is built on every call.
        instance.compareAndSet(null, new HostingApp());
        return instance.get();
    }

    public Context getContext() {
        if (context == null) {
            throw new UninitializedException(this);
        }
        return context;
    }

    public Map getSectionPolicy() {
        return sectionPolicy;
    }

    public int getHostingAppRequestCode() {
        return hostingAppRequestCode;
    }


    public GDServiceListener getServiceListener() {
        return serviceListener;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isAuthorized() {
        return authorized.get();
    }

    public GDServiceClientListener getClientServiceListener() {
        if (null == clientServiceListener) {
            // Built lazily on first use unless one was already supplied through
            // setClientServiceListener.
            clientServiceListener = new ClientServiceListener(this);
        }
        return clientServiceListener;
    }

    public void dispatchSettingsCommand() {
        if (onCommandCallback != null) {
            // Posted to the main looper; when no callback is set, nothing is posted and the
            // command is dropped.
            handler.post(new SettingsRunnable(this));
        }
    }

    public LauncherCommandCallback getOnCommandCallback() {
        return onCommandCallback;
    }

    public String getVersion() {
        return "2.4.2.154";
    }

    public void initialize(Application application) {
        if (application != null) {
            GDLogger.logDetail(HostingApp.class, "HostingApp initialized");
        }
        GDLogger.logInfo(HostingApp.class, "LAUNCHER VERSION " + getVersion());
        // A null application is still stored, which leaves the instance uninitialized, so the
        // guarded methods keep throwing.
        this.context = application;
    }

    public void setAuthorized(boolean value) {
        if (this.context == null) {
            throw new UninitializedException(this);
        }
        // compareAndSet(!value, value) succeeds only when the flag flips, so repeated calls with
        // the same value post nothing. For example, false to true posts true once, and a second
        // true posts nothing.
        if (authorized.compareAndSet(!value, value)) {
            EventBus.post(value, "gd_authorized_state_changed");
        }
    }

    public void setClientServiceListener(GDServiceClientListener clientServiceListener) {
        this.clientServiceListener = clientServiceListener;
    }

    public void setHostingAppRequestCode(int requestCode) {
        hostingAppRequestCode = requestCode;
    }

    public void setOnCommandCallback(LauncherCommandCallback callback) {
        onCommandCallback = callback;
    }

    public void setSectionPolicy(final Map map) {
        if (context == null) {
            throw new UninitializedException(this);
        }
        // A null map, or one equal to the current policy, is ignored, so listeners are notified
        // only of real changes.
        if (map != null && !map.equals(sectionPolicy)) {
            PolicyManager.getInstance();
            sectionPolicy = map;
            if (sectionPolicy != null) {
                GDLogger.logInfo(HostingApp.class, "Application updated it's policies. Notifying listeners.");
                GDStateNotifier.onUpdatePolicy();
            }
        }
    }

    public void setServiceListener(GDServiceListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    public void setVisible(boolean visible, boolean refreshLauncher) {
        // Visibility is always posted and kept for the button's next resume; the button refresh
        // event is sent only when refreshLauncher is true.
        this.visible = visible;
        EventBus.post(visible, "launcher_visibility_change");
        if (refreshLauncher) {
            EventBus.post(new Event("update_launch_button"));
        }
    }

}
