/*
 * A final ExtraPanel that can be built from either an Activity or a viewer fragment, passing each
 * to the matching superclass constructor. Its configuration-change override only defers to the
 * superclass, so it adds no behaviour of its own.
 */
package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.content.res.Configuration;

import com.privenex.document.extension.dictionary.ExtraPanel;
import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class ConfigurationAwarePanel extends ExtraPanel
{
    public ConfigurationAwarePanel(Activity activity)
    {
        super(activity);
    }

    public ConfigurationAwarePanel(EvBaseViewerFragment fragment)
    {
        super(fragment);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
}
