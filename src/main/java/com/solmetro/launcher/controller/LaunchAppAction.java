/*
 * Built from an AppEntry's icon, title and package name, with an empty string as the last
 * base-class argument. launch starts the package's launch intent from the given Activity with a
 * fade transition and then finishes that Activity.
 */
package com.solmetro.launcher.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.solmetro.launcher.utils.GDLogger;

/**
 * Describes and performs the action of launching other Applications.
 */
public class LaunchAppAction extends AppAction {

	public LaunchAppAction(AppEntry packageInfo) {
		super(packageInfo.getIcon(), packageInfo.getTitle(), packageInfo.getPackageName(), "");
	}

	@Override
	public void launch(Activity context) {
		// A null or finishing Activity only logs; since a successful launch finishes the Activity,
		// a second call on it does nothing.
		if (context != null && !context.isFinishing()) {
			PackageManager manager = context.getPackageManager();
			// Null when the package has no launchable activity or is not installed.
			Intent intent = manager.getLaunchIntentForPackage(packageName);
			if (intent == null) {
				GDLogger.logInfo(LaunchAppAction.class, "Failed to launch application. Couldn't get launch intent for package: " + packageName);
			} else {
				GDLogger.logInfo(LaunchAppAction.class, "Launching application " + packageName);
				context.startActivity(intent);
				// Called right after startActivity so the fade applies to this transition.
				context.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
				context.finish();
			}
		} else {
			GDLogger.logInfo(LaunchAppAction.class, "Failed to launch application. Launching context is not valid or other action is already initiated");
		}
	}
}
