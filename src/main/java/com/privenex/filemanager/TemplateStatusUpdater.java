package com.privenex.filemanager;

import com.privenex.sdk.SettingsHolder;
import com.privenex.sdk.Sink;

final class TemplateStatusUpdater implements Runnable
{
    final TemplatePollTask outerTask;

    TemplateStatusUpdater(TemplatePollTask outerTask)
    {
        this.outerTask = outerTask;
    }

    @Override
    public final void run()
    {
        // The sink is only read here; nothing is done with it.
        if (SettingsHolder.getInstance().getSettings().sink != null)
        {
            Sink sink = SettingsHolder.getInstance().getSettings().sink;
        }
    }
}
