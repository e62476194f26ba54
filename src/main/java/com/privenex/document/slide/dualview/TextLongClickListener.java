/*
 * Long-click handler that shows the ruler tooltip anchored on the activity's rulerButton inside
 * its slideContainer.
 */
package com.privenex.document.slide.dualview;

import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class TextLongClickListener implements View.OnLongClickListener {
    final SlideShowExternalDisplayActivity activity;

    TextLongClickListener(SlideShowExternalDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        TooltipUtil.showTooltip(activity, activity.slideContainer, activity.rulerButton, StringIds.tooltipRuler, Boolean.valueOf(true));
        return true;
    }
}
