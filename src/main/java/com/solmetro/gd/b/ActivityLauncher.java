/*
 * Starts one chosen activity by pointing the plan's intent at that activity's package and class,
 * then handing the intent to the given context.
 */
package com.solmetro.gd.b;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher implements Launcher
{
    final LaunchPlan.ActivityChoice activityTarget;
    final LaunchPlan.IntentHolder intentHolder;

    public ActivityLauncher(final LaunchPlan.ActivityChoice activityTarget, final LaunchPlan.IntentHolder intentHolder) {
        this.activityTarget = activityTarget;
        this.intentHolder = intentHolder;
    }

    @Override
    public final void start(final LaunchCallback launchCallback, final Context context) {
        throw new UnsupportedOperationException();
    }

    public final void launch(final Context context) {
        final Intent intent = this.intentHolder.intent;
        // The intent is the same object held in the plan, so setting its component and adding the
        // flag here changes it for anything else that shares that holder.
        intent.setComponent(new ComponentName(this.activityTarget.packageName, this.activityTarget.activityName));
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
