/*
 * Polls whether ActivityRegistry has any activities on its stack, using the activity's pendingLoad
 * flag to record that an empty stack was seen.
 */
package com.privenex.filemanager;

import java.util.TimerTask;

import com.privenex.porting.ActivityRegistry;
import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Sink;

final class TemplatePollTask extends TimerTask
{
    final TemplateListActivity activity;

    TemplatePollTask(TemplateListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (ActivityRegistry.getInstance().getStackSize() > 0)
        {
            // When activities exist again after an empty stack, one TemplateStatusUpdater is
            // posted to the activity's handler and the flag is cleared.
            if (activity.pendingLoad)
            {
                activity.handler.post(new TemplateStatusUpdater(this));
                activity.pendingLoad = false;
            }
        }
        else if (!activity.pendingLoad)
        {
            // The sink is only read here; nothing is done with it.
            if (SettingsHolder.getInstance().getSettings().sink != null)
            {
                Sink sink = SettingsHolder.getInstance().getSettings().sink;
            }
            // The flag is set while the stack is empty, and the next run that sees activities
            // consumes it.
            activity.pendingLoad = true;
        }
    }
}
