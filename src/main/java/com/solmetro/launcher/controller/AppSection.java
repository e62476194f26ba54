/*
 * Launches one section of a provider app by sending the caller's display name and the section's
 * location. If the section belongs to the current app, the data goes to its own service listener,
 * or back as the activity result when no listener is set. Otherwise it goes to the other app
 * through its launch service provider. The activity is finished once delivery succeeds.
 */
package com.solmetro.launcher.controller;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.icc.GDServiceListener;
import com.solmetro.launcher.HostingApp;
import com.solmetro.launcher.R;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.LauncherServiceUtils;

import java.util.HashMap;
import java.util.Map;

public class AppSection extends AppAction {

    /**
     * Copies icon, label, package name and location from the SectionInfo into the inherited fields
     * that launch reads.
     */
    public AppSection(SectionInfo section) {
        super(section.getIcon(), section.getLabel(), section.getPackageName(), section.getLocation());
    }

    @Override
    public void launch(Activity activity) {
        // A null or finishing activity ends the call with only a log entry, so nothing is sent.
        if (activity == null || activity.isFinishing()) {
            GDLogger.logInfo(LaunchAppAction.class, "Failed to launch section. Launching context is not valid or other section is already initiated");
            return;
        }

        try {
            Map params = new HashMap();
            params.put("callerDisplayName", LauncherController.getAppLabel());
            params.put("location", String.valueOf(location));
            GDLogger.logDetailWithTag(AppSection.class, "LAUNCHER_LIB", "launchGoodAppSection for " + packageName + " called -> section =" + location);
            // The same package means the section lives in this app, so no cross-app message is
            // needed.
            if (activity.getPackageName().equals(packageName)) { /* the section belongs to the calling app */
                GDLogger.logDetail(AppSection.class, "Perform action within calling applicaiton");
                GDServiceListener serviceListener = HostingApp.getInstance().getServiceListener();
                if (serviceListener != null) {
                    GDLogger.logDetail(AppSection.class, "Using GDServiceListener directrly.");
                    // Feeds the launch message straight into the local listener, as if it had
                    // arrived from outside.
                    serviceListener.onReceiveMessage(activity.getPackageName(), "com.solmetro.gdservice.launch", "1.0.0.0", "launch", params, null, null);
                } else {
                    GDLogger.logInfo(AppSection.class, "Service listener not set. Using Intent to deliver action");
                    // Without a listener, the location travels in the action extra with result
                    // code 200, which is delivered as this activity's result when it finishes.
                    Intent intent = activity.getIntent();
                    intent.putExtra("action", location);
                    activity.setResult(200, intent);
                }
            } else {/* another application */
                GDServiceProvider gdsp = LauncherServiceUtils.findLaunchProvider(packageName);
                // Without a provider, nothing is sent and the activity stays open.
                if (gdsp == null) {
                    GDLogger.logError(AppSection.class, "Failed to get service provider for " + packageName);
                    return;
                }
                GDLogger.logInfo(AppSection.class, "Using ICC mechanism to deliver action");
                LauncherServiceUtils.sendLaunchMessage(packageName, params, gdsp, HostingApp.getInstance().getClientServiceListener());
            }
            // Reached only after a local delivery or a sent message, so the activity closes only
            // on success.
            activity.finish();
        } catch (GDServiceException gdse) {
            GDLogger.logErrorTagged(AppSection.class, "LAUNCHER_LIB", "Failed to launch " + packageName + " with command " + location);
            Toast.makeText(activity, activity.getString(R.string.launchpad_failed_to_launch) + label + ".", Toast.LENGTH_SHORT).show();
        }
    }
}
