/*
 * Shows a tooltip with the confirm description when the confirm button is long-pressed, anchored
 * to that button with the activity's self reference as owner, and returns true to consume the
 * press. Long presses on any other view return false.
 */
package com.privenex.document.text.main;

import android.view.View;
import android.widget.LinearLayout;

import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.TooltipUtil;

final class PreferencesLongClickListener implements View.OnLongClickListener
{
    final PreferencesActivity activity;

    PreferencesLongClickListener(PreferencesActivity preferencesActivity)
    {
        super();
        activity = preferencesActivity;
    }

    public final boolean onLongClick(View view)
    {
        boolean flag;
        if(view.getId() == ViewIds.confirm_button)
        {
            PreferencesActivity owner = activity.self;
            LinearLayout layout = activity.toolbarLayout;
            TooltipUtil.showTooltip(owner, activity.confirmButton, StringIds.confirm_description);
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
