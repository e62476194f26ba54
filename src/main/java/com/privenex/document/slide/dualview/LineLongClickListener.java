/*
 * Long-click handler that shows the highlight tooltip anchored on the activity's highlightButton
 * inside its slideContainer.
 */
package com.privenex.document.slide.dualview;

import android.view.View;

import com.privenex.util.TooltipUtil;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class LineLongClickListener implements View.OnLongClickListener {
    final SlideShowExternalDisplayActivity activity;

    LineLongClickListener(SlideShowExternalDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        TooltipUtil.showTooltip(activity, activity.slideContainer, activity.highlightButton, StringIds.tooltipHighlight, Boolean.valueOf(true));
        return true;
    }
}
